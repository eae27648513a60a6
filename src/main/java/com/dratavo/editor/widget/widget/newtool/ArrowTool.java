/*
 * Turns the line tool into an arrow tool. build() fills a new line from the shared arrow defaults
 * and then copies their direction into the content. The overridden drawLineEnds hook picks one or
 * both ends, and drawHead paints a filled triangle at each. The static defaultContent is handed to
 * LineTool through settings(), saved by getDefaultsForSaving and also written by updateDirection.
 * So a direction, width or colour chosen on one arrow carries over to the next one built.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.model.ElementId;
import app.model.Savable;

/**
 * A line with an arrow head at its end ("forward"), its start ("backward") or both ("double").
 * Drawing, moving and resizing work as for a line; the direction is kept in the content.
 */
public class ArrowTool extends LineTool {
    /**
     * The constructor writes this into properties.type, so any properties passed in end up
     * labelled as an arrow.
     */
    public static final String TYPE = "arrow";

    /**
     * Matched with equals in drawLineEnds; a string other than these three draws no head at all,
     * and only null is read as forward.
     */
    public static final String DIRECTION_FORWARD = "forward";
    public static final String DIRECTION_BACKWARD = "backward";
    public static final String DIRECTION_DOUBLE = "double";

    /**
     * Shared by all arrows: the next arrow built takes the last width, colour and direction used.
     */
    public static ArrowToolSetting defaultContent = new ArrowToolSetting();

    /**
     * The head is this many line widths long, but never shorter than MIN_HEAD_LENGTH pixels.
     */
    private static final float HEAD_LENGTH_FACTOR = 3f;
    /**
     * Floor for thin lines: width 2 gives 3 × 2 = 6, raised to 10, while width 5 gives 15.
     */
    private static final float MIN_HEAD_LENGTH = 10f;
    /**
     * Each side of the head leaves the line at 30 degrees, so the tip of the triangle spans 60
     * degrees.
     */
    private static final double HEAD_ANGLE = Math.toRadians(30);

    public ArrowTool(ArrowToolProperties properties) {
        // The type is set after super returns, so it replaces whatever the properties held before.
        super(properties);
        properties.type = TYPE;
    }

    /**
     * As LineTool.build, from the arrow defaults, with their direction.
     */
    public static ArrowTool build(float x, float y, int pageNumber) {
        ArrowToolProperties properties = new ArrowToolProperties();
        // LineTool's helper fills the line fields from the arrow defaults; the direction is not
        // among them and is set apart.
        fillNewLine(properties, TYPE, defaultContent, x, y, pageNumber);
        properties.getContent().direction = defaultContent.direction;
        ArrowTool arrowTool = new ArrowTool(properties);
        arrowTool.id = new ElementId(properties.element);
        return arrowTool;
    }

    @Override
    protected LineToolSetting settings() {
        // Hands LineTool the shared arrow defaults in place of its own.
        return defaultContent;
    }

    @Override
    public Savable.SavedContent getDefaultsForSaving() {
        // Saved under the arrow key, so the direction is stored along with the line settings.
        return defaultContent.saveContent(ArrowToolSetting.SETTINGS_ID);
    }

    /**
     * A content without a direction points forward.
     */
    public String getDirection() {
        // The content is read as the brush content, whose direction field holds the arrow's
        // direction.
        String direction = ((BrushToolContent) getProperties().getContent()).direction;
        return direction == null ? DIRECTION_FORWARD : direction;
    }

    /**
     * Sets the direction and redraws the arrow when its view exists.
     */
    public void updateDirection(String direction) {
        ((BrushToolContent) getProperties().getContent()).direction = direction;
        // Also written to the shared defaults, so the next arrow built takes this direction.
        defaultContent.direction = direction;
        // Before the view exists there is nothing to redraw; the new direction shows on the first
        // draw.
        if (getView() != null) {
            getView().invalidate();
        }
    }

    @Override
    protected void drawLineEnds(Canvas canvas, Paint paint, float startX, float startY, float endX, float endY) {
        String direction = getDirection();
        // Forward puts the tip on the end point. The backward call swaps the points so the tip
        // lands on the start. Double passes both tests and draws two heads.
        if (DIRECTION_FORWARD.equals(direction) || DIRECTION_DOUBLE.equals(direction)) {
            drawHead(canvas, paint, startX, startY, endX, endY);
        }
        if (DIRECTION_BACKWARD.equals(direction) || DIRECTION_DOUBLE.equals(direction)) {
            drawHead(canvas, paint, endX, endY, startX, startY);
        }
    }

    /**
     * Draws a filled head at (tipX, tipY) for a line coming from (fromX, fromY). A zero-length
     * line has no direction and gets no head.
     */
    private void drawHead(Canvas canvas, Paint paint, float fromX, float fromY, float tipX, float tipY) {
        // Exact comparison: points a fraction of a pixel apart still get a head, aimed by atan2.
        if (fromX == tipX && fromY == tipY) {
            return;
        }
        float length = Math.max(getLineWidth() * HEAD_LENGTH_FACTOR, MIN_HEAD_LENGTH);
        // Angle from tail to tip. For a line from (0,0) to (10,0) the angle is 0; with length 10
        // the base corners fall at (10 − 8.66, ±5), about (1.34, ±5), behind the tip.
        double angle = Math.atan2(tipY - fromY, tipX - fromX);
        Path head = new Path();
        head.moveTo(tipX, tipY);
        head.lineTo((float) (tipX - length * Math.cos(angle - HEAD_ANGLE)),
                (float) (tipY - length * Math.sin(angle - HEAD_ANGLE)));
        head.lineTo((float) (tipX - length * Math.cos(angle + HEAD_ANGLE)),
                (float) (tipY - length * Math.sin(angle + HEAD_ANGLE)));
        head.close();
        // The caller's paint is borrowed for the fill, and its style is put back so whatever is
        // drawn with it next is unchanged.
        Paint.Style style = paint.getStyle();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(head, paint);
        paint.setStyle(style);
    }
}
