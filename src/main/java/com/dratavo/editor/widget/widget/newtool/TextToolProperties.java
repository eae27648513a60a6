package com.dratavo.editor.widget.widget.newtool;

import com.dratavo.common_uses.data.entity.editor.TextToolContent;

import app.model.PageItem;

/**
 * Properties of the text tools (text, number, date, dropdown, formula, sticky note, text box):
 * a TextToolTemplate when the tool is a fillable field, and TextToolContent.
 */
public class TextToolProperties extends PageItem<TextToolTemplate, TextToolContent> {

    @Override
    public void createNewContent() {
        // Discards any previous content.
        content = new TextToolContent();
    }
}
