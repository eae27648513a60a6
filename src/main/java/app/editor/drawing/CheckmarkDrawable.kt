/*
 * Draws checkbox backgrounds as ShapeDrawables whose look depends only on the selected state. Both
 * selected states get a faint fill, an inset border, four corner dots and the icon. Both
 * unselected states get a solid fill, a full-size border and the icon turned white. Each shape
 * draws onto the canvas it is handed, reuses the ShapeDrawable's Paint, and loads the icon from
 * colorRes on every draw. A null colour falls back to the CheckmarkColors resources, and sizes are
 * in pixels except the border width, which goes through dpToPx.
 */
package app.editor.drawing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.Shape

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.dratavo.common_uses.dpToPx

import kotlin.math.min
import kotlin.math.roundToInt

import resources.CheckmarkColors

class CheckmarkDrawable(colorRes: Int) : CheckBoxDrawable(colorRes) {

    override fun updateStyle(style: Int) {
    }

    override fun createCheckedSelected(
        context: Context,
        selected: Boolean,
        color: Int?
    ): Drawable {
        return createCheckedDrawable(context, color)
    }

    override fun createCheckedUnselected(
        context: Context,
        selected: Boolean,
        color: Int?
    ): Drawable {
        return createFilteredDrawable(context, color)
    }

    /**
     * Unchecked but selected looks the same as checked and selected, and none of the four
     * factories reads the selected argument.
     */
    override fun createUncheckedSelected(
        context: Context,
        selected: Boolean,
        color: Int?
    ): Drawable {
        return createCheckedDrawable(context, color)
    }

    override fun createUncheckedUnselected(
        context: Context,
        selected: Boolean,
        color: Int?
    ): Drawable {
        return createFilteredDrawable(context, color)
    }

    /**
     * Fits the icon into the clip area minus 4 px on each side, keeps the aspect ratio, and caps
     * the side along the shorter dimension at 16 px. For example, with ratio = height/width, a
     * 24x12 icon (ratio 0.5) in a 40x20 clip gives maxHeight 12 and maxWidth 32, so it takes the
     * wider branch: height = min(16, 12) = 12 and width = 12 / 0.5 = 24.
     */
    private fun computeIconSize(canvas: Canvas, drawable: Drawable): Point {
        val ratio = drawable.intrinsicHeight.toFloat() / drawable.intrinsicWidth
        val maxHeight = canvas.clipBounds.height() - MIN_PADDINGS * 2
        val maxWidth = canvas.clipBounds.width() - MIN_PADDINGS * 2
        val (x, y) = if (maxWidth > maxHeight) {
            val y = min(MAX_ICON_SIZE, maxHeight)
            val x = (y / ratio).roundToInt()
            x to y
        } else {
            val x = min(MAX_ICON_SIZE, maxWidth)
            val y = (x * ratio).roundToInt()
            x to y
        }
        return Point(x, y)
    }

    private fun createCheckedDrawable(context: Context, color: Int?): Drawable {
        val shape = object : Shape() {
                override fun draw(canvas: Canvas?, paint: Paint?) {
                    if (canvas == null) return
                    if (paint == null) return

                    // Layer order matters here: the fill goes first, then the border and dots,
                    // with the icon on top.
                    drawAlphaFill(context, canvas, color)

                    // The border is inset by the corner circle radius
                    var rect = canvas.clipBounds
                    rect = Rect(
                        rect.left + CIRCLE_HALF_SIZE.toInt(), rect.top + CIRCLE_HALF_SIZE.toInt(),
                        rect.right - CIRCLE_HALF_SIZE.toInt(), rect.bottom - CIRCLE_HALF_SIZE.toInt()
                    )
                    drawBorder(context, canvas, paint, rect, color)
                    // drawCorners puts its circle centres 2 px in from the clip's width and
                    // height; for a clip starting at 0,0 these are the corners of the inset border
                    // above.
                    drawCorners(context, canvas, paint, color)
                    drawIcon(context, canvas, paint, color)
                }
            }

        return ShapeDrawable(shape)
    }

    /**
     * The border here uses the full clip rect, and a stroke straddles its rect edge, so half of
     * the stroke falls outside the clip.
     */
    private fun createFilteredDrawable(context: Context, color: Int?): Drawable {
        val shape = object : Shape() {
                override fun draw(canvas: Canvas?, paint: Paint?) {
                    if (canvas == null) return
                    if (paint == null) return

                    drawSolidBackground(context, canvas, color)

                    val rect = canvas.clipBounds

                    drawBorder(context, canvas, paint, rect, color)

                    // SRC_ATOP with white keeps the icon's alpha but paints every visible pixel
                    // white. The previous filter is saved and then restored after drawIcon because
                    // the ShapeDrawable reuses this Paint on its next draw.
                    val originColorFilter = paint.colorFilter
                    paint.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)

                    drawIcon(context, canvas, paint, color)

                    paint.colorFilter = originColorFilter
                }
            }

        return ShapeDrawable(shape)
    }

    /**
     * With a colour, fills with it at alpha 10 out of 255, so only a faint tint shows; without
     * one, uses the CheckmarkColors.FILL resource as it is.
     */
    private fun drawAlphaFill(context: Context, canvas: Canvas, color: Int?) {
        canvas.drawColor(
            if (color != null) ColorUtils.setAlphaComponent(color, 10)
            else ContextCompat.getColor(context, CheckmarkColors.FILL)
        )
    }

    private fun drawSolidBackground(context: Context, canvas: Canvas, color: Int?) {
        canvas.drawColor(color ?: ContextCompat.getColor(context, CheckmarkColors.DEFAULT))
    }

    /**
     * Leaves the paint in STROKE style with this width and colour; the later steps set the style
     * and colour they need again.
     */
    private fun drawBorder(
        context: Context,
        canvas: Canvas,
        paint: Paint,
        rect: Rect,
        color: Int?
    ) {
        val color = color ?: ContextCompat.getColor(context, CheckmarkColors.DEFAULT)
        println("LOOOL drawBorder")
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = CHECKMARK_BORDER_SIZE.dpToPx(context)
        paint.color = color
        canvas.drawRect(rect, paint)
    }

    private fun drawCorners(
        context: Context,
        canvas: Canvas,
        paint: Paint,
        color: Int?
    ) {
        val width = canvas.clipBounds.width()
        val height = canvas.clipBounds.height()

        val points = Array(4) { PointF() }
        points[0].set(CIRCLE_HALF_SIZE, CIRCLE_HALF_SIZE)
        points[1].set(width - CIRCLE_HALF_SIZE, CIRCLE_HALF_SIZE)
        points[2].set(width - CIRCLE_HALF_SIZE, height - CIRCLE_HALF_SIZE)
        points[3].set(CIRCLE_HALF_SIZE, height - CIRCLE_HALF_SIZE)

        paint.style = Paint.Style.FILL
        paint.color = color ?: ContextCompat.getColor(context, CheckmarkColors.DEFAULT)

        for (point in points) {
            canvas.drawCircle(
                point.x,
                point.y,
                CIRCLE_HALF_SIZE,
                paint
            )
        }
    }

    /**
     * Loads the icon from colorRes on every draw, and the !! throws if getDrawable returns null; a
     * non-null colour tints the instance before it is measured and drawn.
     */
    private fun drawIcon(
        context: Context,
        canvas: Canvas,
        paint: Paint,
        color: Int?
    ) {
        val drawableRaw = ContextCompat.getDrawable(context, colorRes)!!
        val state = drawableRaw.constantState
        val drawable = if (state != null) {
            state.newDrawable(context.resources) ?: drawableRaw
        } else drawableRaw

        if (color != null) {
            drawable.setTint(color)
        }

        val clipRect = canvas.clipBounds
        val size = computeIconSize(canvas, drawable)

        // Integer halving drops a pixel on odd sizes: a 15x15 icon centred at 20,20 gets the rect
        // 13 to 27, which is 14 px wide.
        val halfWidth = size.x / 2;
        val halfHeight = size.y / 2;
        val centerX = clipRect.centerX()
        val centerY = clipRect.centerY()

        val top = centerY - halfHeight
        val bottom = centerY + halfHeight
        val left = centerX - halfWidth
        val right = centerX + halfWidth

        val rect = Rect(left, top, right, bottom)
        val bitmap = drawable.toBitmap()

        // The bitmap is rendered at intrinsic size and then scaled into rect; with filtering and
        // anti-aliasing off, scaling picks the nearest pixels. These flags stay set on the shared
        // paint.
        paint.isDither = true
        paint.isAntiAlias = false
        paint.isFilterBitmap = false
        canvas.drawBitmap(bitmap, null, rect, paint)
    }

    /**
     * Needs a positive intrinsic width and height, because Bitmap.createBitmap rejects zero or
     * negative sizes, so a drawable reporting -1 would throw here.
     */
    private fun Drawable.toBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(
            this.intrinsicWidth,
            this.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        this.setBounds(0, 0, canvas.width, canvas.height)
        this.draw(canvas)

        return bitmap
    }

    /**
     * MAX_ICON_SIZE caps the icon side, MIN_PADDINGS is the clear space on each side and
     * CIRCLE_HALF_SIZE is the corner dot radius, all in pixels; CHECKMARK_BORDER_SIZE goes through
     * dpToPx.
     */
    companion object {

        private const val MAX_ICON_SIZE = 16
        private const val MIN_PADDINGS = 4
        private const val CIRCLE_HALF_SIZE = 2f
        private const val CHECKMARK_BORDER_SIZE = 1

    }
}
