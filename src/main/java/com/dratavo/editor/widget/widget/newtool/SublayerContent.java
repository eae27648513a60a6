/*
 * Flat content shared by all four sublayer kinds. Each kind reads only the fields it needs and
 * leaves the rest at their defaults. pagesRange is the only field parsed further, into a transient
 * expression that Gson skips on both reading and writing.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.Shape2;

import com.google.gson.annotations.Expose;

/**
 * Content of a page sublayer: page numbering ("%current%" of "%total%" in text), Bates numbering
 * (prefix, zero-padded number, suffix), a watermark (URL-encoded text, rotated) or a date
 * (timeUTC shown in format). The offsets pad the text from the page edge named by align, e.g.
 * "TL" for top left or "MC" for the middle.
 */
public class SublayerContent extends Shape2 {
    @Expose
    public String text;

    @Expose
    public String fontColor;

    @Expose
    public float fontSize;

    /**
     * Fully opaque unless the stored JSON says otherwise; the other numbers start at 0.
     */
    @Expose
    public float alpha = 1f;

    @Expose
    public float rotation;

    @Expose
    public String align;

    @Expose
    public int offsetL;

    @Expose
    public int offsetT;

    @Expose
    public int offsetR;

    @Expose
    public int offsetB;

    @Expose
    public String prefix;

    @Expose
    public String suffix;

    @Expose
    public int digitCount;

    @Expose
    public int startNumber;

    @Expose
    public long timeUTC;

    @Expose
    public String format;

    /**
     * Pages the sublayer is shown on; empty or "-1" means every page.
     */
    @Expose
    public String pagesRange;

    /**
     * pagesRange parsed, set by ToolsController; null means every page.
     */
    public transient com.dratavo.protocol.NumberExpression pagesRangeExpression;
}
