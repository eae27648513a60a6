/*
 * Draws a straight line between two control points as an editor tool. build fills the properties
 * from the shared defaults with only a start point, and touchStart marks drawing. Each addEndPoint
 * then moves the end point and recomputes the bounding box, and finishDraw deletes the tool if no
 * end point ever arrived. On every draw the view's drawable maps the control points from the
 * padded line bounds into view pixels. Width and colour changes go both into the element and into
 * settings(), so the next line starts with them, and both need the view to exist already.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.gson.annotations.Expose;
import app.model.ElementId;
import app.model.PageItem;
import app.model.Savable;
import resources2.DrawableResources;
import resources2.IdResources;

public class LineTool extends ArtTool {
    public static final String TYPE = "line";

    /**
     * Static and mutable: all LineTool instances read and write this same object through
     * settings() and getDefaultsForSaving.
     */
    public static LineToolSetting defaultContent = new LineToolSetting();

    /**
     * Bounds for the stepped width changes; MIN_WIDTH is also the smallest box side that setWidth
     * and setHeight allow.
     */
    public static final float MIN_WIDTH = 1f;
    public static final float MAX_WIDTH = 15f;

    @Expose
    private BrushToolProperties properties;
    /**
     * Stays true until addEndPoint runs; a line that is still fake at finishDraw is deleted
     * instead of kept.
     */
    public boolean fake = true;

    /**
     * True from touchStart until a successful finishDraw; while it is set, the drawable
     * repositions the view on each draw.
     */
    private boolean isDrawing = false;

    /**
     * The defaults this tool writes its last width and colour to; subclasses keep their own.
     */
    protected LineToolSetting settings() {
        return defaultContent;
    }

    /**
     * Called after the line is drawn, in view pixels; a plain line has nothing at its ends.
     */
    protected void drawLineEnds(Canvas canvas, Paint paint, float startX, float startY, float endX, float endY) {
    }

    @Override
    public Savable.SavedContent getDefaultsForSaving() {
        // Saves the static defaults directly, under the same key as LineToolSetting.SETTINGS_ID,
        // rather than going through settings().
        return defaultContent.saveContent("tools.line.none");
    }

    @Override
    public PageItem getProperties() {
        return properties;
    }

    public static LineTool build(float x, float y, int pageNumber) {
        BrushToolProperties properties = new BrushToolProperties();
        fillNewLine(properties, TYPE, defaultContent, x, y, pageNumber);
        LineTool brushTool = new LineTool(properties);
        brushTool.id = new ElementId(properties.element);
        return brushTool;
    }

    /**
     * Fills a new line's properties from the given defaults; ArrowTool builds through it too.
     */
    static void fillNewLine(BrushToolProperties properties, String type, LineToolSetting defaultContent,
            float x, float y, int pageNumber) {
        properties.element = new ElementId(0);
        properties.type = type;
        properties.subType = "none";
        properties.pageId = pageNumber;
        properties.createNewContent();
        properties.getContent().fillColor = defaultContent.fillColor;
        float lineWidth = defaultContent.lineWidth;
        properties.getContent().lineWidth = lineWidth;
        properties.getContent().width = defaultContent.width;
        properties.getContent().height = defaultContent.height;
        properties.getContent().fillAlpha = 1;
        // The start point sits half a line width to the right of the touch x, and the end stays at
        // 0,0 until addEndPoint replaces it.
        properties.getContent().controlPoints = new float[]{x + lineWidth / 2, y, 0, 0};
        properties.getContent().x = x;
        properties.getContent().y = y;
    }

    private LineToolView mLineView;

    @Override
    public View getView() {
        return mLineView;
    }

    @Override
    public void touchStart(float x, float y, int toolMode, int toolOption) {
        isDrawing = true;
    }

    @Override
    public void addEndPoint(float x, float y) {
        fake = false;
        // fake is cleared before this check, so a call made without a view still counts as an end
        // point even though nothing moves.
        if (mLineView == null) return;
        // Content holding only a start point is padded to four values so that indices 2 and 3
        // exist.
        if (getControlPoints().length < 4) {
            float[] controlPoints = new float[4];
            System.arraycopy(getControlPoints(), 0, controlPoints, 0, getControlPoints().length);
            ((BrushToolContent) properties.content).controlPoints = controlPoints;
        }
        ((BrushToolContent) properties.content).controlPoints[2] = x;
        ((BrushToolContent) properties.content).controlPoints[3] = y;
        // The box spans the two points, and setWidth and setHeight raise each side to at least the
        // line width. Example: start 10,20 and end 4,50 at width 3 give x 4, y 20 and a 6 by 30
        // box; an end of 11,50 gives width 3, not 1.
        setX(getControlPoints()[2] > getControlPoints()[0] ? getControlPoints()[0] : getControlPoints()[2]);
        setY(getControlPoints()[3] > getControlPoints()[1] ? getControlPoints()[1] : getControlPoints()[3]);
        setWidth(Math.abs(getControlPoints()[0] - getControlPoints()[2]));
        setHeight(Math.abs(getControlPoints()[1] - getControlPoints()[3]));
        mLineView.requestLayout();
    }

    @Override
    public LineToolView getView(Context context) {
        if (mLineView == null) {
            // The view is created once and then reused; the tag is refreshed on every call so the
            // view always leads back to this tool.
            mLineView = new LineToolView(context);
            mLineView.setBackgroundResource(DrawableResources.lineToolBackground);
        }
        mLineView.setTag(this);
        return mLineView;
    }

    private float[] getControlPoints() {
        return ((BrushToolContent) properties.content).controlPoints;
    }

    @Override
    public void setHeight(float height) {
        // Never smaller than MIN_WIDTH or the stroke width, so a horizontal or vertical line still
        // gets a box that the stroke fits in.
        super.setHeight(Math.max(Math.max(height, MIN_WIDTH), ((BrushToolContent) properties.content).lineWidth));
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(Math.max(Math.max(width, MIN_WIDTH), ((BrushToolContent) properties.content).lineWidth));
    }

    @Override
    public void nullView() {
        mLineView = null;
    }

    @Override
    public void increaseTool(float toolMode, float toolOption) {
        float numToAdd = 1f;
        // Steps of 1 happen only while the width is below MAX_WIDTH, so from whole widths it stops
        // at 15, while a width of 14.5 would step to 15.5.
        if (getLineWidth() < MAX_WIDTH) {
            setLineWidth(getLineWidth() + numToAdd);
        }
    }

    @Override
    public void decreaseTool(float toolMode, float toolOption) {
        float numToAscribe = 1f;
        if (getLineWidth() > MIN_WIDTH) {
            setLineWidth(getLineWidth() - numToAscribe);
        }
    }

    @Override
    public float getLineWidth() {
        return ((BrushToolContent) properties.content).lineWidth;
    }

    public void setLineWidth(float width) {
        // The defaults are updated even when the width is unchanged.
        settings().lineWidth = width;
        if (width == getLineWidth()) {
            return;
        }
        // delta is old minus new width: the box shrinks by delta and moves by half of it, so it
        // stays centred. Example: going from 3 to 5 gives delta -2, so width and height grow by 2
        // and x and y move back by 1.
        float delta = getLineWidth() - width;
        ((BrushToolContent) properties.content).lineWidth = width;

        setWidth(getWidth() - delta);
        setHeight(getHeight() - delta);
        setX(getX() + delta / 2.0f);
        setY(getY() + delta / 2.0f);

        // mLineView must already exist here, so width changes need getView(Context) to have run
        // first.
        mLineView.invalidate();
    }

    class LineToolView extends AppCompatImageView {

        LineToolView(Context context) {
            super(context);
            setImageDrawable(new LineDrawable());
        }

        class LineDrawable extends Drawable {
            private Paint paint;

            @Override
            public void draw(@NonNull Canvas canvas) {
                // A fresh paint on each draw picks up the current width and colour; the colour
                // filter tints the stroke with that same colour.
                paint = new Paint();
                paint.setColor(getColorFilled());
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeWidth(getLineWidth());
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                ColorFilter filter = new PorterDuffColorFilter(getColorFilled(), PorterDuff.Mode.SRC_ATOP);
                paint.setColorFilter(filter);
                RectF lineBounds = lineBoundsOf(LineTool.this);
                RectF newBounds = new RectF(getBounds());
                float scaleX = newBounds.width() / lineBounds.width();
                float scaleY = newBounds.height() / lineBounds.height();
                Log.d("LineTool", "LineTool.draw(...) lineBounds: " + lineBounds);
                Log.d("LineTool", "LineTool.draw(...) viewBounds: " + newBounds);
                Log.d("LineTool", "scaleX: " + scaleX + ", scaleY: " + scaleY);
                // Points are taken relative to the padded bounds. For a line from 10,20 to 4,50 of
                // width 3 at scale 1, the start lands at 7.5, 1.5.
                float startX = (controlPointsOf(LineTool.this)[0] - lineBounds.left) * scaleX;
                float startY = (controlPointsOf(LineTool.this)[1] - lineBounds.top) * scaleY;
                float endX;
                float endY;
                // With fewer than three values there is no end point, so a zero-length line draws
                // as a round dot.
                if (controlPointsOf(LineTool.this).length < 3) {
                    endX = startX;
                    endY = startY;
                } else {
                    endX = (controlPointsOf(LineTool.this)[2] - lineBounds.left) * scaleX;
                    endY = (controlPointsOf(LineTool.this)[3] - lineBounds.top) * scaleY;
                }
                // While drawing, keep the view anchored at the line's start point
                if (isDrawingOf(LineTool.this)) {
                    // These setX and setY calls resolve to the view, placing it so the start
                    // control point falls where the line starts; in the example the view's x
                    // becomes 10 - 7.5 = 2.5.
                    setX(controlPointsOf(LineTool.this)[0] - startX);
                    setY(controlPointsOf(LineTool.this)[1] - startY);
                }
                canvas.drawLine(startX, startY, endX, endY, paint);
                drawLineEnds(canvas, paint, startX, startY, endX, endY);
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(@Nullable ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        }
    }

    public LineTool(BrushToolProperties properties) {
        this.properties = properties;
        properties.type = TYPE;
    }

    @NonNull
    private RectF getLineBounds() {
        RectF bounds = new RectF();
        float[] controlPoints = getControlPoints();
        if (controlPoints.length == 2) {
            bounds.left = Math.min(controlPoints[0], controlPoints[1]) - getLineWidth() / 2f;
            bounds.top = Math.min(controlPoints[1], controlPoints[0]) - getLineWidth() / 2f;
            bounds.right = Math.max(controlPoints[0], controlPoints[1]) + getLineWidth() / 2f;
            bounds.bottom = Math.max(controlPoints[1], controlPoints[0]) + getLineWidth() / 2f;
        } else {
            // The bounds are the box around start and end, padded by half the line width on each
            // side; for 10,20 to 4,50 at width 3 that gives 2.5, 18.5 to 11.5, 51.5.
            bounds.left = Math.min(controlPoints[0], controlPoints[2]) - getLineWidth() / 2f;
            bounds.top = Math.min(controlPoints[1], controlPoints[3]) - getLineWidth() / 2f;
            bounds.right = Math.max(controlPoints[0], controlPoints[2]) + getLineWidth() / 2f;
            bounds.bottom = Math.max(controlPoints[1], controlPoints[3]) + getLineWidth() / 2f;
        }
        return bounds;
    }

    @Override
    public boolean finishDraw(float x, float y) {
        if (fake) {
            deleteTool(false);
            return false;
        }
        isDrawing = false;
        return true;
    }

    @Override
    public void updateColor(String color, Context context) {
        ((BrushToolContent) properties.content).fillColor = color;
        // The colour string is stored both on the element and as the default for the next line;
        // getColorFilled parses it again on each draw.
        settings().fillColor = color;
        mLineView.invalidate();
    }

    @Override
    public int getColorFilled() {
        return getColorInt(((BrushToolContent) properties.content).fillColor);
    }

    /**
     * These static accessors hand the drawing flag, the control points and the padded bounds to
     * the line drawable.
     */
    static boolean isDrawingOf(LineTool tool) {
        return tool.isDrawing;
    }

    static float[] controlPointsOf(LineTool tool) {
        return tool.getControlPoints();
    }

    static RectF lineBoundsOf(LineTool tool) {
        return tool.getLineBounds();
    }

    @Override
    public int getToolViewResourceId() {
        return IdResources.lineToolView;
    }

}
