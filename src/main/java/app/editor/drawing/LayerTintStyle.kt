/*
 * Supplies the check-box drawable for each checked/selected combination. Unchecked unselected is a
 * themed background, optionally tinted; checked unselected stacks the subType drawable over that
 * background; both selected states are transparent. Only the most recent checked-unselected
 * LayerDrawable is kept, so updateStyle recolours that one alone and does nothing before it
 * exists.
 */
package app.editor.drawing

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import resources2.ColorResources

class LayerTintStyle(colorRes: Int) : CheckBoxDrawable(colorRes) {
    private var layerDrawable: LayerDrawable? = null

    override fun createCheckedSelected(context: Context, selectedStyle: Boolean, tint: Int?): Drawable {
        return ColorDrawable(Color.TRANSPARENT)
    }

    override fun createCheckedUnselected(context: Context, selectedStyle: Boolean, tint: Int?): Drawable {
        val background = ColorDrawable(ContextCompat.getColor(context, ColorResources.layerTintBackground))
        // The tint recolours only the background; the shape keeps its own colours until
        // updateStyle.
        tint?.let { background.setTint(it) }

        val shape =  ContextCompat.getDrawable(context, colorRes)
        this.layerDrawable = LayerDrawable(arrayOf(background, shape))
        return this.layerDrawable!!
    }

    override fun createUncheckedUnselected(context: Context, selectedStyle: Boolean, tint: Int?): Drawable {
        val background = ColorDrawable(ContextCompat.getColor(context, ColorResources.layerTintBackground))
        tint?.let { background.setTint(it) }
        return background
    }

    override fun createUncheckedSelected(context: Context, selectedStyle: Boolean, tint: Int?): Drawable {
        return ColorDrawable(Color.TRANSPARENT)
    }

    override fun updateStyle(color: Int) {
        // Index 1 is the shape, because the background was added first.
        layerDrawable?.getDrawable(1)?.setTint(color)
    }

}
