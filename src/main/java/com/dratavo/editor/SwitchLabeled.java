/*
 * Draws a two-sided toggle with the off label centred in the left half and the on label centred in
 * the right half of the switch. onMeasure rebuilds both label layouts and their offsets on every
 * measure pass, and onDraw then paints them over the standard switch, colouring the active side
 * with the themed checked colour. Which side is active is read from the thumb's drawn position
 * rather than from the checked flag, and touch input is reduced to a tap on either half.
 */
package com.dratavo.editor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Switch;

import com.dratavo.common_uses.DensityUtils;

import res.Styleables;

import styles.StyleableIds;

public class SwitchLabeled extends Switch {

    /**
     * Only left and top are used, as the translate offsets for each label; both are allocated on
     * the first onMeasure, together with the layouts that onDraw checks for null.
     */
    private RectF onBounds;
    private RectF offBounds;
    private Layout onLayout;
    private Layout offLayout;
    /**
     * Stays 0, which is fully transparent, when the theme attribute is absent.
     */
    private int checkedColor;
    /**
     * Width the thumb was last resized for, so the thumb drawable is only rebuilt when the
     * measured width changes.
     */
    private int lastWidth;

    public SwitchLabeled(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.switchLabeled, 0, 0);
        // Replaces the inherited on and off texts only when the styleable supplies a string
        // resource; a resource id of 0 leaves them unchanged.
        applyLabelAttributes(context, attrs);
        try {
            checkedColor = a.getColor(Styleables.switchLabeledColor, 0);
        } finally {
            a.recycle();
        }
    }

    private void applyLabelAttributes(Context context, AttributeSet set) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(set, StyleableIds.labeledSwitch, 0, 0);
        int resId = ta.getResourceId(StyleableIds.labeledSwitchTextOff, 0);
        if (resId != 0) setTextOff(context.getString(resId));
        int labelResId = ta.getResourceId(StyleableIds.labeledSwitchTextOn, 0);
        if (labelResId != 0) setTextOn(context.getString(labelResId));
    }


    /**
     * The layout width is the single-line desired width rounded up, so the label never wraps.
     */
    protected Layout createLabelLayout(final CharSequence label) {
        return new StaticLayout(
                label,
                getPaint(),
                (int) Math.ceil(Layout.getDesiredWidth(label, getPaint())),
                Layout.Alignment.ALIGN_CENTER,
                1.0f,
                0.0f,
                false);
    }

    /**
     * Example: width 200 and thumb left 100, which is greater than 200 / 4 = 50, reads as on; a
     * thumb at left 0 reads as off, as does a missing thumb.
     */
    protected boolean getTargetChecked() {
        Drawable thumbDrawable = getThumbDrawable();
        if (thumbDrawable == null) {
            return false;
        }

        if (thumbDrawable.getBounds().left > getWidth() / 4) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final Paint paint = getPaint();
        int defaultColor = paint.getColor();

        boolean checked = getTargetChecked();

        if (offLayout != null) {
            canvas.save();
            canvas.translate(offBounds.left, offBounds.top);
            // The off label takes the checked colour only while the thumb sits on the off side.
            paint.setColor(checked ? defaultColor : checkedColor);
            offLayout.draw(canvas);
            canvas.restore();
        }

        if (onLayout != null) {
            canvas.save();
            canvas.translate(onBounds.left, onBounds.top);
            paint.setColor(checked ? checkedColor : defaultColor);
            onLayout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        offLayout = createLabelLayout(getTextOff());
        onLayout = createLabelLayout(getTextOn());

        int width = getMeasuredWidth();
        if (DensityUtils.isLargeScreen(getContext()) && width != lastWidth) {
            // The cast assumes the thumb is a GradientDrawable; on large screens it is resized to
            // cover exactly one half of the switch.
            GradientDrawable drawable = (GradientDrawable) getThumbDrawable();
            drawable.setSize(width / 2, drawable.getIntrinsicHeight());
            setThumbDrawable(drawable);
            lastWidth = width;
        }

        int height = getMeasuredHeight();
        int controlWidth = width / 2;
        int offWidth = offLayout.getWidth();
        int offHeight = offLayout.getHeight();
        int onWidth = onLayout.getWidth();
        int onHeight = onLayout.getHeight();

        if (offBounds == null)
            offBounds = new RectF();
        if (onBounds == null)
            onBounds = new RectF();

        // Integer division centres each label in its half; for example width 200, height 40 and an
        // off label of 60x20 give left (100 - 60) / 2 = 20 and top 10.
        offBounds.left = (controlWidth - offWidth) / 2;
        offBounds.top = (height - offHeight) / 2;

        // Example: an on label 50 wide in a 200-wide switch starts at 100 + (100 - 50) / 2 = 125.
        onBounds.left = controlWidth + ((controlWidth - onWidth) / 2);
        onBounds.top = (height - onHeight) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release position matters: releasing right of the midpoint checks the switch,
        // and anywhere else unchecks it. Returning true without calling super consumes every
        // event, so there is no dragging.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setChecked(event.getX() > (getWidth() / 2f));
        }
        return true;
    }
}
