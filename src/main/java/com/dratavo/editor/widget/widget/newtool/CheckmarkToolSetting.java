/*
 * Per-subtype checkmark defaults, a colour and a box size, serialized by Gson and stored under one
 * of the three settings ids below.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;

import app.model.Savable;

public class CheckmarkToolSetting extends Savable {

    public static final String SETTINGS_ID_X = "tools.checkmark.x";
    public static final String SETTINGS_ID_O = "tools.checkmark.o";
    public static final String SETTINGS_ID_V = "tools.checkmark.v";

    @Expose
    public String color = CheckmarkTool.BLACK;
    @Expose
    public float width = 15;
    @Expose
    public float height = 15;

}
