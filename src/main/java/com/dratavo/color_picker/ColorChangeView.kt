/*
 * Draws a round hue and saturation picker and turns touches into hue and saturation values.
 * onMeasure makes the view square. onSizeChanged fixes the centre and radius and builds the
 * wheel's shader. onDraw paints the wheel and places a marker from the current hue and saturation.
 * Touches and setHueAndSaturation pass through the same normalisation, so hue stays in 0..360 and
 * saturation in 0..1. Until a positive radius is known, drawing and touches do nothing.
 */
package com.dratavo.color_picker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin

/**
 * A hue and saturation wheel: the angle around the centre is the hue, the distance from the centre
 * the saturation (white in the middle, the full colour at the rim). A touch or drag moves the
 * marker and reports the new hue and saturation; brightness is not part of the wheel.
 */
class ColorChangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Hears the normalised values after each touch; setHueAndSaturation never calls it.
     */
    interface OnColorChangeListener {
        fun onColorChanged(hue: Float, saturation: Float)
    }

    var listener: OnColorChangeListener? = null

    /** Degrees, 0..360. */
    var hue = 0f
        private set

    /** 0..1. */
    var saturation = 0f
        private set

    private val wheelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = Color.WHITE
    }
    private val markerShadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 5 * resources.displayMetrics.density
        color = 0x66000000
    }

    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f

    fun setHueAndSaturation(hue: Float, saturation: Float) {
        // Wraps hue into the range even for negatives and full turns: -90 gives ((-90 % 360) +
        // 360) % 360 = 270, 450 gives 90, and 360 gives 0.
        this.hue = ((hue % 360f) + 360f) % 360f
        // A touch outside the wheel clamps to 1, so it still picks the full colour at that angle.
        this.saturation = saturation.coerceIn(0f, 1f)
        // Only redraws; no listener hears of programmatic changes.
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Converts 220 dp to pixels, for example 660 px at density 3.
        val preferred = (DEFAULT_SIZE_DP * resources.displayMetrics.density).toInt()
        // resolveSize returns an EXACTLY size as given, caps the preferred size by an AT_MOST
        // size, and uses the preferred size when the spec is unspecified.
        val width = resolveSize(preferred, widthMeasureSpec)
        val height = resolveSize(preferred, heightMeasureSpec)
        // The smaller side wins so the wheel stays round.
        val size = min(width, height)
        setMeasuredDimension(size, size)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2f
        centerY = h / 2f
        // Insets the wheel by twice the shadow stroke width. At density 3 the stroke is 15 px, so
        // a 660 px view gets a radius of 330 - 30 = 300.
        radius = min(w, h) / 2f - markerShadowPaint.strokeWidth * 2
        // A view too small for a wheel keeps no shader; onDraw and onTouchEvent check the same
        // condition.
        if (radius <= 0f) return
        // Seven stops at 0, 60, …, 300 and 360 degrees; the last wraps to hue 0, so the sweep ends
        // on the colour it began with and shows no seam.
        val hues = IntArray(7) { Color.HSVToColor(floatArrayOf((it * 60f) % 360f, 1f, 1f)) }
        val sweep = SweepGradient(centerX, centerY, hues, null)
        // Opaque white at the centre fades to transparent white at the rim and is composed over
        // the hues. This gives saturation 0 in the middle and full colour at the edge, matching
        // how onTouchEvent reads distance.
        val toWhite = RadialGradient(centerX, centerY, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP)
        wheelPaint.shader = ComposeShader(sweep, toWhite, PorterDuff.Mode.SRC_OVER)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (radius <= 0f) return
        canvas.drawCircle(centerX, centerY, radius, wheelPaint)
        val angle = Math.toRadians(hue.toDouble())
        // Converts polar to screen coordinates: hue 90 with saturation 0.5 puts the marker half a
        // radius straight below the centre, because y grows downwards.
        val markerX = centerX + (cos(angle) * saturation * radius).toFloat()
        val markerY = centerY + (sin(angle) * saturation * radius).toFloat()
        val markerRadius = 8 * resources.displayMetrics.density
        // The wider dark stroke goes first and the white ring on top, so a dark edge shows around
        // the marker on light parts of the wheel.
        canvas.drawCircle(markerX, markerY, markerRadius, markerShadowPaint)
        canvas.drawCircle(markerX, markerY, markerRadius, markerPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false here also refuses ACTION_DOWN, so the view gets none of that gesture's
        // later events.
        if (radius <= 0f) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Keeps a drag on the wheel from scrolling or dragging the sheet it sits in.
                parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
                val dx = event.x - centerX
                val dy = event.y - centerY
                // The sweep gradient starts at 3 o'clock and turns clockwise, as atan2 does in
                // screen coordinates.
                val degrees = Math.toDegrees(atan2(dy, dx).toDouble()).toFloat()
                // Distance over radius gives the saturation. With a radius of 300, dx = 0 and dy =
                // 150 give hue 90 and saturation 0.5.
                setHueAndSaturation(degrees, hypot(dx, dy) / radius)
                // Reports the normalised values, not the raw angle, so a touch up and to the right
                // at -45 degrees arrives as 315.
                listener?.onColorChanged(hue, saturation)
                return true
            }
        }
        // Other actions, such as ACTION_CANCEL, fall to View's default handling.
        return super.onTouchEvent(event)
    }

    private companion object {
        const val DEFAULT_SIZE_DP = 220
    }
}
