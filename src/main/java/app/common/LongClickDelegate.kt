/*
 * The listener receives the wrapped view, not the clicked v, so it sees that view even when this
 * delegate is set on another one.
 */
package app.common

import android.view.View

/**
 * Hands a long click on [view] to [listener] (the toolbar's back and forward images report to
 * the editor screen this way). Without a listener the long click is not consumed.
 */
class LongClickDelegate(
    private val view: View,
    private val listener: View.OnLongClickListener?
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        return listener?.onLongClick(view) ?: false
    }
}
