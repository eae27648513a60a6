/*
 * Draws the orange selection frame around an editor tool: a thin border for small tools, or an
 * inset rectangle with a filled dot at each corner for larger ones. draw sizes everything from the
 * shape's own width and height, and createSelectorDrawable wraps the shape so that the frame shows
 * only while the view is selected.
 */
package app.editor.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.Shape;

import com.dratavo.common_uses.DensityUtils;

public class SelectionFrameShape extends Shape {

    private final int color = Color.parseColor("#ff9900");
    private final float strokeWidth;

    public SelectionFrameShape(Context context) {
        // One density-independent pixel, converted to pixels for the current screen.
        this.strokeWidth = DensityUtils.dpToPx(1, context);
    }

    /**
     * True only when the smaller side is over 30. For example, 100 by 20 gives false because 20 is
     * not over 30, and 40 by 40 gives true.
     */
    public static boolean isLargeEnough(int width, int height) {
        return width < height ? width > 30 : height > 30;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        // The shape's own size (its drawable's bounds), not the canvas's: a canvas shared with the
        // page is larger than the tool.
        int w = (int) getWidth();
        int h = (int) getHeight();
        int frameOffset = 5;
        int frameMargin = 10;
        int frameDistance = 5;
        // With these constants this equals w - 5, so 200 gives 195 and the frame is inset by 5 on
        // the right, as it is on the left.
        int closeX = w + frameOffset - frameMargin;
        int closeY = h + frameOffset - frameMargin;
        paint.setStyle(Paint.Style.STROKE);
        // Frames too small for corner handles get a plain border only
        if (!isLargeEnough(w, h)) {
            // Inset by one stroke width on every side so the border stays inside the bounds.
            canvas.drawRect(0 + strokeWidth, 0 + strokeWidth, w - strokeWidth, h - strokeWidth, paint);
        } else {
            canvas.drawRect(frameDistance, frameDistance, closeX, closeY, paint);
            paint.setStyle(Paint.Style.FILL);
            // Handles are filled circles of radius 5 centred on the frame's corners.
            canvas.drawCircle(frameDistance, frameDistance, 5, paint);
            canvas.drawCircle(closeX, frameDistance, 5, paint);
            canvas.drawCircle(frameDistance, closeY, 5, paint);
            canvas.drawCircle(closeX, closeY, 5, paint);
        }
    }

    public Drawable createSelectorDrawable() {
        StateListDrawable background = new StateListDrawable();
        // Selected views get the frame and all others get a transparent colour, so the frame
        // appears and disappears with the selection state.
        background.addState(new int[]{android.R.attr.state_selected}, createShapeDrawable());
        background.addState(new int[]{-android.R.attr.state_selected}, new ColorDrawable(Color.TRANSPARENT));
        return background;
    }

    public Drawable createShapeDrawable() {
        // Each call wraps this same shape in a new ShapeDrawable, so the frame's size comes from
        // the bounds set on that drawable.
        return new ShapeDrawable(this);
    }
}
