/*
 * Gives the text box tool its own starting size and colours on top of the sticky note settings it
 * extends.
 */
package com.dratavo.editor.widget.widget.newtool;

/**
 * Defaults of the text box tool. It keeps the same fields as a sticky note (size, font, text
 * colour, background and border colours), with a text box's own starting values: a white box
 * with a black border.
 */
public class TextboxToolSetting extends StickyToolSetting {

    /**
     * Must equal the key TextboxTool.getDefaultsForSaving builds from TYPE.
     */
    public static final String SETTINGS_ID = "tools.textbox.none";

    public TextboxToolSetting() {
        // These assignments run after the parent's constructor and field initializers, so they
        // replace the sticky note's values; fields not set here keep the parent's.
        width = 150;
        height = 50;
        bgColor = "ffffff";
        borderColor = "000000";
        borderLineWidth = 1;
    }
}
