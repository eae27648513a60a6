/*
 * Records finger strokes as smoothed paths and draws them on a canvas. onTouchEvent maps each
 * touch point into canvas coordinates using the clip bounds saved by the last draw, so draw must
 * have run at least once before the first touch. A down event starts a Stroke and adds it to the
 * list, moves extend that stroke's path with quadratic curves, and an up event reports the list to
 * the listener. Events are ignored while the listener reports it is locked, and after a second
 * pointer goes down until an up event arrives.
 */
package app.editor2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;

import app.editor.state.SmoothPath;
import app.editor.state.Stroke;

import java.util.ArrayList;

public class StrokeDrawer {
    /**
     * Saved by draw and read by onTouchEvent as the offset for touch coordinates.
     */
    private Rect clipBounds;
    /**
     * Set when a second pointer goes down, and cleared only by a plain ACTION_UP.
     */
    private boolean multiTouch;
    private ArrayList<Stroke> strokes;
    private int strokeWidth = 10;
    private SmoothPath path;
    private Paint paint;
    /**
     * The previous touch point. It is the control point of the next curve.
     */
    private float lastX, lastY;
    private StrokeListener listener;

    public StrokeDrawer(StrokeListener listener) {
        this.listener = listener;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        path = new SmoothPath();
        strokes = new ArrayList<>();
    }

    /**
     * Draws strokes from the last added to the first, so earlier strokes are drawn on top of later
     * ones.
     */
    public void draw(Canvas canvas) {
        clipBounds = canvas.getClipBounds();
        for (int i = strokes.size() - 1; i >= 0; i--) {
            Stroke currentStroke = strokes.get(i);
            canvas.save();
            // Scales each stroke by its offsetX and offsetY factors about the canvas centre,
            // inside a save/restore so that strokes do not affect each other.
            canvas.scale(
                    currentStroke.offsetX,
                    currentStroke.offsetY,
                    canvas.getWidth() / 2f,
                    canvas.getHeight() / 2f);
            // The shared paint's width is overwritten for each stroke from that stroke's index
            // field.
            paint.setStrokeWidth(currentStroke.index);
            canvas.drawPath(currentStroke.path, paint);
            canvas.restore();
        }
    }

    public boolean onTouchEvent(MotionEvent event, Matrix matrix) {
        if (listener.isLocked()) return false;
        // A null matrix is treated as identity, so the scale is 1.
        if (matrix == null) matrix = new Matrix();
        float[] values = new float[9];
        matrix.getValues(values);

        // Both axes are divided by the X scale and then shifted by the clip origin. With x 200,
        // scale 2 and clip left 50, the result is 150.
        final float tempX = event.getX() / values[Matrix.MSCALE_X] + clipBounds.left;
        final float tempY = event.getY() / values[Matrix.MSCALE_X] + clipBounds.top;

        // Ignore the gesture from a second pointer until it is released
        if (event.getActionIndex() == 1) multiTouch = true;
        // getAction includes the pointer index bits, so it equals ACTION_UP only when the last
        // pointer lifts. Until then every event returns false.
        if (multiTouch) {
            if (event.getAction() == MotionEvent.ACTION_UP) multiTouch = false;
            else return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = tempX;
                lastY = tempY;
                path.xs.add(tempX);
                path.ys.add(tempY);
                path.reset(); // only needed when reusing this path for a new stroke
                path.moveTo(lastX, lastY);
                // The new stroke shares the live path object, so later MOVE events change this
                // stroke directly.
                Stroke stroke = new Stroke(path, strokeWidth, 1, 1);
                strokes.add(stroke);
                break;
            case MotionEvent.ACTION_MOVE:
                path.xs.add(tempX);
                path.ys.add(tempY);
                // Curves to the midpoint between the previous and current points, with the
                // previous point as control. From 10 to 20, the curve ends at 15.
                float cX = (tempX + lastX) / 2;
                float cY = (tempY + lastY) / 2;
                path.quadTo(lastX, lastY, cX, cY);
                lastX = tempX;
                lastY = tempY;
                break;
            case MotionEvent.ACTION_UP:
                // A fresh path is used for the next gesture, so the finished stroke keeps its own
                // geometry.
                path = new SmoothPath();
                listener.onStrokesChanged(strokes);
                return true;
            default:
                return false;
        }
        return true;
    }

    public void setStrokes(ArrayList<Stroke> strokes) {
        // Copies the list, so later adds do not change the caller's list. The Stroke objects
        // themselves are shared.
        this.strokes = new ArrayList<>(strokes);
    }

    /**
     * The new width applies to strokes started afterwards. Existing strokes keep their own width.
     */
    public void setStrokeWidth2(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint.setStrokeWidth(strokeWidth);
    }

    public interface StrokeListener {
        boolean isLocked();

        void onStrokesChanged(ArrayList<Stroke> strokes);
    }
}
