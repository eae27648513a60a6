/*
 * Holds the sticky-note defaults (size, font, colours, alignment) that StickyTool copies into new
 * notes and persists. Every instance field carries @Expose, so a Gson set to require that
 * annotation serialises them all.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.Savable;
import com.google.gson.annotations.Expose;

public class StickyToolSetting extends Savable {

    /**
     * Matches the key StickyTool.getDefaultsForSaving builds from its TYPE.
     */
    public static final String SETTINGS_ID = "tools.sticky.none";

    @Expose
    public float width = 130;
    @Expose
    public float height = 150;
    @Expose
    public String fontFamily = "Tahoma";
    @Expose
    public String color = "000000";
    /**
     * Lower-case form of StickyTool.DEFAULT_BG_COLOR; the case differs.
     */
    @Expose
    public String bgColor = "fbf6a6";
    @Expose
    public String borderColor = "ffffff";
    @Expose
    public float fontSize = 14;
    @Expose
    public boolean bold;
    @Expose
    public boolean italic;
    @Expose
    public boolean underline;
    @Expose
    public float borderLineWidth;
    @Expose
    public int y;
    @Expose
    public int maxHeight;
    @Expose
    public int viewPaddingTop;
    @Expose
    public String text;

    @Expose
    public String valign;

    @Expose
    public String align;
}
