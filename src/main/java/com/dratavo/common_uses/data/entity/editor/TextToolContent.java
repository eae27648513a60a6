/*
 * Text box content on top of Shape2, with text, font settings, border and background colors,
 * alignment and a character limit, all exposed to Gson. fontFamily passes through
 * FontFamilySerializer in both directions, so its JSON form can differ from the string held here.
 * Both constructors give fontColor and color the same default.
 */
package com.dratavo.common_uses.data.entity.editor;

import com.dratavo.common_uses.data.entity.editor.serializer.FontFamilySerializer;

import app.model.Shape2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;

public class TextToolContent extends Shape2
{
    @Expose
    public String entityId;

    @Expose
    public String text;
    /**
     * Gson uses this adapter for this field alone, not for the other String fields.
     */
    @Expose
    @JsonAdapter(FontFamilySerializer.class)
    public String fontFamily;
    @Expose
    public String fontColor;
    @Expose
    public float fontSize;
    @Expose
    public boolean italic;
    @Expose
    public boolean bold;
    @Expose
    public boolean underline;
    @Expose
    public float borderLineWidth;
    @Expose
    public String borderColor;
    @Expose
    public String bgColor;
    @Expose
    public String arrangement;
    @Expose
    public String align;
    @Expose
    public String valign;
    @Expose
    public int maxChars;

    @Expose
    public String color;

    /**
     * text starts empty, not null; other strings such as fontFamily stay null, and numbers and
     * flags keep 0 and false.
     */
    public TextToolContent()
    {
        text = "";
        fontColor = "000000";
        color = "000000";
    }

    /**
     * text is taken as given, so passing null leaves it null, unlike the no-argument constructor.
     */
    public TextToolContent(String text) {
        fontColor = "000000";
        color = "000000";
        this.text = text;
    }

    /**
     * entityId and color are left out of this text.
     */
    @Override
    public String toString() {
        return super.toString() +
                "text='" + text + '\'' +
                ", fontFamily='" + fontFamily + '\'' +
                ", fontColor='" + fontColor + '\'' +
                ", fontSize=" + fontSize +
                ", italic=" + italic +
                ", bold=" + bold +
                ", underline=" + underline +
                ", borderLineWidth=" + borderLineWidth +
                ", borderColor='" + borderColor + '\'' +
                ", bgColor='" + bgColor + '\'' +
                ", arrangement='" + arrangement + '\'' +
                ", align='" + align + '\'' +
                ", valign='" + valign + '\'' +
                ", maxChars=" + maxChars;
    }
}
