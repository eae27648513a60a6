/*
 * Draws a rectangle inset by the radius, filled, then outlined, with a solid dot centred on each
 * inset corner to give rounded-looking corners, and optionally a red triangle at the top-right.
 * draw recolours and restyles the one shared Paint it is given at each step, so a later step
 * paints over an earlier one. Corner and inset geometry is worked out from the canvas clip bounds
 * on every call. The flag Path is a reused field and is reset before each use.
 */
package app.editor.drawing

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.shapes.Shape

/**
 * Shape with rounded corners and optional flag drawing
 */
class CheckmarkShape(
    private val fillColor: Int,
    private val strokeColor: Int,
    private val radius: Float,
    private val showFlag: Boolean
) : Shape() {
    private val path = Path()

    /**
     * Each centre sits radius in from the clip edges; a 40×20 clip with radius 2 gives (2,2),
     * (38,2), (38,18) and (2,18), the same corners as getInsetBounds.
     */
    private fun Canvas.cornerPoints(): Array<PointF> {
        val width = clipBounds.width()
        val height = clipBounds.height()
        return arrayOf(
            PointF().apply { set(radius, radius) },
            PointF().apply { set(width - radius, radius) },
            PointF().apply { set(width - radius, height - radius) },
            PointF().apply { set(radius, height - radius) }
        )
    }

    private fun Canvas.getInsetBounds(): RectF {
        val width = clipBounds.width()
        val height = clipBounds.height()
        return RectF(
            radius,
            radius,
            width - radius,
            height - radius
        )
    }

    private fun Canvas.drawCircle(point: PointF, paint: Paint) {
        drawCircle(point.x, point.y, radius, paint)
    }

    private fun Canvas.drawCorners(paint: Paint) {
        paint.color = strokeColor
        paint.style = Paint.Style.FILL
        cornerPoints().forEach { point ->
            drawCircle(point, paint)
        }
    }


    private fun Canvas.drawFill(paint: Paint) {
        paint.color = fillColor
        paint.style = Paint.Style.FILL
        drawRect(getInsetBounds(), paint)
    }

    private fun Canvas.drawStroke(paint: Paint) {
        paint.color = strokeColor
        paint.style = Paint.Style.STROKE
        // A 1px stroke is centred on the edge of the inset rectangle, so it runs through the
        // corner dot centres.
        paint.strokeWidth = 1f
        drawRect(getInsetBounds(), paint)
    }

    private fun Canvas.drawFlag(paint: Paint) {
        paint.color = Color.parseColor("#E15554")
        paint.style = Paint.Style.FILL

        // Each leg is half the canvas height, capped at 12; a 20-high canvas gives 10. The flag
        // uses the canvas width and height, not the clip bounds used for the rectangle.
        val flagLength = minOf(height / 2f, 12f)
        // Draw flag in top-right corner
        path.reset()
        path.moveTo(width - radius, radius)
        path.lineTo(width - flagLength, radius)
        path.lineTo(width - radius, flagLength)
        path.close()

        drawPath(path, paint)
    }

    /**
     * The fill goes first so the stroke and dots stay visible over it. The flag goes last, so its
     * corner vertex covers part of the top-right dot.
     */
    override fun draw(canvas: Canvas, paint: Paint) {
        with(canvas) {
            drawFill(paint)
            drawStroke(paint)
            drawCorners(paint)
            if (showFlag) drawFlag(paint)
        }
    }

}
