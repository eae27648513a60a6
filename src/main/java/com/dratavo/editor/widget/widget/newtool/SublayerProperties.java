/*
 * Ties the page item to sublayer content; createNewContent replaces any content with a fresh one
 * at full alpha and with its numbers at zero.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.PageItem;
import app.model.TemplateBase;

/**
 * Properties of a page sublayer (numbering, Bates, watermark, date). Sublayers have no field
 * template, only SublayerContent.
 */
public class SublayerProperties extends PageItem<TemplateBase, SublayerContent> {

    @Override
    public void createNewContent() {
        content = new SublayerContent();
    }
}
