package com.dratavo.editor.widget.widget.newtool;

import app.model.PageItem;
import app.model.Shape2;
import app.model.TemplateBase;

import com.google.gson.annotations.Expose;

/**
 * Properties of the pages v2 ("rearrange_v2") tool: the pages in order, the documents they belong
 * to and the source files of those documents. No field template and no drawn content.
 */
public class PagesV2Properties extends PageItem<TemplateBase, Shape2> {

    @Expose
    public boolean initial;

    @Expose
    public ToolUtils.PageInfo[] pages;

    @Expose
    public ToolUtils.FileStatus[] sources;

    @Expose
    public ToolUtils.DocumentRef[] documents;

    /** The stored tool is the project's pages cache (OperationEntity.hasPagesCache). */
    @Expose
    public boolean containsPagesCache = true;

    @Override
    public void createNewContent() {
        content = new Shape2();
    }
}
