/*
 * Binds each tool type to a row showing its icon and title, and tracks one selected row by index.
 * A click finds the row's item through the view tag written in bindItem, moves selectedIndex and
 * rebinds both affected rows. applyColor sets the accent used for the selected row and a faint
 * version for the others, then rebinds everything.
 */
package editor.toolbar

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.common_uses.ColorRes
import com.dratavo.editor2.databinding.FillableToolConstructorBottomBarListItemViewBinding
import editor.tool.ToolType as FillableToolConstructorItem
import res.LayoutIds

/**
 * Every row lists `FillableToolConstructorItem.getAllTypes()`. `selectedIndex` marks at most one
 * highlighted row.
 */
class ToolBarAdapter : RecyclerView.Adapter<ToolBarAdapter.ItemViewHolder>() {

    companion object {
        /**
         * Rebinds the old row first, then the new one, so the highlight moves. Example: with row 2
         * selected, a click on row 5 refreshes row 2, sets selectedIndex to 5 and refreshes row 5.
         * indexOf returns the first matching position in items.
         */
        private fun onItemClick(viewItem: View, mAdapter: ToolBarAdapter, v: View) {
            val item = viewItem.tag as FillableToolConstructorItem
            val position = mAdapter.items.indexOf(item)
            mAdapter.notifyItemChanged(mAdapter.selectedIndex)

            mAdapter.selectedIndex = position
            mAdapter.notifyItemChanged(position)
        }
    }

    private var tintColor = 0
    private var color = 0
    val items: List<FillableToolConstructorItem> = FillableToolConstructorItem.getAllTypes()
    /**
     * -1 means no row is selected, so no position equals it while binding.
     */
    private var selectedIndex = -1
    val selectedPosition: Int
        get() = selectedIndex

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: FillableToolConstructorBottomBarListItemViewBinding =
            FillableToolConstructorBottomBarListItemViewBinding.bind(itemView)

        fun bindItem(position: Int) {
            val item = items[position]
            binding.root.tag = item
            binding.icon.setImageResource(item.titleRes)
            binding.title.setText(item.stringRes)
            // Tinting applies only after applyColor has set tintColor. The selected row gets the
            // full color with a white icon; other rows get the faint tint and the theme's tool
            // icon color.
            binding.border.isSelected = selectedIndex == position
            if (tintColor != 0) {
                binding.border.backgroundTintList =
                    ColorStateList.valueOf(if (selectedIndex == position) color else tintColor)
                binding.icon.imageTintList = ColorStateList.valueOf(
                    if (selectedIndex == position) {
                        Color.WHITE
                    } else {
                        ContextCompat.getColor(itemView.context, ColorRes.toolIconColor)
                    }
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(LayoutIds.fillable_tool_constructor_bottom_bar_list_item_view, parent, false)
        // The listener is attached once per created view and reads the tag at click time, so it
        // follows whatever item the recycled view was last bound to.
        itemView.setOnClickListener { v -> onItemClick(itemView, this, v) }
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bindItem(position)
    }


    override fun getItemCount() = items.size


    /**
     * Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
     * IllegalArgumentException otherwise. The tint keeps the RGB with alpha 30 of 255; for
     * example, #FF0000 gives color 0xFFFF0000 and tintColor 0x1EFF0000.
     */
    fun applyColor(colorHex: String) {
        color = Color.parseColor(colorHex)
        tintColor = ColorUtils.setAlphaComponent(color, 30)
        notifyDataSetChanged()
    }
}
