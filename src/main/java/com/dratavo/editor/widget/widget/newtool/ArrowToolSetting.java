/*
 * Adds one persisted direction field to the line defaults. ArrowTool keeps an instance as its
 * shared defaultContent, reads and writes it, and saves it under SETTINGS_ID.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;

/**
 * Defaults of the arrow tool: a line's defaults plus the side the arrow head points to
 * ("forward", "backward" or "double", as the line settings dialog sends them).
 */
public class ArrowToolSetting extends LineToolSetting {
    /**
     * Key under which ArrowTool saves its defaults.
     */
    public static final String SETTINGS_ID = "tools.arrow.none";

    @Expose
    public String direction = "forward";
}
