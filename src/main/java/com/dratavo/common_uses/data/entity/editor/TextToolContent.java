package com.dratavo.common_uses.data.entity.editor;

import com.dratavo.common_uses.data.entity.editor.serializer.FontFamilySerializer;

import model.Shape;

import json.JsonField;
import json.SerializeWith;

public class TextToolContent extends Shape
{
    @JsonField
    public String entityId;

    @JsonField
    public String text;
    /**
     * Passes through FontFamilySerializer, which maps the family name in both directions between
     * JSON and local form.
     */
    @JsonField
    @SerializeWith(FontFamilySerializer.class)
    public String fontFamily;
    @JsonField
    public String fontColor;
    @JsonField
    public float fontSize;
    @JsonField
    public boolean italic;
    @JsonField
    public boolean bold;
    @JsonField
    public boolean underline;
    @JsonField
    public float borderLineWidth;
    @JsonField
    public String borderColor;
    @JsonField
    public String bgColor;
    @JsonField
    public String arrangement;
    @JsonField
    public String align;
    @JsonField
    public String valign;
    @JsonField
    public int maxChars;

    @JsonField
    public String color;

    /**
     * Defaults give non-null text and both colors. fontFamily and the other strings stay null;
     * numbers and flags stay zero or false.
     */
    public TextToolContent()
    {
        text = "";
        // Colors use the six-character form shown, with no '#' prefix.
        fontColor = "000000";
        color = "000000";
    }

    /**
     * Unlike the no-argument constructor, text is null here when the caller passes null.
     */
    public TextToolContent(String text) {
        fontColor = "000000";
        color = "000000";
        this.text = text;
    }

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
