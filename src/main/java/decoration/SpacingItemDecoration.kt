/*
 * Sets offsets per child: each item gets spacing before it along the list axis, and the last also
 * gets spacing after it, so n items get n+1 equal gaps.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing around the items of a linear list: every item gets the spacing before it, and the
 * last one after it as well, along the list's orientation (horizontal unless its LinearLayoutManager
 * says vertical).
 */
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A child that is being removed or is not yet bound has no adapter position; it gets no
        // offsets.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // Uses state.itemCount, the count for this layout pass, so the last item is recognised
        // even when the adapter is changing.
        val isLast = position == state.itemCount - 1
        // GridLayoutManager extends LinearLayoutManager, so it is handled by its orientation; any
        // other manager counts as horizontal.
        val vertical = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.VERTICAL
        if (vertical) {
            outRect.top = spacing
            outRect.bottom = if (isLast) spacing else 0
        } else {
            outRect.left = spacing
            outRect.right = if (isLast) spacing else 0
        }
    }
}
