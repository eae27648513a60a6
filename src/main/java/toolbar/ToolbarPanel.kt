/*
 * Tracks which face is shown with barShown and whether the panel is hidden with hidden, and routes
 * every change of face through swap. swap either flips visibility at once or runs two 150 ms
 * slides: the old face sinks by its height, then the new face rises from that offset. The bar
 * getter reads the container's first child, so showBar keeps exactly one child there.
 */
package toolbar

import android.view.View
import android.view.ViewGroup

/**
 * The editor's bottom bar, which has two faces: the row of tools ([itemsView]) and, in its place
 * while a tool is chosen or focused, that tool's own bar (held in [barContainer]). One face shows
 * at a time. When the listener allows animation the new face slides up in place of the old one;
 * either way the listener hears when a swap starts and when it has ended.
 */
class ToolbarPanel(
    private val itemsView: View?,
    private val barContainer: ViewGroup?
) {

    interface ToolbarListener {
        /** Whether swapping the faces is animated. */
        var toolbarAnimationEnabled: Boolean

        fun onToolbarAnimationStart()

        fun onToolbarAnimationEnd()
    }

    var listener: ToolbarListener? = null

    /**
     * Set before swap runs, so the getters answer for the new face even while a slide is under
     * way.
     */
    private var barShown = false
    /**
     * A swap made while hidden leaves both faces gone, and a later setVisible(true) shows the
     * right one.
     */
    private var hidden = false

    /** True while the row of tools is the face shown (or would be, when the panel is hidden). */
    val isItemsShown: Boolean
        get() = !barShown

    /** The tool bar shown now, or null while the row of tools shows. */
    val bar: View?
        get() = if (barShown && barContainer != null && barContainer.childCount > 0) {
            barContainer.getChildAt(0)
        } else {
            null
        }

    /** Puts [bar] in place of the row of tools, or of the tool bar shown before. */
    fun showBar(bar: View) {
        // Without a container nothing changes and no callback fires. The bar is then detached from
        // any old parent, since addView throws for a view that already has one.
        if (barContainer == null) {
            return
        }
        (bar.parent as? ViewGroup)?.removeView(bar)
        // Clearing leaves the new bar as the only child, which the bar getter reads at index 0.
        barContainer.removeAllViews()
        barContainer.addView(bar)
        barShown = true
        // If a bar was already up, the row is gone already, so swap takes its instant path and the
        // new bar simply replaces the old.
        swap(itemsView, barContainer)
    }

    /** Brings the row of tools back; the tool bar is dropped once it has slid out. */
    fun showItems() {
        // Already on the row: no swap runs, so the listener hears no start or end.
        if (!barShown) {
            return
        }
        barShown = false
        // The old bar's views are removed only after the slide out, or at once on the instant
        // path, so they stay visible while leaving.
        swap(barContainer, itemsView) { barContainer?.removeAllViews() }
    }

    /**
     * Hides both faces (as while the keyboard is up) or shows the current one again.
     */
    fun setVisible(visible: Boolean) {
        hidden = !visible
        val shown = if (barShown) barContainer else itemsView
        val other = if (barShown) itemsView else barContainer
        // The other face is made gone in both cases, so at most one face is visible after this
        // call.
        other?.visibility = View.GONE
        shown?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun swap(out: View?, into: View?, afterOut: (() -> Unit)? = null) {
        out?.animate()?.cancel()
        into?.animate()?.cancel()
        out?.translationY = 0f
        into?.translationY = 0f
        // Captured once, so the end goes to the listener that heard the start even if listener is
        // reassigned during the slides.
        val listener = listener
        listener?.onToolbarAnimationStart()
        // A face not laid out yet has height 0, which forces the instant path.
        val distance = (out?.height ?: 0).toFloat()
        // The instant path covers a hidden panel, a missing face, an outgoing face already gone,
        // no height, or animation not enabled (a null listener counts as not enabled).
        if (hidden || out == null || into == null || out.visibility != View.VISIBLE
            || distance <= 0f || listener?.toolbarAnimationEnabled != true
        ) {
            out?.visibility = View.GONE
            afterOut?.invoke()
            into?.visibility = if (hidden) View.GONE else View.VISIBLE
            listener?.onToolbarAnimationEnd()
            return
        }
        // Example: a 120 px row slides down to translationY 120 over 150 ms and goes gone, then
        // the bar starts at 120 and rises to 0 over another 150 ms.
        out.animate().translationY(distance).setDuration(ANIMATION_DURATION).withEndAction {
            out.visibility = View.GONE
            out.translationY = 0f
            afterOut?.invoke()
            into.translationY = distance
            into.visibility = View.VISIBLE
            into.animate().translationY(0f).setDuration(ANIMATION_DURATION).withEndAction {
                // Reported only after both slides, about 300 ms after the start.
                listener.onToolbarAnimationEnd()
            }
        }
    }

    private companion object {
        const val ANIMATION_DURATION = 150L
    }
}
