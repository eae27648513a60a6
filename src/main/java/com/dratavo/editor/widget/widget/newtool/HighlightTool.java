/*
 * Records one touch-drawn stroke for the highlight, blackout, erase and pen tools and shows it in
 * a nested image view. Touch input runs touchStart, then touchMove or addEndPoint, then touchUp or
 * finishDraw. While drawing, the stroke spans the whole drawing area; touchUp then shrinks the
 * tool to the stroke's bounds and stores its points as flat x,y control points in the saved
 * properties. When the view is drawn with no live stroke, StrokeDrawable rebuilds one from those
 * control points. Static default settings are shared by all instances and updated on width or
 * color changes, so later tools start from them.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.LinkedList;

import app.model.ElementId;
import app.model.Savable;
import resources2.DrawableResources;
import resources2.IdResources;

public class HighlightTool extends ArtTool {
    public static final String TYPE = "highlight";
    public static final String TYPE_ERASE = "erase";
    public static final String TYPE_BLACKOUT = "blackout";
    public static final String TYPE_PEN = "pen";
    public static final float ALPHA = 0.5f;
    public static final float ALPHA_ERASE = 1.0f;
    public static final float ALPHA_BLACKOUT = 1.0f;
    public static final String COLOR = "FFFF00";
    public static final String COLOR_BLACKOUT = "0";
    public static final String COLOR_ERASE = "FFFFFF";
    public static final String BRUSH_TYPE = "square";

    public static final float MIN_WIDTH = 1.0f;
    public static final float MAX_WIDTH = 24.0f;
    public static final float MIN_BORDER = 10.0f;

    private static final float TOUCH_TOLERANCE = 0.0f;
    /**
     * Defaults shared by every tool of a kind; build reads the highlight, blackout and erase ones,
     * while setLineWidth and updateColor write back into them.
     */
    public static PenToolSetting defaultPenContent = new PenToolSetting();
    public static HighlightToolSetting defaultHighlightContent = new HighlightToolSetting();
    public static HighlightToolSetting defaultEraseContent = new HighlightToolSetting();
    public static HighlightToolSetting defaultBlackoutContent = new HighlightToolSetting();
    /**
     * Only this field of the tool is marked for Gson exposure; the stroke, view and touch state
     * are rebuilt from its content.
     */
    @com.google.gson.annotations.Expose
    private BrushToolProperties properties;
    private boolean newlyCreated;
    /**
     * Null until touchStart or the first draw; touchMove, touchUp and updateColor dereference it
     * without checks.
     */
    protected Stroke mCurrentStroke;
    private float mPreviousX;
    private float mPreviousY;
    protected transient HighlightView mHighlightView;
    private RectF mRectBounds;
    /**
     * Turned on by the Stroke constructor for pen tools and never turned off, so it stays on for
     * this tool's later strokes.
     */
    private boolean mSmoothing = false;
    private boolean writeTool;

    public HighlightTool(BrushToolProperties properties) {
        this.properties = properties;
    }

    // Shrinks the tool to the stroke's bounds and moves the path into the tool's local coordinates.
    private void adjustBounds() {
        mRectBounds = new RectF();
        mCurrentStroke.path.computeBounds(mRectBounds, true);
        // Grows the bounds by strokeWidth/1.8 per side so the caps fit: a 12-wide stroke from
        // (100,50) to (300,50) gives about (93.3,43.3)-(306.7,56.7), and the start point then sits
        // near (7.2,7.2) in local coordinates.
        mRectBounds.inset(-mCurrentStroke.paint.getStrokeWidth() / 1.8f, -mCurrentStroke.paint.getStrokeWidth() / 1.8f);
        setWidth(mRectBounds.width());
        setHeight(mRectBounds.height());
        setX(mRectBounds.left);
        setY(mRectBounds.top);
        mCurrentStroke.path.offset(-getX() + 0.5f, -getY() + 0.5f);
    }

    /**
     * Creates a tool at (x,y) whose content takes alpha, color, line width and size from the
     * type's constants and shared defaults; erase takes its color from the erase defaults, and pen
     * or any other type gets only position, type and control points. The view and stroke come
     * later from getView and touchStart.
     */
    public static HighlightTool build(float x, float y, String type, int page) {
        BrushToolProperties toolProperties = new BrushToolProperties();

        toolProperties.element = new ElementId(0L);
        toolProperties.pageId = page;
        toolProperties.createNewContent();
        BrushToolContent content = toolProperties.getContent();
        if (HighlightTool.TYPE.equals(type)) {
            content.fillAlpha = ALPHA;
            content.fillColor = COLOR;
            content.lineWidth = defaultHighlightContent.lineWidth;
            content.width = defaultHighlightContent.width;
            content.height = defaultHighlightContent.height;
        } else if (HighlightTool.TYPE_BLACKOUT.equals(type)) {
            content.fillAlpha = ALPHA_BLACKOUT;
            content.fillColor = COLOR_BLACKOUT;
            content.lineWidth = defaultBlackoutContent.lineWidth;
            content.width = defaultBlackoutContent.width;
            content.height = defaultBlackoutContent.height;
            content.brushType = BRUSH_TYPE;
        } else if (HighlightTool.TYPE_ERASE.equals(type)) {
            content.fillAlpha = ALPHA_ERASE;
            content.fillColor = defaultEraseContent.fillColor;
            content.lineWidth = defaultEraseContent.lineWidth;
            content.width = defaultEraseContent.width;
            content.height = defaultEraseContent.height;
        }
        content.x = x;
        content.y = y;
        ((BrushToolContent) toolProperties.content).controlPoints = new float[2];
        toolProperties.type = type;
        toolProperties.subType = "none";

        HighlightTool highlightTool = new HighlightTool(toolProperties);
        highlightTool.id = new ElementId(toolProperties.element);
        return highlightTool;

    }

    private float[] getControlPoints() {
        return ((BrushToolContent) properties.content).controlPoints;
    }

    private float getFillAlfa() {
        return ((BrushToolContent) properties.content).fillAlpha;
    }

    private void updateControlPoints() {
        // Flattens the recorded points into x,y pairs, so n points give 2n floats, the even length
        // computeBounds and copyScaled rely on. The points keep the coordinates they were touched
        // at, not the path's shifted local ones.
        int count = mCurrentStroke.points.size() * 2;
        float[] controlPoints = new float[count];
        float off = 1;
        mCurrentStroke.path.offset(off, off);
        for (int i = 0; i < mCurrentStroke.points.size(); i++) {
            controlPoints[i * 2] = mCurrentStroke.points.get(i).x;
            controlPoints[i * 2 + 1] = mCurrentStroke.points.get(i).y;
        }
        mCurrentStroke.path.offset(-off, -off);
        // With no points the previous array is kept.
        if (count > 0) {
            ((BrushToolContent) properties.content).controlPoints = controlPoints;
        }
    }

    @Override
    public Savable.SavedContent getDefaultsForSaving() {
        // Picks the shared defaults and saved-settings id matching the tool type, falling back to
        // the highlight ones for any unlisted type.
        Savable tool = defaultHighlightContent;
        String id = HighlightToolSetting.HIGHLIGHT_ID;
        String type = getProperties().type;
        if (HighlightTool.TYPE_ERASE.equals(type)) {
            tool = defaultEraseContent;
            id = HighlightToolSetting.ERASE_ID;
        } else if (HighlightTool.TYPE_BLACKOUT.equals(type)) {
            tool = defaultBlackoutContent;
            id = HighlightToolSetting.BLACKOUT_ID;
        } else if (HighlightTool.TYPE_PEN.equals(type)) {
            tool = defaultPenContent;
            id = "tools.pen.none";
        }
        return tool.saveContent(id);
    }

    public static HighlightToolSetting getDefaultSetting(String type) {
        // Pen and any other unlisted type fall through to the erase defaults; a null type throws,
        // as any String switch does.
        switch (type) {
            case HighlightTool.TYPE_BLACKOUT:
                return defaultBlackoutContent;
            case HighlightTool.TYPE:
                return defaultHighlightContent;
            default:
                return defaultEraseContent;
        }
    }

    @Override
    public void touchStart(float x, float y, int width, int height) {
        // Begins a stroke with the tool covering the whole drawing area of the given size, so the
        // stroke can be shown anywhere while drawn; touchUp later shrinks it. Needs the view from
        // getView to exist.
        mCurrentStroke = new Stroke();
        mCurrentStroke.path.moveTo(x, y);
        mCurrentStroke.points.add(new Point((int) x, (int) y));
        mPreviousX = x;
        mPreviousY = y;
        setX(0f);
        setY(0f);
        setWidth(width);
        setHeight(height);
        newlyCreated = true;

        mHighlightView.setLayoutParams(new FrameLayout.LayoutParams((int) getWidth(), (int) getHeight()));
        mHighlightView.setX(0);
        mHighlightView.setY(0);
        mHighlightView.requestLayout();
    }

    public void touchMove(float x, float y) {
        // Clamps the touch to [MIN_BORDER, height] and [MIN_BORDER, width]: with width 800, x=3
        // becomes 10 and x=900 becomes 800.
        float max = Math.min(Math.max(y, MIN_BORDER), getHeight());
        float max2 = Math.min(Math.max(x, MIN_BORDER), getWidth());

        // Only the pen draws freely; other brushes keep a horizontal line
        if (!HighlightTool.TYPE_PEN.equals(getType())) {
            max = mPreviousY;
        }
        float dx = max2 - mPreviousX;
        float dy = max - mPreviousY;
        // With a tolerance of 0 this test passes for every finite move, including none.
        if (Math.abs(dx) >= TOUCH_TOLERANCE || Math.abs(dy) >= TOUCH_TOLERANCE) {
            if (mSmoothing) {
                // Uses the previous point as control and the midpoint as end, so the curve trails
                // the finger by half a segment until touchUp adds the final line.
                mCurrentStroke.path.quadTo(mPreviousX, mPreviousY, (max2 + mPreviousX) / 2, (max + mPreviousY) / 2);
            } else {
                mCurrentStroke.path.moveTo(mPreviousX, mPreviousY);
                mCurrentStroke.path.lineTo(max2, max);
            }
            mPreviousX = max2;
            mPreviousY = max;
            // Only the pen records intermediate points; other types end with just the start and
            // end points, enough for their straight line.
            if (HighlightTool.TYPE_PEN.equals(getType())) {
                mCurrentStroke.points.add(new Point((int) max2, (int) max));
            }
        }
        mHighlightView.invalidate();
    }

    public void touchUp() {
        // Ends the path at the last accepted point and records it, so a finished stroke holds at
        // least two points; the tool then shrinks to the stroke and the view is resized and moved
        // to the new frame.
        mCurrentStroke.path.lineTo(mPreviousX, mPreviousY);
        mCurrentStroke.points.add(new Point((int) mPreviousX, (int) mPreviousY));
        adjustBounds();
        updateControlPoints();

        mHighlightView.getLayoutParams().height = (int) this.getHeight();
        mHighlightView.getLayoutParams().width = (int) this.getWidth();
        mHighlightView.setX(getX());
        mHighlightView.setY(getY());
        mHighlightView.requestLayout();
    }

    @Override
    public BrushToolProperties getProperties() {
        return properties;
    }

    @Override
    public int getColorFilled() {
        return getColorInt(BaseTool.fixColor(((BrushToolContent) properties.content).fillColor));
    }

    public String getStringFillColor() {
        return ((BrushToolContent) properties.content).fillColor;
    }

    @Override
    public void updateColor(String color, Context context) {
        // Writes the color into the erase defaults whatever the tool's type, then into this tool's
        // content and the live paint; a current stroke and a view must exist.
        defaultEraseContent.fillColor = color;
        ((BrushToolContent) properties.content).fillColor = color;
        mCurrentStroke.paint.setColor(getColorFilled());
        mHighlightView.invalidate();
    }

    public void setLineWidth(float lineWidth) {
        // An unchanged width returns early, so the frame is not shifted and no defaults are
        // written.
        if (lineWidth == getLineWidth()) {
            return;
        }
        BrushToolContent content = (BrushToolContent) properties.content;
        if (HighlightTool.TYPE.equals(getType())) {
            defaultHighlightContent.lineWidth = lineWidth;
        } else if (HighlightTool.TYPE_BLACKOUT.equals(getType())) {
            defaultBlackoutContent.lineWidth = lineWidth;
        } else if (HighlightTool.TYPE_ERASE.equals(getType())) {
            defaultEraseContent.lineWidth = lineWidth;
        } else if (HighlightTool.TYPE_PEN.equals(getType())) {
            defaultPenContent.lineWidth = lineWidth;
        }
        // diff is old minus new width, read before content.lineWidth changes since getLineWidth
        // reads that field. Growing from 12 to 13 gives diff -1: the frame gains 1 in width and
        // height, moves up-left by 0.5 to keep its centre, and the path shifts by +0.5 so the
        // stroke stays put on screen.
        float diff = getLineWidth() - lineWidth;
        setWidth(getWidth() - diff);
        setHeight(getHeight() - diff);
        setX(getX() + diff / 2);
        setY(getY() + diff / 2);
        content.lineWidth = lineWidth;

        // Before a stroke or view exists only the content and frame change; the next Stroke's
        // paint picks up the new width.
        if (mHighlightView != null && mCurrentStroke != null) {
            mCurrentStroke.paint.setStrokeWidth(lineWidth);
            mCurrentStroke.path.offset(-diff / 2, -diff / 2);
            updateControlPoints();
            mHighlightView.invalidate();
        }
    }

    /**
     * Path, paint and points of one drawn line; as an inner class it reads the enclosing tool's
     * color, alpha, type and width when built.
     */
    public class Stroke {

        public Path path;
        public Paint paint;
        public LinkedList<Point> points;

        public Stroke() {
            path = new Path();
            paint = new Paint();
            points = new LinkedList<>();
            paint.setAntiAlias(true);
            paint.setColor(getColorFilled());
            // fillAlpha 0.5 becomes 127 after the int cast, 1.0 becomes 255.
            paint.setAlpha((int) (getFillAlfa() * 255));
            paint.setStyle(Paint.Style.STROKE);
            // Building a pen stroke also turns smoothing on for the whole tool, which touchMove
            // and copyScaled read.
            if (HighlightTool.TYPE_PEN.equals(getType())) {
                mSmoothing = true;
                paint.setStrokeCap(Paint.Cap.ROUND);
            } else {
                paint.setStrokeCap(Paint.Cap.SQUARE);
            }
            paint.setStrokeWidth(getLineWidth());
        }

        private RectF computeBounds() {
            // Takes min and max over the control points, each widened by half the line width;
            // fewer than two floats give an empty rect. Points (10,20) and (50,20) at width 12
            // give (4,14)-(56,26).
            RectF bounds = new RectF();
            if (getControlPoints().length >= 2) {
                bounds.left = getControlPoints()[0] - getLineWidth() / 2;
                bounds.top = getControlPoints()[1] - getLineWidth() / 2;
                bounds.right = getControlPoints()[0] + getLineWidth() / 2;
                bounds.bottom = getControlPoints()[1] + getLineWidth() / 2;
                // i and j walk the x and y of each later pair; a trailing odd float is ignored.
                for (int i = 2, j = 3; j < getControlPoints().length; i += 2, j += 2) {
                    bounds.left = Math.min(bounds.left, getControlPoints()[i] - getLineWidth() / 2);
                    bounds.top = Math.min(bounds.top, getControlPoints()[j] - getLineWidth() / 2);
                    bounds.right = Math.max(bounds.right, getControlPoints()[i] + getLineWidth() / 2);
                    bounds.bottom = Math.max(bounds.bottom, getControlPoints()[j] + getLineWidth() / 2);
                }
            }
            return bounds;
        }


        // Rebuilds a stroke from the stored control points, relative to their bounds.
        public Stroke copyScaled() {
            // Returns null when fewer than two floats are stored. With the bounds above, the first
            // point (10,20) becomes (6,6), and the final offset of 1 moves it to (7,7).
            Stroke stroke = new Stroke();
            float[] controls = getControlPoints();
            if (controls.length < 2) {
                return null;
            }
            RectF bounds = computeBounds();
            float px = controls[0] - bounds.left;
            float py = controls[1] - bounds.top;
            stroke.path.moveTo(px, py);
            for (int i = 2; i < controls.length; i += 2) {
                float x = controls[i] - bounds.left;
                // Reads controls[i + 1], so the array must hold whole pairs, as
                // updateControlPoints writes them.
                float y = controls[i + 1] - bounds.top;
                // For pen tools the Stroke built above has already turned smoothing on, giving the
                // same midpoint curve touchMove draws.
                if (mSmoothing) {
                    stroke.path.quadTo(px, py, (x + px) / 2, (y + py) / 2);
                } else {
                    stroke.path.lineTo(x, y);
                }
                px = x;
                py = y;
            }
            float off = 1;
            stroke.path.offset(off, off);
            return stroke;
        }
    }

    @Override
    public HighlightView getView(Context context) {

        // Creates the view once and reuses it until nullView clears it; the tag lets the tool be
        // recovered from the view.
        if (mHighlightView == null) {
            mHighlightView = new HighlightView(context);
            mHighlightView.setBackgroundResource(DrawableResources.drawableId13);
        }
        updateVisibility(mHighlightView);
        mHighlightView.setTag(this);
        return mHighlightView;
    }

    @Override
    public float getLineWidth() {
        return ((BrushToolContent) properties.content).lineWidth;
    }

    @Override
    public View getView() {
        // Null before getView(Context) or after nullView.
        return mHighlightView;
    }

    @Override
    public int getToolViewResourceId() {
        if (HighlightTool.TYPE_BLACKOUT.equals(getType())) {
            return IdResources.viewId2;
        } else if (HighlightTool.TYPE_ERASE.equals(getType())) {
            return IdResources.viewId7;
        }
        return IdResources.viewId8;
    }


    @Override
    public void addEndPoint(float x, float y) {
        // Extra end points go through the same clamping and path building as touch moves.
        touchMove(x, y);
    }

    @Override
    public float getCorrectHeight() {
        return getHeight() + 2;
    }

    @Override
    public float getCorrectWidth() {
        return getWidth() + 2;
    }

    @Override
    public boolean finishDraw(float x, float y) {
        touchUp();
        return true;
    }

    @Override
    public float getCorrectX() {
        return getX() - 4;
    }

    @Override
    public float getCorrectY() {
        return getY() - 4;
    }

    @Override
    public void increaseTool(float x, float y) {
        // Steps the width by 1 while below MAX_WIDTH, so from the default 12 it reaches 24 and
        // stops; the view is resynced to the frame even when the width did not change. The x and y
        // arguments are not used.
        float lineWidth = getLineWidth();
        if (lineWidth < MAX_WIDTH) {
            setLineWidth(lineWidth + 1);
        }
        mHighlightView.setX(getX());
        mHighlightView.setY(getY());
        mHighlightView.getLayoutParams().height = (int) this.getHeight();
        mHighlightView.getLayoutParams().width = (int) this.getWidth();
        mHighlightView.requestLayout();
    }

    @Override
    public void decreaseTool(float x, float y) {
        // Mirrors increaseTool down to MIN_WIDTH: at 1 the width stays 1 but the view is still
        // resynced.
        float lineWidth = getLineWidth();
        if (lineWidth > MIN_WIDTH) {
            setLineWidth(lineWidth - 1);
        }
        mHighlightView.setX(getX());
        mHighlightView.setY(getY());
        mHighlightView.getLayoutParams().height = (int) this.getHeight();
        mHighlightView.getLayoutParams().width = (int) this.getWidth();
        mHighlightView.requestLayout();
    }

    public boolean isFocusable() {
        return true;
    }

    public boolean isWriteTool() {
        return writeTool;
    }

    public void setWriteTool(boolean writeTool) {
        this.writeTool = writeTool;
    }

    public boolean isNewlyCreated() {
        return newlyCreated;
    }

    public void setNewlyCreated(boolean newlyCreated) {
        this.newlyCreated = newlyCreated;
    }

    @Override
    public void nullView() {
        mHighlightView = null;
    }

    /**
     * setAlpha and setColorFilter do nothing, so only the stroke's own paint controls how it
     * looks.
     */
    public class StrokeDrawable extends Drawable {

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            drawStroke(canvas);
        }

        // Restores the stroke from the control points on the first draw
        private void drawStroke(Canvas canvas) {
            if (mCurrentStroke == null) {
                mCurrentStroke = new Stroke().copyScaled();
                // The rebuild pass draws nothing and asks for another draw; if copyScaled returned
                // null the field stays null and the next draw tries again.
                invalidateSelf();
            } else {
                canvas.drawPath(mCurrentStroke.path, mCurrentStroke.paint);
            }
        }
    }

    /**
     * Image view that shows the StrokeDrawable and decides, by focus, whether the tool takes
     * touches.
     */
    public class HighlightView extends AppCompatImageView {
        private StrokeDrawable drawable;

        HighlightView(Context context) {
            super(context);
            drawable = new StrokeDrawable();
            setImageDrawable(drawable);
        }

        @Override
        protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
            super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
            // Losing focus while flagged as a write tool clears the flag and turns the tool into a
            // pen for its later strokes.
            if (!gainFocus && isWriteTool()) {
                setWriteTool(false);
                getProperties().type = HighlightTool.TYPE_PEN;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Consumes touches only while focused, letting them reach other views otherwise; super
            // is not called, so no default click handling runs.
            return hasFocus();
        }
    }
}
