/*
 * Freehand pen built on the highlight tool. build fills the properties from the pen defaults, with
 * a single 0,0 control point at the given position. Colour changes and width steps update both the
 * element and those shared defaults, so the next pen starts with them.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;

import app.model.ElementId;
import resources2.IdResources;

public class PenTool extends HighlightTool {
    public static final String TYPE = "pen";

    public PenTool(BrushToolProperties properties) {
        super(properties);
        properties.type = TYPE;
    }

    public static PenTool build(float x, float y, int pageNumber) {
        BrushToolProperties properties = new BrushToolProperties();
        properties.element = new ElementId(0);
        properties.type = TYPE;
        properties.pageId = pageNumber;
        properties.createNewContent();
        properties.getContent().fillColor = defaultPenContent.fillColor;
        properties.getContent().lineWidth = defaultPenContent.lineWidth;
        properties.getContent().width = defaultPenContent.width;
        properties.getContent().height = defaultPenContent.height;
        properties.getContent().controlPoints = new float[]{0, 0};
        properties.getContent().fillAlpha = 1;
        properties.getContent().x = x;
        properties.getContent().y = y;
        PenTool penTool = new PenTool(properties);
        penTool.id = new ElementId(properties.element);
        return penTool;
    }

    @Override
    public void updateColor(String color, Context context) {
        // The defaults change first so the next pen uses this colour; the current stroke's paint
        // and the highlight view must already exist.
        defaultPenContent.fillColor = color;
        ((BrushToolContent) getProperties().content).fillColor = color;
        mCurrentStroke.paint.setColor(getColorFilled());
        mHighlightView.invalidate();
    }

    @Override
    public int getColorFilled() {
        return getColorInt(((BrushToolContent) getProperties().content).fillColor);
    }

    @Override
    public void increaseTool(float toolMode, float toolOption) {
        float numToAdd = 1f;
        // The width moves in steps of 1 and stays between 1 and 24, since the limit is checked
        // before each step.
        if (getLineWidth() < 24f) {
            setLineWidth(getLineWidth() + numToAdd);
        }
    }

    @Override
    public void decreaseTool(float toolMode, float toolOption) {
        float numToAscribe = 1f;
        if (getLineWidth() > 1f) {
            setLineWidth(getLineWidth() - numToAscribe);
        }
    }

    @Override
    public int getToolViewResourceId() {
        return IdResources.penToolView;
    }

}
