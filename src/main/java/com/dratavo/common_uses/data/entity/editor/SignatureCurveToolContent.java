package com.dratavo.common_uses.data.entity.editor;

import model.Shape;

import json.JsonField;

import java.util.Arrays;

/**
 * Content of a curve-drawn signature: its curves, stamp, date stamp and color, all mapped to JSON.
 */
public class SignatureCurveToolContent extends Shape
{
    @JsonField
    public Curve[] curves;
    @JsonField
    public Stamp stamp;
    @JsonField
    public String dateStamp;
    @JsonField
    public String color;

    @Override
    public String toString()
    {
        return super.toString() +
                "curves=" + Arrays.toString(curves) +
                ", dateStamp='" + dateStamp + '\'' +
                ", color='" + color + '\'';
    }
}
