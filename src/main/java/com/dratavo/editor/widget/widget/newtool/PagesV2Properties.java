/*
 * Extends the page table's properties with the documents and source files the pages refer to, plus
 * two flags. All of these are @Expose fields, so they travel in the tool's JSON.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;

/**
 * Properties of the pages v2 ("rearrange_v2") tool: the pages in order (the page table's), the
 * documents they belong to and the source files of those documents.
 */
public class PagesV2Properties extends PagesToolProperties {

    @Expose
    public boolean initial;

    @Expose
    public ToolUtils.FileStatus[] sources;

    @Expose
    public ToolUtils.DocumentRef[] documents;

    /** The stored tool is the project's pages cache (OperationEntity.hasPagesCache). */
    @Expose
    public boolean containsPagesCache = true;
}
