/*
 * Binds brush content to a FormField template; createNewContent supplies an empty
 * BrushToolContent.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.FormField;
import app.model.PageItem;

public class BrushToolProperties extends PageItem<FormField, BrushToolContent> {
    @Override
    public void createNewContent() {
        content = new BrushToolContent();
    }
}
