/*
 * Unselected face of the checkmark tile. It fills the whole canvas with the holder's colour, or
 * with a themed background when colorHex is null, and can paint a red triangle flush in the
 * top-right corner. It reports white as the check colour and the holder's secondary drawable as
 * the icon.
 */
package app.editor.drawing

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import resources.CheckmarkColors

class CornerFlagCheckmark(
    holder: CheckmarkStateDrawable.StyleHolder,
) : ImageWithTextShape(holder) {

    private val fillColor: Int = Color.WHITE
    private val flagPath = Path()

    override fun drawBackground(canvas: Canvas, paint: Paint) {
        // toColorInt throws IllegalArgumentException on a malformed hex string. The fallback needs
        // the weak context to still be alive.
        val bgColor = holder.colorHex?.toColorInt()
            ?: ContextCompat.getColor(holder.contextRef.get()!!, CheckmarkColors.unselectedBackground)
        canvas.drawColor(bgColor)

        if (holder.showFlag) {
            paint.color = "#E15554".toColorInt()
            paint.style = Paint.Style.FILL

            // Same flag geometry as CheckmarkShape but with no radius inset. On a 20-high canvas
            // the triangle spans (w,0), (w-10,0) and (w,10).
            val flagLength = minOf(canvas.height / 2f, 12f)

            // Draw flag in top-right corner
            flagPath.reset()
            flagPath.moveTo(canvas.width.toFloat(), 0f)
            flagPath.lineTo(canvas.width - flagLength, 0f)
            flagPath.lineTo(canvas.width.toFloat(), flagLength)
            flagPath.close()
            canvas.drawPath(flagPath, paint)
        }
    }

    override fun getCheckColor(): Int = fillColor

    override fun getIcon(): Drawable {
        return holder.secondaryDrawable
    }
}
