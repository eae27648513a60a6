/*
 * Carries the page table as an exposed array. createNewContent gives it a bare Shape2, since
 * nothing is drawn.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.PageItem;
import app.model.Shape2;
import app.model.TemplateBase;

import com.google.gson.annotations.Expose;

/**
 * Properties of a "pages" event: the page table (source page, rotation, visibility of each page
 * in order). The tool has no field template and no drawn content.
 */
public class PagesToolProperties extends PageItem<TemplateBase, Shape2> {

    /**
     * Null until set; Gson leaves null fields out of the JSON by default.
     */
    @Expose
    public ToolUtils.PageInfo[] pages;

    @Override
    public void createNewContent() {
        content = new Shape2();
    }
}
