/*
 * Draws a background supplied by the subclass, then an icon and the holder's title side by side,
 * centred as one group in the clip area. draw measures the icon width plus the text width plus 4
 * px of padding. If that fits the clip width, the text is drawn after the icon; otherwise only the
 * icon is drawn, centred on its own. Subclasses supply the background, the icon Drawable and the
 * check colour used for both text and icon. Measuring the text writes colour, size, alignment and
 * typeface into the Paint passed to draw, and that Paint keeps those settings afterwards.
 */
package app.editor.drawing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.shapes.Shape

import kotlin.math.min

abstract class ImageWithTextShape(
    protected val holder: CheckmarkStateDrawable.StyleHolder
) : Shape() {

    protected val styleHolder: CheckmarkStateDrawable.StyleHolder
        get() = holder

    abstract fun drawBackground(canvas: Canvas, paint: Paint)

    /**
     * Called several times in each draw, for measuring and for rendering, so every call should
     * report the same intrinsic size.
     */
    protected abstract fun getIcon(): Drawable

    protected abstract fun getCheckColor(): Int

    final override fun draw(canvas: Canvas?, paint: Paint?) {
        if (canvas == null) return
        if (paint == null) return

        drawBackground(canvas, paint)

        val totalWidth = measureTotalWidth(canvas, paint)
        // The fit test compares against the full clip width, with no outer padding.
        val textFits = totalWidth <= canvas.clipBounds.width()
        if (textFits) {
            drawText(canvas, paint)
        }
        drawIcon(canvas, paint, textFits)
    }

    private fun drawIcon(canvas: Canvas, paint: Paint, textFits: Boolean) {
        val centerY = canvas.clipBounds.centerY()
        val iconSize = measureIcon(canvas)

        val left = if (textFits) {
            computeStartX(canvas, paint)
        } else {
            canvas.clipBounds.centerX() - iconSize.x / 2
        }
        val top = centerY - iconSize.y / 2
        val right = left + iconSize.x
        val bottom = top + iconSize.y

        val rect = Rect(left, top, right, bottom)

        // This is a copy, so these fill settings don't change the caller's paint. With filtering
        // and anti-aliasing off, the bitmap is scaled into rect by nearest pixel.
        val fillPen = Paint(paint).apply {
            this.style = Paint.Style.FILL
            this.color = getCheckColor()
            this.isAntiAlias = false
            this.isFilterBitmap = false
            this.isDither = true
        }

        canvas.drawBitmap(createIconBitmap(), null, rect, fillPen)
    }

    /**
     * Left edge of the icon-plus-text group: in a clip 100 px wide (centre 50) with a 16 px icon
     * and 40 px text, the total is 60, so the start is 50 - 30 = 20.
     */
    private fun computeStartX(canvas: Canvas, paint: Paint): Int {
        val totalWidth = measureTotalWidth(canvas, paint)
        return canvas.clipBounds.centerX() - (totalWidth) / 2
    }

    private fun measureTotalWidth(canvas: Canvas, paint: Paint): Int {
        val textWidth = measureText(canvas, paint).width()
        val iconWidth = measureIcon(canvas).x

        return textWidth + iconWidth + PADDINGS
    }

    /**
     * Unlike CheckmarkDrawable, ratio here is width over height and results are truncated. A 24x24
     * icon in a 100x24 clip gets maxHeight 16 and maxWidth 92, so height = min(16, 16) = 16 and
     * width = 16.
     */
    private fun measureIcon(canvas: Canvas): Point {
        val drawable = getIcon()
        val ratio = drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight
        val maxHeight = canvas.clipBounds.height() - MIN_PADDINGS * 2
        val maxWidth = canvas.clipBounds.width() - MIN_PADDINGS * 2
        val (x, y) = if (maxWidth > maxHeight) {
            val y = min(MAX_ICON_SIZE, maxHeight)
            val x = (y * ratio).toInt()
            x to y
        } else {
            val x = min(MAX_ICON_SIZE, maxWidth)
            val y = (x / ratio).toInt()
            x to y
        }
        return Point(x, y)
    }

    private fun drawText(canvas: Canvas, paint: Paint) {
        val textRect = measureText(canvas, paint)

        val baseline = canvas.clipBounds.centerY().toFloat() + (textRect.height() / 2)
        // With Paint.Align.CENTER, x is the centre of the text. Continuing the 100 px example, 20
        // + 16 + 4 + 20 = 60, so the text spans 40 to 80 and the group from 20 to 80 sits centred
        // on 50.
        val x = computeStartX(canvas, paint) + measureIcon(canvas).x +
                PADDINGS + (textRect.width() / 2)

        canvas.drawText(holder.title, 0, holder.title.length, x.toFloat(), baseline, paint)
    }

    private fun measureText(canvas: Canvas, paint: Paint): Rect {
        setupTextPaint(canvas, paint)
        val textRect = Rect()
        paint.getTextBounds(holder.title, 0, holder.title.length, textRect)
        return textRect
    }

    /**
     * Allocates a new bitmap at the icon's intrinsic size on each draw, and createBitmap needs
     * that size to be positive.
     */
    private fun createIconBitmap(): Bitmap {
        val drawable = getIcon()
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Text size is 12 px or the clip height minus 8, whichever is smaller, so a clip 16 px tall
     * gives a text size of 8.
     */
    private fun setupTextPaint(canvas: Canvas, paint: Paint) {
        val maxHeight = canvas.clipBounds.height() - 2 * MIN_PADDINGS
        val textSize = min(TEXT_SIZE.toFloat(), maxHeight.toFloat())

        paint.color = getCheckColor()
        paint.textSize = textSize
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }

    companion object {
        private const val TEXT_SIZE = 12
        private const val MAX_ICON_SIZE = 16
        private const val PADDINGS = 4
        private const val MIN_PADDINGS = 4
    }
}
