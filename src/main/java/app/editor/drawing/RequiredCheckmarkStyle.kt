/*
 * Builds one layered drawable for each checked and selected combination of a fillable checkmark.
 * It also lets a later style change retint all of them. Each create override calls layers with
 * fixed flags, and layers records every result in layerDrawables. updateStyle walks that list and
 * tints layer 1, so it only reaches drawables built before it is called.
 */
package app.editor.drawing

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import com.dratavo.editor.widget.widget.newtool.BaseTool
import resources2.ColorResources

/**
 * Background of a fillable checkmark: the fillable background, the checkmark shape while checked,
 * the selection frame while selected, and the red required mark on top when the field is
 * required. A tint, when given, colours the background layer.
 */
class RequiredCheckmarkStyle(private val isRequired: Boolean, colorRes: Int) : CheckBoxDrawable(colorRes) {

    /**
     * Every drawable built by layers is kept here, so updateStyle can retint ones already handed
     * out.
     */
    private var layerDrawables = mutableListOf<LayerDrawable>()

    private fun background(context: Context, tint: Int?): Drawable {
        val background = ColorDrawable(ContextCompat.getColor(context, ColorResources.layerTintBackground))
        // The tint replaces the colour of this layer; with a null tint the layerTintBackground
        // colour stays.
        tint?.let { background.setTint(it) }
        return background
    }

    private fun shape(context: Context): Drawable =
        ContextCompat.getDrawable(context, colorRes) ?: ColorDrawable(Color.TRANSPARENT)

    private fun frame(context: Context): Drawable =
        SelectionFrameShape(context).createShapeDrawable().constantState!!.newDrawable().mutate()

    /**
     * The checkmark shape, when there is one, always sits at index 1, so updateStyle can tint it.
     */
    private fun layers(context: Context, tint: Int?, checked: Boolean, selected: Boolean): Drawable {
        val layers = mutableListOf(background(context, tint))
        // An unchecked drawable still gets a transparent layer here, so index 1 exists for
        // updateStyle. For example, unchecked and unselected gives three layers: background,
        // transparent, required mark.
        layers.add(if (checked) shape(context) else ColorDrawable(Color.TRANSPARENT))
        if (selected) {
            layers.add(frame(context))
        }
        // Added last, the required mark is drawn above the shape and the frame.
        layers.add(BaseTool.createRequiredMarkRedesign(isRequired))
        val layerDrawable = LayerDrawable(layers.toTypedArray())
        layerDrawables.add(layerDrawable)
        return layerDrawable
    }

    /**
     * The selected argument is ignored; each of these four overrides passes fixed flags.
     */
    override fun createCheckedSelected(context: Context, selected: Boolean, color: Int?): Drawable =
        layers(context, color, checked = true, selected = true)

    override fun createCheckedUnselected(context: Context, selected: Boolean, color: Int?): Drawable =
        layers(context, color, checked = true, selected = false)

    override fun createUncheckedSelected(context: Context, selected: Boolean, color: Int?): Drawable =
        layers(context, color, checked = false, selected = true)

    override fun createUncheckedUnselected(context: Context, selected: Boolean, color: Int?): Drawable =
        layers(context, color, checked = false, selected = false)

    override fun updateStyle(style: Int) {
        layerDrawables.forEach { it.getDrawable(1).setTint(style) }
    }
}
