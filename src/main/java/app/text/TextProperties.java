/*
 * Carries one text style between a tool's settings and the text settings dialog. Two constructors
 * fill it from a text tool's setting or a sticky tool's setting. The three value methods turn the
 * stored hex colour strings into colour ints through BaseTool.
 */
package app.text;

import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.StickyToolSetting;
import com.dratavo.editor.widget.widget.newtool.TextToolSetting;

import com.google.gson.annotations.Expose;

/**
 * The text style the text settings dialog edits: font, size, colours (six hex digits, no '#'),
 * bold/italic/underline, alignment, plus the text and the box measures it needs to check that the
 * text still fits. A text tool hands out a copy of its own (copyProperties); a new tool starts
 * from its type's saved defaults. The dialog passes it around as JSON.
 */
public class TextProperties {
    @Expose
    public String fontFamily;

    @Expose
    public float fontSize;

    @Expose
    public String textColor;

    /**
     * Stays null when the object is built from a TextToolSetting, which supplies no background
     * colour.
     */
    @Expose
    public String bgColor;

    /**
     * Likewise stays null when the object is built from a TextToolSetting.
     */
    @Expose
    public String borderColor;

    @Expose
    public boolean bold;

    @Expose
    public boolean italic;

    @Expose
    public boolean underline;

    @Expose
    public String align;

    @Expose
    public String valign;

    @Expose
    public String text;

    /**
     * Width of the tool's box in px.
     */
    @Expose
    public int width;

    /**
     * Top of the tool's box and its top padding, in px.
     */
    @Expose
    public int y;

    @Expose
    public int viewPaddingTop;

    /**
     * The tallest the box may grow, in px.
     */
    @Expose
    public int maxHeight;

    /**
     * Leaves every field at Java's default: null strings, 0 and false.
     */
    public TextProperties() {
    }

    /**
     * From the text tool's defaults.
     */
    public TextProperties(TextToolSetting setting) {
        fontFamily = setting.fontFamily;
        fontSize = setting.fontSize;
        // The text tool's setting calls its text colour fontColor; here it becomes textColor.
        textColor = setting.fontColor;
        bold = setting.bold;
        italic = setting.italic;
        underline = setting.underline;
        align = setting.align;
        valign = setting.valign;
        text = setting.text;
        // The cast drops any fraction of the width, so 120.7 becomes 120.
        width = (int) setting.width;
        y = setting.y;
        viewPaddingTop = setting.viewPaddingTop;
        maxHeight = setting.maxHeight;
    }

    /**
     * From the sticky note's (or text box's) defaults, which also carry background and border.
     */
    public TextProperties(StickyToolSetting setting) {
        fontFamily = setting.fontFamily;
        fontSize = setting.fontSize;
        // The sticky setting calls its text colour color.
        textColor = setting.color;
        bgColor = setting.bgColor;
        borderColor = setting.borderColor;
        bold = setting.bold;
        italic = setting.italic;
        underline = setting.underline;
        align = setting.align;
        valign = setting.valign;
        text = setting.text;
        width = (int) setting.width;
        y = setting.y;
        viewPaddingTop = setting.viewPaddingTop;
        maxHeight = setting.maxHeight;
    }

    /**
     * Turns the stored hex string into a colour int with BaseTool.getColorInt; the other two value
     * methods do the same for the background and the border.
     */
    public int textColorValue() {
        return BaseTool.getColorInt(textColor);
    }

    public int bgColorValue() {
        return BaseTool.getColorInt(bgColor);
    }

    public int borderColorValue() {
        return BaseTool.getColorInt(borderColor);
    }
}
