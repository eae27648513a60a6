/*
 * Adds even gaps between grid cells and skips the first headerCount positions, which get no
 * offsets.
 */
package formcategory

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
    private val headerCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Counts from the first non-header item, so with one header, position 1 is column 0.
        val adapterPosition = parent.getChildAdapterPosition(view) - headerCount

        if (adapterPosition >= 0) {
            val column = adapterPosition % spanCount

            if (includeEdge) {
                // Splits the spacing so every column gets the same total width. With spanCount 2
                // and spacing 24, column 0 gets left 24 and right 12, and column 1 gets left 12
                // and right 24, so each outer edge and the middle gap are all 24.
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount

                if (adapterPosition < spanCount) {
                    outRect.top = spacing
                }
                outRect.bottom = spacing
            } else {
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                if (adapterPosition >= spanCount) {
                    outRect.top = spacing
                }
            }
        } else {
            // Header items get no spacing.
            outRect.left = 0
            outRect.right = 0
            outRect.top = 0
            outRect.bottom = 0
        }
    }
}
