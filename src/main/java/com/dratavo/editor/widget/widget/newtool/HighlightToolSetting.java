package com.dratavo.editor.widget.widget.newtool;

import app.model.Savable;

public class HighlightToolSetting extends Savable {
    public static final String ERASE_ID = "tools.erase.none";
    public static final String HIGHLIGHT_ID = "tools.highlight.none";
    public static final String BLACKOUT_ID = "tools.blackout.none";
    @i7.a_2
    public String brushType = HighlightTool.BRUSH_TYPE;
    @i7.a_2
    public String fillColor = "ffffff";
    /**
     * This makes the default line width 12.
     */
    @i7.a_2
    public float lineWidth = HighlightTool.MIN_WIDTH * 12;
    @i7.a_2
    public float width;
    @i7.a_2
    public float height;
}
