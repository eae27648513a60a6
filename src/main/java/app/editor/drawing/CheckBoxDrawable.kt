/*
 * Builds a checkbox background that switches drawables by checked and selected state, with
 * subclasses supplying one Drawable for each combination. apply calls buildStateDrawable, which
 * asks each of the four abstract factories for a drawable, registers it in a StateListDrawable
 * under its state pattern, calls updateStyle, and sets the result as the checkbox background.
 * colorRes is kept for subclasses, and the selected flag and colour given to apply reach every
 * factory unchanged.
 */
package app.editor.drawing

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.widget.CheckBox

abstract class CheckBoxDrawable(protected val colorRes: Int) {
    /**
     * Created once per instance, so every apply call adds its entries to this same list and sets
     * this same object as the background; checkboxes that use one instance share it.
     */
    private val stateDrawable = StateListDrawable()

    private fun buildStateDrawable(
        checkBox: CheckBox,
        style: Int,
        selected: Boolean,
        color: Int?
    ): Drawable {
        val context = checkBox.context

        // A negative attribute means the state must be absent, so the four patterns below match
        // each checked/selected combination exactly once.
        val uncheckedUnselectedState = intArrayOf(
            -android.R.attr.state_checked,
            -android.R.attr.state_selected
        )
        stateDrawable.addState(
            uncheckedUnselectedState,
            createUncheckedUnselected(context, selected, color)
        )

        val checkedUnselectedState = intArrayOf(
            android.R.attr.state_checked,
            -android.R.attr.state_selected
        )
        stateDrawable.addState(checkedUnselectedState, createCheckedUnselected(context, selected, color))

        val checkedSelectedState = intArrayOf(
            android.R.attr.state_checked,
            android.R.attr.state_selected
        )
        stateDrawable.addState(checkedSelectedState, createCheckedSelected(context, selected, color))

        val uncheckedSelectedState = intArrayOf(
            -android.R.attr.state_checked,
            android.R.attr.state_selected
        )
        stateDrawable.addState(
            uncheckedSelectedState,
            createUncheckedSelected(context, selected, color))
        updateStyle(style)

        return stateDrawable
    }

    fun apply(checkBox: CheckBox, style: Int, selected: Boolean, color: Int?) {
        checkBox.background = buildStateDrawable(checkBox, style, selected, color)
    }


    abstract fun updateStyle(style: Int)

    protected abstract fun createCheckedSelected(context: Context, selected: Boolean, color: Int?): Drawable

    protected abstract fun createCheckedUnselected(context: Context, selected: Boolean, color: Int?): Drawable

    protected abstract fun createUncheckedSelected(context: Context, selected: Boolean, color: Int?): Drawable

    protected abstract fun createUncheckedUnselected(context: Context, selected: Boolean, color: Int?): Drawable
}
