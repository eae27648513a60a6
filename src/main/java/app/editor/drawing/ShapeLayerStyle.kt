/*
 * Supplies check-box drawables in which the subType drawable is the mark. Checked unselected shows
 * the mark alone; unchecked selected shows a SelectionFrameShape; checked selected stacks the mark
 * under that frame; unchecked unselected is transparent. The latest mark instances are kept so
 * updateStyle can tint them.
 */
package app.editor.drawing

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat

class ShapeLayerStyle(colorRes: Int) : CheckBoxDrawable(colorRes) {

    private var shapeDrawable: Drawable? = null
    private var layerDrawable: LayerDrawable? = null

    override fun createCheckedSelected(context: Context, selectedStyle: Boolean, tint: Int?): Drawable {
        // The frame is layer 1, drawn over the mark at layer 0, and updateStyle tints only layer
        // 0.
        this.layerDrawable = LayerDrawable(arrayOf(
            ContextCompat.getDrawable(context, colorRes),
            createUncheckedSelected(context, selectedStyle = selectedStyle, tint)
        ))
        return this.layerDrawable!!
    }

    override fun createCheckedUnselected(context: Context, selectedStyle: Boolean, tint: Int?): Drawable {
        this.shapeDrawable = ContextCompat.getDrawable(context, colorRes)
        return this.shapeDrawable!!
    }

    override fun createUncheckedSelected(context: Context, selectedStyle: Boolean, tint: Int?): Drawable {
        // newDrawable().mutate() gives each returned frame its own state, so changing one does not
        // change others built from the same constant state.
        return SelectionFrameShape(context).createShapeDrawable().constantState!!.newDrawable().mutate()
    }

    override fun createUncheckedUnselected(context: Context, selectedStyle: Boolean, tint: Int?): Drawable {
        return ColorDrawable(Color.TRANSPARENT)
    }

    override fun updateStyle(color: Int) {
        shapeDrawable?.setTint(color)
        layerDrawable?.getDrawable(0)?.setTint(color)
    }
}
