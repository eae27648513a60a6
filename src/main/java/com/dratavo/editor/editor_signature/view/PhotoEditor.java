/*
 * Keeps the picture in three layers. base holds rotations, flips, crops and already merged
 * erasures; strokes holds erasures that can still be undone; composite is what render builds from
 * base by applying the brightness and contrast colour matrix, then the noise threshold, then the
 * strokes. Every edit ends in render, which also rebuilds the matrices between view and picture
 * coordinates. Touches are mapped into picture pixels, so strokes and the crop frame are stored in
 * picture pixels. Rotating, flipping and cropping first merge the strokes into base, which ends
 * undo and redo for them. Until setImageBitmap is called, the edits do nothing.
 */
package com.dratavo.editor.editor_signature.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits a photo of a signature or an image before it is stored: rotates and flips it, crops it to
 * a frame the user drags, erases strokes of it (with undo and redo), and adjusts brightness,
 * contrast and noise, where noise clears the light background around the ink. The picture is shown
 * fitted and centred; getResultBitmap gives the edited picture at full size.
 */
public class PhotoEditor extends View {

    /** What a touch on the picture does. */
    public enum Mode { NONE, CROP, ERASE }

    /**
     * Half the side of the square around each crop corner that grabs it, in dp; cornerAt converts
     * it to picture pixels.
     */
    private static final float CORNER_TOUCH_DP = 24f;
    /**
     * Smallest side of the crop frame in picture pixels; a dragged corner stops this far from the
     * opposite edge.
     */
    private static final float MIN_CROP_PX = 16f;

    /**
     * A mutable copy, so edits never write into the caller's bitmap.
     */
    private Bitmap base;
    /**
     * Rebuilt from scratch on every render; null while there is no picture.
     */
    private Bitmap composite;
    private Mode mode = Mode.NONE;

    /**
     * strokes is the undo stack and undone the redo stack; finishing a new stroke empties undone.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> undone = new ArrayList<>();
    /**
     * The stroke under the finger; it is only drawn as an outline and erases nothing until the
     * finger lifts.
     */
    private Stroke current;
    /**
     * Measured in view pixels; a stroke divides it by the view scale when it starts.
     */
    private float strokeWidth = 24f;

    private int brightness;
    private int contrast;
    private int noise;

    private final RectF cropRect = new RectF();
    /**
     * The corner index from cornerAt, or -1 when a drag moves the whole frame or nothing.
     */
    private int dragCorner = -1;
    private float lastX;
    private float lastY;

    /**
     * toView fits composite into the view, centred; toBitmap is its inverse and maps touches back
     * into picture pixels.
     */
    private final Matrix toView = new Matrix();
    private final Matrix toBitmap = new Matrix();

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint livePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PhotoEditor(Context context) {
        this(context, null);
    }

    public PhotoEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x88000000);
        livePaint.setStyle(Paint.Style.STROKE);
        livePaint.setStrokeCap(Paint.Cap.ROUND);
        livePaint.setStrokeJoin(Paint.Join.ROUND);
        livePaint.setColor(0x80FF0000);
    }

    /** Starts editing this picture; earlier edits, strokes and adjustments are dropped. */
    public void setImageBitmap(Bitmap bitmap) {
        // ARGB_8888 keeps an alpha channel, which the CLEAR strokes and the noise step need to
        // make pixels transparent.
        base = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        strokes.clear();
        undone.clear();
        brightness = 0;
        contrast = 0;
        noise = 0;
        // The frame is reset before render, so it covers the whole new picture.
        resetCrop();
        render();
    }

    public boolean hasImage() {
        return base != null;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        // Entering crop mode always starts again from the full picture and drops any frame left
        // from before.
        if (mode == Mode.CROP) {
            resetCrop();
        }
        invalidate();
    }

    public Mode getMode() {
        return mode;
    }

    /** The eraser width in pixels of the shown picture. */
    public void setStrokeWidth(float width) {
        strokeWidth = Math.max(1f, width);
    }

    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    public boolean canRedo() {
        return !undone.isEmpty();
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            // Only the stroke moves between the lists; render rebuilds composite from base, so the
            // erased pixels come back.
            undone.add(strokes.remove(strokes.size() - 1));
            render();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            render();
        }
    }

    /** Brightness from -100 (dark) to 100 (light), 0 leaves it. */
    public void setBrightness(int value) {
        brightness = clamp(value, -100, 100);
        render();
    }

    /** Contrast from -100 (flat) to 100 (hard), 0 leaves it. */
    public void setContrast(int value) {
        contrast = clamp(value, -100, 100);
        render();
    }

    /**
     * Noise removal from 0 (none) to 100: pixels lighter than 255 - 2.55 * value become transparent,
     * so the paper around a photographed signature drops out.
     */
    public void setNoise(int value) {
        noise = clamp(value, 0, 100);
        render();
    }

    public int getBrightness() {
        return brightness;
    }

    public int getContrast() {
        return contrast;
    }

    public int getNoise() {
        return noise;
    }

    /** Rotates the picture by a multiple of 90 degrees (positive is clockwise). */
    public void rotate(int degrees) {
        Matrix m = new Matrix();
        m.postRotate(degrees);
        transform(m);
    }

    /** Mirrors the picture left to right (horizontal) or top to bottom. */
    public void flip(boolean horizontal) {
        Matrix m = new Matrix();
        if (horizontal) {
            m.postScale(-1f, 1f);
        } else {
            m.postScale(1f, -1f);
        }
        transform(m);
    }

    /** Cuts the picture to the crop frame and leaves crop mode. */
    public void applyCrop() {
        if (base == null) {
            return;
        }
        Bitmap erased = bakeStrokes();
        // Rounds the frame to whole pixels inside the bitmap and keeps at least one pixel in each
        // direction; for example, left 11.6 rounds to 12, which forces right to at least 13.
        int left = clamp(Math.round(cropRect.left), 0, erased.getWidth() - 1);
        int top = clamp(Math.round(cropRect.top), 0, erased.getHeight() - 1);
        int right = clamp(Math.round(cropRect.right), left + 1, erased.getWidth());
        int bottom = clamp(Math.round(cropRect.bottom), top + 1, erased.getHeight());
        // The result of createBitmap can be immutable, so it is copied into a mutable bitmap that
        // later erasing can write to.
        base = Bitmap.createBitmap(erased, left, top, right - left, bottom - top).copy(Bitmap.Config.ARGB_8888, true);
        mode = Mode.NONE;
        resetCrop();
        render();
    }

    /** The edited picture at full size, or null before a picture is set. */
    public Bitmap getResultBitmap() {
        // Returns an immutable copy, so later edits do not change the bitmap that was handed out.
        return composite == null ? null : composite.copy(Bitmap.Config.ARGB_8888, false);
    }

    private void transform(Matrix m) {
        if (base == null) {
            return;
        }
        Bitmap erased = bakeStrokes();
        // createBitmap applies the matrix and moves the result back to the origin; a 90 degree
        // turn swaps width and height.
        base = Bitmap.createBitmap(erased, 0, 0, erased.getWidth(), erased.getHeight(), m, true)
                .copy(Bitmap.Config.ARGB_8888, true);
        // The old frame's coordinates no longer fit the new orientation.
        resetCrop();
        render();
    }

    /** The base picture with the erase strokes cut out; the strokes are then part of it. */
    private Bitmap bakeStrokes() {
        Bitmap out = base.copy(Bitmap.Config.ARGB_8888, true);
        drawStrokes(new Canvas(out));
        // The strokes are now part of base, so undo can no longer restore them.
        strokes.clear();
        undone.clear();
        return out;
    }

    private void drawStrokes(Canvas canvas) {
        Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        eraser.setStrokeJoin(Paint.Join.ROUND);
        // CLEAR sets every channel of the covered pixels to zero, which makes them fully
        // transparent.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        for (Stroke stroke : strokes) {
            eraser.setStrokeWidth(stroke.width);
            canvas.drawPath(stroke.path, eraser);
        }
    }

    private void render() {
        if (base == null) {
            composite = null;
            invalidate();
            return;
        }
        // A fresh bitmap on every call means adjustments never pile up; each render starts again
        // from base.
        Bitmap out = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(adjustMatrix()));
        canvas.drawBitmap(base, 0, 0, paint);
        if (noise > 0) {
            // For example, noise 40 gives a threshold of 255 - 102 = 153. The step runs after the
            // colour matrix, so brightness changes which pixels count as light.
            clearLightPixels(out, 255 - Math.round(noise * 2.55f));
        }
        // Strokes are drawn last on the same canvas, so they erase from the adjusted picture.
        drawStrokes(canvas);
        composite = out;
        // The matrices are rebuilt because rotating or cropping can change the picture's size.
        updateMatrices();
        invalidate();
    }

    private ColorMatrix adjustMatrix() {
        float scale = 1f + contrast / 100f;
        // The colour matrix pivots on mid grey. For example, contrast 50 gives scale 1.5 and
        // translate -63.75: a value of 127.5 stays 127.5 and 200 becomes 236.25. Brightness 100
        // adds 255 to every channel. Contrast -100 gives scale 0 and translate 127.5, which turns
        // the picture flat grey.
        float translate = brightness * 2.55f + (1f - scale) * 127.5f;
        return new ColorMatrix(new float[]{
                scale, 0, 0, 0, translate,
                0, scale, 0, 0, translate,
                0, 0, scale, 0, translate,
                0, 0, 0, 1, 0});
    }

    private static void clearLightPixels(Bitmap bitmap, int threshold) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // Integer luma whose weights add up to 1000, so it stays within 0 to 255; alpha is not
            // considered.
            int luma = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
            if (luma > threshold) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private void resetCrop() {
        if (base != null) {
            cropRect.set(0, 0, base.getWidth(), base.getHeight());
        } else {
            cropRect.setEmpty();
        }
    }

    private void updateMatrices() {
        toView.reset();
        toBitmap.reset();
        if (composite == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // For example, a 1000x500 view showing a 2000x2000 picture gives scale min(0.5, 0.25) =
        // 0.25, so the picture appears 500x500 with dx 250 and dy 0.
        float scale = Math.min(getWidth() / (float) composite.getWidth(), getHeight() / (float) composite.getHeight());
        float dx = (getWidth() - composite.getWidth() * scale) / 2f;
        float dy = (getHeight() - composite.getHeight() * scale) / 2f;
        toView.setScale(scale, scale);
        toView.postTranslate(dx, dy);
        toView.invert(toBitmap);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Layout can happen after setImageBitmap, while the view's size was still 0, so the
        // matrices are rebuilt here.
        updateMatrices();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (composite == null) {
            return;
        }
        canvas.drawBitmap(composite, toView, bitmapPaint);
        if (current != null) {
            canvas.save();
            // The live stroke is drawn through toView, so its width is in picture pixels, just
            // like the strokes already stored.
            canvas.concat(toView);
            livePaint.setStrokeWidth(current.width);
            canvas.drawPath(current.path, livePaint);
            canvas.restore();
        }
        if (mode == Mode.CROP) {
            RectF frame = new RectF();
            toView.mapRect(frame, cropRect);
            // Four rectangles shade the areas above, below, left and right of the frame, without
            // overlapping.
            canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
            canvas.drawRect(frame, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no picture or in NONE mode, the touch goes to the default View handling.
        if (composite == null || mode == Mode.NONE) {
            return super.onTouchEvent(event);
        }
        float[] point = {event.getX(), event.getY()};
        toBitmap.mapPoints(point);
        if (mode == Mode.ERASE) {
            onEraseTouch(event.getActionMasked(), point[0], point[1]);
        } else {
            onCropTouch(event.getActionMasked(), point[0], point[1]);
        }
        return true;
    }

    private void onEraseTouch(int action, float x, float y) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Dividing by the scale makes the stroke look strokeWidth wide on screen; for
                // example, 24 at scale 0.25 becomes 96 picture pixels.
                current = new Stroke(strokeWidth / scaleOfView());
                current.path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.path.lineTo(x, y);
                    strokes.add(current);
                    // A new stroke ends the redo history. The return skips the invalidate below
                    // because render already invalidates.
                    undone.clear();
                    current = null;
                    render();
                    return;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the stroke without erasing anything.
                current = null;
                break;
            default:
                break;
        }
        invalidate();
    }

    private void onCropTouch(int action, float x, float y) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A touch near a corner drags that corner; anywhere else, the move case decides
                // whether the whole frame moves.
                dragCorner = cornerAt(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner >= 0) {
                    moveCorner(dragCorner, x, y);
                } else if (cropRect.contains(lastX, lastY)) {
                    moveFrame(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                break;
            default:
                // Up, cancel and any other action end a corner drag.
                dragCorner = -1;
                break;
        }
        invalidate();
    }

    /** 0 top left, 1 top right, 2 bottom right, 3 bottom left, or -1 when no corner is near. */
    private int cornerAt(float x, float y) {
        // The reach is in picture pixels; for example, 24 dp at density 2 and scale 0.25 gives
        // 192.
        float reach = CORNER_TOUCH_DP * getResources().getDisplayMetrics().density / scaleOfView();
        float[][] corners = {
                {cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
        // Corners are checked in order, so on a small frame where several are in reach, the lowest
        // index wins.
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(corners[i][0] - x) <= reach && Math.abs(corners[i][1] - y) <= reach) {
                return i;
            }
        }
        return -1;
    }

    private void moveCorner(int corner, float x, float y) {
        float maxX = composite.getWidth();
        float maxY = composite.getHeight();
        // The finger position is clamped to the picture before it moves an edge.
        x = Math.max(0f, Math.min(maxX, x));
        y = Math.max(0f, Math.min(maxY, y));
        if (corner == 0 || corner == 3) {
            // Corners 0 and 3 own the left edge; for example, with right at 100 and the finger at
            // 95, left becomes min(95, 84) = 84.
            cropRect.left = Math.min(x, cropRect.right - MIN_CROP_PX);
        } else {
            cropRect.right = Math.max(x, cropRect.left + MIN_CROP_PX);
        }
        if (corner == 0 || corner == 1) {
            cropRect.top = Math.min(y, cropRect.bottom - MIN_CROP_PX);
        } else {
            cropRect.bottom = Math.max(y, cropRect.top + MIN_CROP_PX);
        }
    }

    private void moveFrame(float dx, float dy) {
        // The shift is clamped so the whole frame stays inside the picture; for example, left 10
        // and dx -30 give dx -10.
        dx = Math.max(-cropRect.left, Math.min(composite.getWidth() - cropRect.right, dx));
        dy = Math.max(-cropRect.top, Math.min(composite.getHeight() - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    private float scaleOfView() {
        float[] values = new float[9];
        toView.getValues(values);
        // The scale is uniform, so the x value is enough. It is 0 before layout, and 1 is used
        // then so that callers never divide by zero.
        return values[Matrix.MSCALE_X] == 0f ? 1f : values[Matrix.MSCALE_X];
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** One erase stroke in picture coordinates. */
    private static final class Stroke {
        final Path path = new Path();
        final float width;

        Stroke(float width) {
            this.width = width;
        }
    }
}
