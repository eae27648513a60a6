/*
 * Binds the generic page item to radio templates and checkmark content, so a fresh item starts
 * unchecked with a null colour.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.PageItem;

/**
 * The template is a RadioToolTemplate and the content a CheckmarkContent.
 */
public class CheckmarkToolProperties extends PageItem<RadioToolTemplate, CheckmarkContent> {

    @Override
    public void createNewContent() {
        // Discards any previous content.
        content = new CheckmarkContent();
    }
}
