/*
 * Holds the Gson-exposed default settings of one brush kind: brush type, fill color, line width
 * (12) and size, plus the ids under which HighlightTool saves the erase, highlight and blackout
 * defaults.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.Savable;

public class HighlightToolSetting extends Savable {
    public static final String ERASE_ID = "tools.erase.none";
    public static final String HIGHLIGHT_ID = "tools.highlight.none";
    public static final String BLACKOUT_ID = "tools.blackout.none";
    @com.google.gson.annotations.Expose
    public String brushType = HighlightTool.BRUSH_TYPE;
    @com.google.gson.annotations.Expose
    public String fillColor = "ffffff";
    @com.google.gson.annotations.Expose
    public float lineWidth = HighlightTool.MIN_WIDTH * 12;
    @com.google.gson.annotations.Expose
    public float width;
    @com.google.gson.annotations.Expose
    public float height;
}
