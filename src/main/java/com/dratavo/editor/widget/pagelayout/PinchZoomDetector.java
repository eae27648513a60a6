package com.dratavo.editor.widget.pagelayout;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Reports scale gestures from a two-finger pinch. It also reports them from one-finger vertical
 * drags after a double tap, or while the stylus primary button is held. In the one-finger modes
 * the focus stays at the start point, and the span is twice the vertical distance from it.
 */
public class PinchZoomDetector {
    /** No double-tap or button drag gesture is active. */
    private static final int STATE_UP = 0;
    /** A double tap was detected; dragging now scales. */
    private static final int STATE_DOWN = 1;
    /** The stylus button is held; dragging now scales. */
    private static final int STATE_BUTTON_DRAG = 2;

    public interface ScaleListener {
        /**
         * Responds to scaling events for a gesture in progress.
         * Reported by pointer motion.
         *
         * @param detector The detector reporting the event - use this to
         *                 retrieve extended info about event state.
         * @return Whether the event was handled. If not, the span change
         *         keeps accumulating until an event is handled.
         */
        boolean onScale(PinchZoomDetector detector);

        /**
         * Responds to the beginning of a scaling gesture. Reported by
         * new pointers going down.
         *
         * @param detector The detector reporting the event - use this to
         *                 retrieve extended info about event state.
         * @return Whether or not to continue responding to events in
         *         this scale gesture. Note that all subsequent
         *         onScale() events will not be reported.
         */
        boolean onScaleStart(PinchZoomDetector detector);

        /**
         * Responds to the end of a scale gesture. Reported by existing
         * pointers going up.
         *
         * @param detector The detector reporting the event - use this to
         *                 retrieve extended info about event state.
         */
        void onScaleEnd(PinchZoomDetector detector);
    }

    private final Context context;
    private final ScaleListener listener;
    private final Handler handler;
    private int touchSlop;
    private int scaleSpanSlop;
    /**
     * span is the latest measured span. lastSpan is the base for getScaleFactor: the span of the
     * last accepted event, or of every move while not scaling.
     */
    private float span;
    private float focusX;
    private float focusY;
    private boolean scaling;
    private long lastEventTime;
    private float lastSpan;
    private long gestureStartTime;
    /**
     * A new pinch must move more than touchSlop away from this baseline before onScaleStart.
     */
    private float startSpan;
    private float startFocusX;
    private float startFocusY;
    private boolean expanding;
    private GestureDetector gestureDetector;
    private boolean dragEnabled;
    private boolean gestureDetectorEnabled;
    private int state = STATE_UP;
    private float spanX;
    private float spanY;
    private float anchorSpanX;
    private float anchorSpanY;

    public PinchZoomDetector(Context context, ScaleListener listener) {
        this(context, listener, null);
    }

    public PinchZoomDetector(Context context, ScaleListener listener, Handler handler) {
        this.context = context;
        this.listener = listener;

        // Twice the platform slop. Used as the start threshold and as the minimum span in
        // one-finger modes.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
        // Fixed pixel value, not scaled for density. Pinches narrower than this never start, and
        // they end once they drop below it.
        scaleSpanSlop = 56;

        this.handler = handler;

        // Checks the app's target SDK, not the device's: double-tap scaling needs above 18,
        // stylus-button scaling above 22.
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        if(targetSdkVersion > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setGestureDetectorEnabled(true);
        }
        if(targetSdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
            setDragEnabled(true);
        }
    }

    /**
     * True only in double-tap or stylus-drag mode, never during a plain pinch.
     */
    private boolean isGestureActive() {
        return state != STATE_UP;
    }

    /**
     * Returns the currently reported span between the pointers in
     * this event.
     * <p>
     * The current implementation estimates the centroid position of
     * multiple pointers as well as the average distance of each pointer
     * to that centroid point as an estimation for the span between
     * multiple pointers.
     * </p>
     * @return The average distance of each pointer to the current
     *         centroid position.
     */
    public float getSpan() {
        return span;
    }

    /**
     * Returns the current X focus position of all pointers reported by
     * this event.
     * <p>
     * The current implementation estimates the centroid position of
     * multiple pointers as well as the average distance of each pointer
     * to that centroid point as an estimation for the span between
     * multiple pointers.
     * </p>
     * @return X focus/centroid point location.
     */
    public float getFocusX() {
        return focusX;
    }

    /**
     * Returns the current Y focus position of all pointers reported by
     * this event.
     * <p>
     * The current implementation estimates the centroid position of
     * multiple pointers as well as the average distance of each pointer
     * to that centroid point as an estimation for the span between
     * multiple pointers.
     * </p>
     * @return Y focus/centroid point location.
     */
    public float getFocusY() {
        return focusY;
    }

    /**
     * Returns the reported span between the pointers in the previous
     * move event, as calculated by the average distance of each pointer
     * to the move event's centroid.
     *
     * @return The previous average distance of each pointer to the
     *         move event's centroid.
     */
    public float getLastSpan() {
        return lastSpan;
    }

    /**
     * @return The current scaling factor relative to the last reported
     *         scale event.
     */
    public float getScaleFactor() {
        if (isGestureActive()) {
            // Drag gestures change the scale by half of the relative span change.
            boolean halfScroll =
                    (expanding && span < lastSpan) || (!expanding && span > lastSpan);
            // Example: lastSpan 200 and span 240 give factor 0.1. The result is then 1.1 when
            // halfScroll holds and 0.9 otherwise.
            float factor = Math.abs(1 - span / lastSpan) * 0.5f;
            float scaleFactor = 1;
            // While lastSpan is within touchSlop the result stays 1, so a zero or tiny lastSpan
            // never yields an extreme factor.
            if (!(lastSpan <= touchSlop)) {
                scaleFactor = halfScroll ? 1 + factor : 1 - factor;
            }

            return scaleFactor;
        }

        // Pinch mode uses the plain ratio, e.g. span 150 over lastSpan 100 gives 1.5. It is 1
        // before any span is known.
        return lastSpan > 0 ? span / lastSpan : 1;
    }

    /**
     * @return Whether there is an on-going scale gesture. If this is
     *         true, then the listener will have received at least one
     *         onScaleStart() and is awaiting an onScaleEnd() event.
     */
    public boolean isScaling() {
        return scaling;
    }

    /**
     * Always returns true, consuming every event.
     */
    public boolean onTouchEvent(MotionEvent event) {
        lastEventTime = event.getEventTime();

        final int action = event.getActionMasked();

        // The double-tap detector sees the event first, so a double tap switches to STATE_DOWN
        // before this event is measured.
        if (gestureDetectorEnabled) {
            gestureDetector.onTouchEvent(event);
        }

        final int count = event.getPointerCount();
        final boolean isStylusButtonDown =
                (event.getButtonState() & MotionEvent.BUTTON_STYLUS_PRIMARY) != 0;
        // Releasing the stylus button ends a button drag like ACTION_UP, even while the pointer
        // stays down.
        final boolean buttonDragEnded = state == STATE_BUTTON_DRAG && !isStylusButtonDown;
        final boolean streamComplete = action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL;
        final boolean streamComplete2 = streamComplete || buttonDragEnded;

        // ACTION_DOWN closes any scale left open. UP, CANCEL or a button release also close it,
        // and they return without measuring the final event.
        if (action == MotionEvent.ACTION_DOWN || streamComplete2) {
            if (scaling) {
                listener.onScaleEnd(this);
                scaling = false;
                startSpan = 0;
                state = STATE_UP;
            } else if (isGestureActive() && streamComplete2) {
                scaling = false;
                startSpan = 0;
                state = STATE_UP;
            }

            if (streamComplete2) return true;
        }

        // A stylus drag starts only when nothing else is active. Its focus is fixed at the first
        // pointer's current position.
        if (!scaling
                && dragEnabled
                && !isGestureActive()
                && !streamComplete2
                && isStylusButtonDown) {
            startFocusX = event.getX();
            startFocusY = event.getY();
            state = STATE_BUTTON_DRAG;
            startSpan = 0;
        }

        // Pointer set changed, so the span is measured anew
        final boolean streamComplete3 = action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_POINTER_DOWN
                || buttonDragEnded;
        final boolean pointerUp = action == MotionEvent.ACTION_POINTER_UP;
        // On ACTION_POINTER_UP the lifting pointer is left out of the sums and of div.
        final int skipIndex = pointerUp ? event.getActionIndex() : -1;

        // Determine focal point
        int div = pointerUp ? count - 1 : count;
        final float focusX;
        final float focusY;
        if (isGestureActive()) {
            // A double-tap or button drag keeps the focus where the gesture started.
            focusX = startFocusX;
            focusY = startFocusY;
            // expanding holds while the first pointer is above the start point.
            expanding = event.getY() < startFocusY;
        } else {
            float sumX = 0, sumY = 0;
            for (int i = 0; i < count; i++) {
                if (skipIndex == i) continue;

                sumX += event.getX(i);
                sumY += event.getY(i);
            }
            focusX = sumX / div;
            focusY = sumY / div;
        }

        float devSumX = 0, devSumY = 0;
        for (int i = 0; i < count; i++) {
            if (skipIndex == i) continue;

            devSumX += Math.abs(event.getX(i) - focusX);
            devSumY += Math.abs(event.getY(i) - focusY);
        }
        // The doubled average deviation approximates the pointer distance. Example: fingers at x
        // 100 and 300 give focus 200, deviations of 100 each, and devX 200.
        final float devX = devSumX / div * 2;
        final float devY = devSumY / div * 2;
        final float span;
        if (isGestureActive()) {
            // One-finger modes use only vertical distance. Example: start Y 500 and pointer at 400
            // give span 200.
            span = devY;
        } else {
            span = (float) Math.hypot(devX, devY);
        }

        // Dispatch begin/end events as needed.
        boolean wasInProgress = scaling;
        this.focusX = focusX;
        this.focusY = focusY;
        // A pinch ends when the span drops below scaleSpanSlop or the pointer set changes.
        // One-finger modes end only through the stream-end path above.
        if (!isGestureActive() && scaling
                && (span < scaleSpanSlop || streamComplete3)) {
            listener.onScaleEnd(this);
            scaling = false;
            startSpan = span;
        }

        // Rebasing every span on a pointer change keeps the jump in measured span from being
        // reported as scaling.
        if (streamComplete3) {
            spanX = devX;
            anchorSpanX = devX;
            spanY = devY;
            anchorSpanY = devY;
            this.span = span;
            lastSpan = span;
            startSpan = span;
        }

        final int minSpan = isGestureActive() ? touchSlop : scaleSpanSlop;
        // wasInProgress lets a pinch that a pointer change ended in this same event restart at
        // once, without moving touchSlop. If onScaleStart returns false, scaling stays false and
        // the start is retried on later events.
        if (!scaling && span >= minSpan
                && (wasInProgress || Math.abs(span - startSpan) > touchSlop)) {
            spanX = devX;
            anchorSpanX = devX;
            spanY = devY;
            anchorSpanY = devY;
            this.span = span;
            lastSpan = span;
            gestureStartTime = lastEventTime;
            scaling = listener.onScaleStart(this);
        }

        if (action == MotionEvent.ACTION_MOVE) {
            boolean accept = true;

            spanX = devX;
            spanY = devY;
            this.span = span;

            if (scaling) {
                accept = listener.onScale(this);
            }

            // While not scaling, accept stays true, so lastSpan follows every move.
            if (accept) {
                anchorSpanX = spanX;
                anchorSpanY = spanY;
                lastSpan = span;
                gestureStartTime = lastEventTime;
            }
        }

        return true;
    }

    /**
     * Add a gesture detector so pinch zoom can listen to double tap.
     */
    public void setGestureDetectorEnabled(boolean enabled) {
        this.gestureDetectorEnabled = enabled;

        // The detector is built once and kept. Disabling only stops feeding events to it.
        if (gestureDetectorEnabled && gestureDetector == null) {
            GestureDetector.SimpleOnGestureListener simple =
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            // A double tap anchors the focus at the tap and turns later dragging
                            // into scaling.
                            startFocusX = e.getX();
                            startFocusY = e.getY();
                            state = STATE_DOWN;
                            return true;
                        }
                    };
            gestureDetector = new GestureDetector(context, simple, handler);
        }
    }

    /**
     * Toggles whether dragging with the stylus button held scales.
     */
    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }
}
