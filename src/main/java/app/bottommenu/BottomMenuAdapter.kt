/*
 * Shows a list of menu items as rows, each displaying the item's text plus a marker image that is
 * visible only while the item is set, and forwards a row tap to an optional listener. The list can
 * be swapped through setItems, which redraws every row. There is a single view type, 1, backed by
 * one layout.
 */
package app.bottommenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import resources.IdRes
import resources.LayoutIds

class BottomMenuAdapter(
  items: List<BottomMenuDialogFragment.BottomMenuItem>,
  private val listener: ItemClickListener?
) : RecyclerView.Adapter<BottomMenuAdapter.BaseItemViewHolder>() {

  /**
   * Held as a var so setItems can replace it; view holders read from it at bind time rather than
   * keeping their own copy.
   */
  private var items: List<BottomMenuDialogFragment.BottomMenuItem> = items

  companion object {
    private val layoutByViewType: Map<Int, Int> = mapOf(
      1 to LayoutIds.itemLayout
    )
  }

  fun getItems(): List<BottomMenuDialogFragment.BottomMenuItem> = items

  fun setItems(items: List<BottomMenuDialogFragment.BottomMenuItem>) {
    this.items = items
    // The whole list is replaced with no diffing, so every visible row is rebound.
    notifyDataSetChanged()
  }

  /**
   * Every element is a BottomMenuItem, so this always yields 1.
   */
  override fun getItemViewType(position: Int): Int = when (items[position]) {
    is BottomMenuDialogFragment.BottomMenuItem -> 1
  }

  override fun getItemCount(): Int = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    // The !! throws for any view type without a layout entry, and only 1 is mapped.
    val view =
      inflater.inflate(layoutByViewType[viewType]!!, parent, false)
    return if (viewType == 1) {
      ItemViewHolder(view)
    } else {
      throw Exception("Deal with done dialog for Single Forms")
    }
  }

  override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
    holder.bind(position)
  }

  abstract inner class BaseItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(position: Int)
  }

  inner class ItemViewHolder(itemView: View) : BaseItemViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(IdRes.title)
    private val switchView: ImageView = itemView.findViewById(IdRes.switchView)

    override fun bind(position: Int) {
      // The click lambda captures the item as it was at this bind, so it refers to the list that
      // was current then.
      val item = items[position]
      titleView.text = item.text
      switchView.visibility = if (item.isSet) View.VISIBLE else View.GONE
      itemView.setOnClickListener { dispatchItemClick(item, it) }
    }

    private fun dispatchItemClick(item: BottomMenuDialogFragment.BottomMenuItem, view: View) {
      // With no listener the tap does nothing.
      listener?.onItemClick(item)
    }
  }

  interface ItemClickListener {
    fun onItemClick(item: BottomMenuDialogFragment.BottomMenuItem)
  }
}
