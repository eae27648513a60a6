/*
 * Savable defaults for new lines: a colour string, a stroke width of 3 and a starting box size
 * whose two sides default to zero.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;
import app.model.Savable;

public class LineToolSetting extends Savable {
    public static final String SETTINGS_ID = "tools.line.none";

    @Expose
    public float height;
    @Expose
    public float width;
    @Expose
    public String brush;
    @Expose
    public String fillColor = "000000";
    @Expose
    public float lineWidth = 3;
}
