/*
 * Content for a Shape2 item carrying curves, a Stamp, a date stamp string and a color, all exposed
 * to Gson; toString appends these after the Shape2 text but leaves stamp out.
 */
package com.dratavo.common_uses.data.entity.editor;

import app.model.Shape2;

import com.google.gson.annotations.Expose;

import java.util.Arrays;

public class SignatureCurveToolContent extends Shape2
{
    @Expose
    public Curve[] curves;
    @Expose
    public Stamp stamp;
    @Expose
    public String dateStamp;
    @Expose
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
