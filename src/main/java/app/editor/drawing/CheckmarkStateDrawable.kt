/*
 * Builds a two-state drawable for a checkmark tile: it shows a CornerFlagCheckmark when the view
 * is not selected and a SelectedCheckmark when it is. Each is wrapped in a ShapeDrawable, and both
 * read one StyleHolder. StyleHolder loads the title and both drawables from the context at
 * construction, then holds the context only weakly for later colour lookups.
 */
package app.editor.drawing

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

/**
 * StateListDrawable switching between the unselected and selected checkmark shapes
 */
class CheckmarkStateDrawable(
    holder: StyleHolder
) : StateListDrawable() {
    /**
     * The two state sets are mutually exclusive, so exactly one entry matches any view state.
     */
    init {
        addState(
            intArrayOf(-android.R.attr.state_selected),
            ShapeDrawable(CornerFlagCheckmark(holder))
        )
        addState(
            intArrayOf(android.R.attr.state_selected),
            ShapeDrawable(SelectedCheckmark(holder))
        )
    }

    class StyleHolder(
        context: Context,
        titleRes: Int,
        primaryDrawableRes: Int,
        secondaryDrawableRes: Int,
        val colorHex: String?,
        val showFlag: Boolean
    ) {
        /**
         * get() returns null once the context has been collected. The shapes dereference it with
         * !!.
         */
        val contextRef = WeakReference(context)
        /**
         * Takes a new instance from the constant state when one exists, otherwise keeps the loaded
         * drawable. The !! throws if the resource id yields no drawable.
         */
        val primaryDrawable: Drawable =
            run {
                val drawable =
                    ContextCompat.getDrawable(context, primaryDrawableRes)!!
                val cs = drawable.constantState
                if (cs != null) {
                    cs.newDrawable(context.resources) ?: drawable
                } else {
                    drawable
                }
            }
        /**
         * Loaded the same way as primaryDrawable.
         */
        val secondaryDrawable: Drawable =
            run {
                val drawable =
                    ContextCompat.getDrawable(context, secondaryDrawableRes)!!
                val cs = drawable.constantState
                if (cs != null) {
                    cs.newDrawable(context.resources) ?: drawable
                } else {
                    drawable
                }
            }
        val title: String = context.getString(titleRes)
    }

}
