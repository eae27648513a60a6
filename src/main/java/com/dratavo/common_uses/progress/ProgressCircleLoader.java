/*
 * Draws a circular progress indicator. A full ring is drawn in the background colour, and a
 * progress arc on top of it sweeps progress / maxProgress of 360 degrees clockwise from the top.
 * The constructor reads XML attributes and builds both stroke paints, onSizeChanged fits both arcs
 * into a centred square, and onDraw paints the ring and then the arc. Every progress change goes
 * through setProgress, which either jumps straight to the new sweep or, when the flag is set,
 * animates from the current value over one second and redraws each frame. Progress, maximum and
 * the flag are saved and restored through ProgressSavedState.
 */
package com.dratavo.common_uses.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.dratavo.common_uses.SignatureContent;

import interpolator.AnimationInterpolator;

public class ProgressCircleLoader extends View {

    private int progressWidth;
    private int progressColor;
    private int backgroundWidth;
    private int backgroundColor;

    private boolean animationChangingFlag;

    /**
     * Half of the matching stroke width. The arc rectangles shrink by this because a stroke
     * straddles its path, so without the inset half of it would fall outside the view.
     */
    private int progressInset;
    private RectF progressRect = new RectF();
    private Paint progressPaint;
    private int backgroundInset;
    private RectF backgroundRect = new RectF();
    private Paint backgroundPaint;
    private int progress;
    private int maxProgress;
    private int fullSweepAngel = 360;
    /**
     * Canvas angles start at 3 o'clock and run clockwise, so 270 puts the arc's start at 12
     * o'clock.
     */
    private int startAngel = 270;
    private int sweepAngel = 0;
    private ValueAnimator progressAnimator;

    public ProgressCircleLoader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressCircleLoader(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ProgressCircleLoader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
    }

    /**
     * Builds the largest centred square that fits the view, then insets it for each arc; the
     * variables named centerY and centerX end up holding the right and bottom edges. Example: 200
     * x 100 gives diameter 100, left 100 - 50 = 50, top 0, right 150, bottom 100, and with a 10 px
     * progress stroke the progress rect becomes (55, 5, 145, 95). A square view keeps left and top
     * at 0 and uses width and height as right and bottom.
     */
    private void layoutArcRects(int width, int height) {
        int centerY = width;
        int centerX = height;
        int left = 0;
        int top = 0;

        if (width != height) {
            int diameter = Math.min(width, height);
            centerY = width / 2;
            centerX = height / 2;
            int radius = diameter / 2;

            top = centerX - radius;
            left = centerY - radius;
            centerY += radius;
            centerX += radius;
        }

        progressRect.top = top + progressInset;
        progressRect.bottom = centerX - progressInset;
        progressRect.left = left + progressInset;
        progressRect.right = centerY - progressInset;

        backgroundRect.top = top + backgroundInset;
        backgroundRect.bottom = centerX - backgroundInset;
        backgroundRect.left = left + backgroundInset;
        backgroundRect.right = centerY - backgroundInset;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        layoutArcRects(w, h);
    }

    private void drawBackground(Canvas canvas) {
        canvas.drawArc(backgroundRect, 270, fullSweepAngel, false, backgroundPaint);
    }

    private void drawProgress(Canvas canvas) {
        canvas.drawArc(progressRect, startAngel, sweepAngel, false, progressPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background goes first so the progress arc is painted over the ring.
        drawBackground(canvas);
        drawProgress(canvas);
    }

    /**
     * When an attribute is absent, the defaults are 10 px strokes, black progress, red background,
     * no animation, progress 0 and maximum 100. The TypedArray is recycled in finally, so it is
     * released even if a lookup throws.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, SignatureContent.ProgressCircleLoader);
        try {
            progressWidth = a.getDimensionPixelSize(
                    SignatureContent.ProgressCircleLoader_progressWidth, 10);
            backgroundWidth = a.getDimensionPixelSize(
                    SignatureContent.ProgressCircleLoader_backgroundWidth, 10);

            progressColor = a.getColor(SignatureContent.ProgressCircleLoader_progressColor, Color.BLACK);
            backgroundColor = a.getColor(SignatureContent.ProgressCircleLoader_backgroundColor, Color.RED);

            animationChangingFlag = a.getBoolean(SignatureContent.ProgressCircleLoader_animationChangingFlag, false);

            progress = a.getInt(SignatureContent.ProgressCircleLoader_progress, 0);
            maxProgress = a.getInt(SignatureContent.ProgressCircleLoader_maxProgress, 100);

            progressInset = progressWidth / 2;
            backgroundInset = backgroundWidth / 2;
        } finally {
            a.recycle();
        }

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeWidth(backgroundWidth);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setAntiAlias(true);

        // Runs after both paints exist, so the initial sweep comes from the XML values; any
        // animated start begins from the XML progress itself.
        setProgress(progress, maxProgress);
    }

    private void setStartAngel(int angle) {
        this.startAngel = angle >= 0 && angle <= 360 ? angle : 270;
    }

    private void setSweepAngel(int angle) {
        this.sweepAngel = angle;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof ProgressSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        ProgressSavedState savedState = (ProgressSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // Animation is switched off so the arc jumps straight to the saved value; the saved flag
        // is then reapplied for later changes.
        setAnimationChangingFlag(false);
        setProgress(savedState.progress, savedState.maxProgress);
        setAnimationChangingFlag(savedState.animationChangingFlag);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        ProgressSavedState savedState = new ProgressSavedState(superState);

        savedState.animationChangingFlag = animationChangingFlag;
        // Stores the progress field, which during an animation holds the current frame value, not
        // the target.
        savedState.progress = progress;
        savedState.maxProgress = maxProgress;

        return savedState;
    }

    public void setAnimationChangingFlag(boolean animationChangingFlag) {
        this.animationChangingFlag = animationChangingFlag;
    }

    /**
     * Progress above the maximum is clamped, so 150 of 100 becomes 100, a full circle. The maximum
     * is stored before any sweep is computed. For example, 25 of 100 gives 25 / 100 * 360 = 90
     * degrees, a quarter ring.
     */
    public void setProgress(int progress, int maxValue) {
        int tempProgress = progress, maxTempValue = maxValue;

        if (tempProgress > maxTempValue) {
            tempProgress = maxTempValue;
        }
        this.maxProgress = maxTempValue;

        // A running animator is cancelled so that two animators never write progress at once; the
        // new one then starts from the frame value the old one left.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
            progressAnimator = null;
        }

        if (animationChangingFlag) {
            // Animates from the current progress field, not from zero. Each frame stores the
            // value, recomputes the sweep against the maxProgress set above, and invalidates so
            // onDraw shows it.
            progressAnimator = ValueAnimator.ofInt(this.progress, tempProgress);
            progressAnimator.setInterpolator(new AnimationInterpolator());
            progressAnimator.setDuration(1000L);
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    ProgressCircleLoader.this.progress = (Integer) valueAnimator.getAnimatedValue();
                    ProgressCircleLoader.this.setSweepAngel((int)
                            (ProgressCircleLoader.this.progress / 1f / ProgressCircleLoader.this.maxProgress * 360));
                    ProgressCircleLoader.this.invalidate();
                }
            });
            progressAnimator.start();
        } else {
            // Without animation, the value and sweep change at once and one redraw is requested.
            this.progress = tempProgress;
            this.setSweepAngel((int) (this.progress / 1f / this.maxProgress * 360));
            this.invalidate();
        }
    }

    public void setCurrentProgress(int progress) {
        setProgress(progress, maxProgress);
    }

    /**
     * Keeps the current progress but re-clamps it, so progress 80 with a new maximum of 50 becomes
     * 50.
     */
    public void setMaxProgress(int maxProgressValue) {
        setProgress(progress, maxProgressValue);
    }

    static class ProgressSavedState extends BaseSavedState {
        int progress;
        int maxProgress;
        boolean animationChangingFlag;

        /**
         * Constructor called from {@link ProgressCircleLoader#onSaveInstanceState()}
         *
         * @param superState state of the parent view
         */
        public ProgressSavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Constructor called from {@link #CREATOR}
         */
        public ProgressSavedState(Parcel in) {
            // Reads in the order writeToParcel writes: progress, maximum, then the flag stored as
            // an int where 1 means true. A change to either side must be mirrored in the other.
            super(in);
            progress = in.readInt();
            maxProgress = in.readInt();

            animationChangingFlag = in.readInt() == 1 ? true : false;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            dest.writeInt(progress);
            dest.writeInt(maxProgress);

            dest.writeInt(animationChangingFlag ? 1 : 0);
        }

        //Required field that makes Parcelables from a Parcel
        public static final Parcelable.Creator<ProgressSavedState> CREATOR =
                new Parcelable.Creator<ProgressSavedState>() {
                    public ProgressSavedState createFromParcel(Parcel in) {
                        return new ProgressSavedState(in);
                    }

                    public ProgressSavedState[] newArray(int size) {
                        return new ProgressSavedState[size];
                    }
                };
    }
}
