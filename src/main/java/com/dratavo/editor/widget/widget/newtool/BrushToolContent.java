/*
 * Holds the drawing data for a brush stroke or shape on top of Shape2: control points, brush type,
 * fill and line styling, and arrow direction. Every field is @Expose, so Gson includes it.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;

import app.model.Shape2;

import java.util.Arrays;

public class BrushToolContent extends Shape2 {
    @Expose
    public float[] controlPoints;
    @Expose
    public String brushType;
    @Expose
    public float fillAlpha;
    @Expose
    public String fillColor;
    @Expose
    public float lineWidth;
    /**
     * Arrows only: the end the head points to ("forward", "backward" or "double").
     */
    @Expose
    public String direction;

    /**
     * Appends these fields after Shape2's string, with no separator before controlPoints.
     */
    @Override
    public String toString() {
        return super.toString() +
                "controlPoints=" + Arrays.toString(controlPoints) +
                ", brushType='" + brushType + '\'' +
                ", fillAlpha=" + fillAlpha +
                ", fillColor='" + fillColor + '\'' +
                ", lineWidth=" + lineWidth +
                ", direction='" + direction + '\'';
    }
}
