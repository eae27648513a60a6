/*
 * Selected face of the checkmark tile: a CheckmarkShape with radius 2, a faint highlight fill, a
 * border and an optional flag. With colorHex set, the check colour, the border and the icon tint
 * all come from that colour, and the fill is the same colour at alpha 10. Without it, three themed
 * colours are read through the weak context.
 */
package app.editor.drawing

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import resources.CheckmarkColors

/**
 * Selected state: framed shape with corner dots and an optional flag
 */
class SelectedCheckmark(holder: CheckmarkStateDrawable.StyleHolder) : ImageWithTextShape(holder) {

    /**
     * Colours are resolved once at construction, so later changes to colorHex or the theme are not
     * picked up.
     */
    private val fillColor: Int = if (holder.colorHex != null) {
        holder.colorHex.toColorInt()
    } else {
        ContextCompat.getColor(holder.contextRef.get()!!, CheckmarkColors.selectedCheck)
    }

    private val highlightColor: Int = if (holder.colorHex != null) {
        // An alpha of 10 out of 255 leaves the highlight about 4% opaque.
        androidx.core.graphics.ColorUtils.setAlphaComponent(holder.colorHex.toColorInt(), 10)
    } else {
        ContextCompat.getColor(holder.contextRef.get()!!, CheckmarkColors.selectedFill)
    }

    private val borderColor: Int = if (holder.colorHex != null) {
        holder.colorHex.toColorInt()
    } else {
        ContextCompat.getColor(holder.contextRef.get()!!, CheckmarkColors.selectedBorder)
    }

    private val flagShape = CheckmarkShape(
        highlightColor,
        borderColor,
        2f,
        holder.showFlag)

    override fun drawBackground(canvas: Canvas, paint: Paint) {
        flagShape.draw(canvas, paint)
    }

    override fun getCheckColor(): Int = fillColor

    /**
     * Tints the holder's primary drawable in place on each call. With no colorHex, no tint is
     * applied and the drawable keeps whatever tint it already has.
     */
    override fun getIcon(): Drawable {
        holder.primaryDrawable.apply {
            holder.colorHex?.toColorInt()?.let {
                setTint(it)
            }
        }

        return holder.primaryDrawable
    }

    companion object
}
