/*
 * Holds the saved default style for text tools, stored under the id "tools.text.*" that
 * TextTool.getDefaultsForSaving uses. Every field is marked @Expose for Gson. Font family, colour
 * and size start as "Arial", "000000" and 14.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.Savable;

public class TextToolSetting extends Savable {

    /**
     * The same id is passed to defaultContent.saveContent when the defaults are saved.
     */
    public static final String SETTINGS_ID = "tools.text.*";

    @com.google.gson.annotations.Expose
    public String align;

    @com.google.gson.annotations.Expose
    public boolean bold;

    @com.google.gson.annotations.Expose
    public boolean italic;

    @com.google.gson.annotations.Expose
    public boolean underline;

    @com.google.gson.annotations.Expose
    public int maxHeight;

    @com.google.gson.annotations.Expose
    public String text;

    @com.google.gson.annotations.Expose
    public String valign;

    @com.google.gson.annotations.Expose
    public float width;

    @com.google.gson.annotations.Expose
    public int y;

    @com.google.gson.annotations.Expose
    public int viewPaddingTop;

    @com.google.gson.annotations.Expose
    public String fontFamily = "Arial";

    @com.google.gson.annotations.Expose
    public String fontColor = "000000";

    @com.google.gson.annotations.Expose
    public float fontSize = 14f;

    public TextToolSetting() {
    }

}
