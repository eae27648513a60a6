/*
 * Supplies check-box drawables on a themed solid background. Unchecked unselected is just the
 * background; checked unselected stacks the subType drawable over it; both selected states are
 * transparent. Only the latest checked-unselected layer is kept, so updateStyle tints that shape
 * and does nothing before it exists.
 */
package app.editor.drawing

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import resources2.ColorResources

class SolidColorStyle(colorRes: Int) : CheckBoxDrawable(colorRes) {

    private var layerDrawable: LayerDrawable? = null

    override fun createCheckedSelected(context: Context, selectedStyle: Boolean, tint: Int?): Drawable {
        return ColorDrawable(Color.TRANSPARENT)
    }

    override fun createCheckedUnselected(context: Context, selectedStyle: Boolean, tint: Int?): Drawable {
        // Unlike LayerTintStyle, the background takes no tint; the tint argument is unused in
        // every state.
        val background = ColorDrawable(ContextCompat.getColor(context, ColorResources.solidColorBackground))
        val shape =  ContextCompat.getDrawable(context, colorRes)
        this.layerDrawable = LayerDrawable(arrayOf(background, shape))
        return this.layerDrawable!!
    }

    override fun createUncheckedUnselected(context: Context, selectedStyle: Boolean, tint: Int?): Drawable {
        return ColorDrawable(ContextCompat.getColor(context, ColorResources.solidColorBackground))
    }

    override fun createUncheckedSelected(context: Context, selectedStyle: Boolean, tint: Int?): Drawable {
        return ColorDrawable(Color.TRANSPARENT)
    }

    override fun updateStyle(color: Int) {
        // Layer 1 is the shape, added after the background.
        layerDrawable?.getDrawable(1)?.setTint(color)
    }

}
