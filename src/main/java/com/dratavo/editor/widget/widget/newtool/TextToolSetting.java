package com.dratavo.editor.widget.widget.newtool;

import app.model.Savable;

/**
 * TextTool.getDefaultsForSaving saves the shared defaults under SETTINGS_ID.
 */
public class TextToolSetting extends Savable {

    public static final String SETTINGS_ID = "tools.text.*";

    @i7.a_2
    public String align;

    @i7.a_2
    public boolean bold;

    @i7.a_2
    public boolean italic;

    @i7.a_2
    public boolean underline;

    @i7.a_2
    public int maxHeight;

    @i7.a_2
    public String text;

    @i7.a_2
    public String valign;

    @i7.a_2
    public float width;

    @i7.a_2
    public int y;

    @i7.a_2
    public int viewPaddingTop;

    /**
     * Fields with no initializer start at null, false or 0.
     */
    @i7.a_2
    public String fontFamily = "Arial";

    @i7.a_2
    public String fontColor = "000000";

    @i7.a_2
    public float fontSize = 14f;

    public TextToolSetting() {
    }

}
