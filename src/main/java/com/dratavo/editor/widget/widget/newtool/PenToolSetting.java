/*
 * Savable defaults for the pen under tools.pen.none: a colour string, a stroke width of 2 and a
 * starting box size whose sides default to zero.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;
import app.model.Savable;

public class PenToolSetting extends Savable {
    public static final String SETTINGS_ID = "tools.pen.none";

    @Expose
    public float height;
    @Expose
    public float width;
    @Expose
    public String brushType;
    @Expose
    public String fillColor = "000000";
    @Expose
    public float lineWidth = 2;

}
