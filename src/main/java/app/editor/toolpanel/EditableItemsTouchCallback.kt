/*
 * onMove keeps source.items and the adapter's rows in step while a row is dragged. clearView runs
 * once when the drag ends, to rebind all rows and report the order.
 */
package app.editor.toolpanel

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the user reorder the rows of an [EditableItemsAdapter] by dragging them up or down. The
 * move is made in the shared list of [source] and reported through its clear(), like the
 * adapter's own edits. Rows are not swiped away; each row has its own delete button.
 */
class EditableItemsTouchCallback(
    private val adapter: EditableItemsAdapter,
    private val source: ItemSource
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        val items = source.items
        // A position is NO_POSITION while its row waits for an adapter update. Such a move, or one
        // past the list's end, is refused.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION
            || from >= items.size || to >= items.size
        ) {
            return false
        }
        // The item is removed, then inserted: for a, b, c, d and a move from 0 to 2, the list
        // becomes b, c, a, d.
        items.add(to, items.removeAt(from))
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // No swipe directions are enabled.
    }

    /**
     * Each row's delete, text and focus listeners hold the position it was bound at, so the rows
     * are rebound once the drag ends and the new order is reported.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        adapter.notifyDataSetChanged()
        source.clear()
    }

    /**
     * A long press on a row starts its drag.
     */
    override fun isLongPressDragEnabled(): Boolean = true
}
