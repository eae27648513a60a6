/*
 * Shows SelectableItem rows in a RecyclerView and marks the one selected row with a tick and the
 * selected colour. The selection is stored as an item, not an index. getSelectedPosition turns it
 * into a position on every bind, so the selection survives setItems when the new list holds an
 * item with the same first line. Taps, selectByFirstLine and setItems change state and then rebind
 * every row with notifyDataSetChanged.
 */
package app.editor.choice

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.editor.res.LayoutIds
import app.editor.res.ViewIds
import com.dratavo.common_uses.ColorRes

class SelectableItemAdapter(
    private var items: List<SelectableItem>,
    private var selectedItem: SelectableItem?,
    private val onItemSelected: ((Int) -> Unit)?,
    private val selectedColor: Int
) : RecyclerView.Adapter<SelectableItemAdapter.SelectableItemViewHolder>() {

    /**
     * Matches by firstLine only and returns the first hit, or -1 when nothing matches or nothing
     * is selected; for rows A, B, C with B selected it returns 1. It scans the list once for each
     * bound row.
     */
    fun getSelectedPosition(): Int {
        var position = -1
        items.forEachIndexed { index, item ->
            if (item.firstLine == selectedItem?.firstLine) {
                position = index
                return position
            }
        }
        return position
    }

    override fun onBindViewHolder(holder: SelectableItemViewHolder, position: Int) {
        val item = items[position]
        val selectedPosition = getSelectedPosition()
        // Both branches set the tick visibility, so a recycled holder never keeps a tick from an
        // earlier row.
        val selectedColor = if (selectedPosition == position && selectedPosition != -1) {
            holder.tickView.visibility = View.VISIBLE
            selectedColor
        } else {
            holder.tickView.visibility = View.GONE
            ContextCompat.getColor(holder.itemView.context, ColorRes.unselectedColor)
        }

        holder.firstLineView.setTextColor(selectedColor)
        holder.firstLineView.text = item.firstLine

        // Only the withSecondLine layout has this view, and getItemViewType picks that layout
        // exactly when secondLine is non-empty, so the !! holds.
        if (!item.secondLine.isNullOrEmpty()) {
            holder.secondLineView!!.apply {
                text = item.secondLine
                setTextColor(selectedColor)
            }
        }

        // The rebind of every row is what removes the tick from the previously selected row.
        holder.itemView.setOnClickListener {
            selectedItem = items[position]
            onItemSelected?.invoke(position)
            notifyDataSetChanged()
        }

        holder.tickView.imageTintList = ColorStateList.valueOf(selectedColor)

        // The icon is hidden first because holders are recycled. parseColor throws on a colour
        // string it cannot read.
        holder.signerIconView.visibility = View.GONE
        item.iconColor?.let { iconColor ->
            holder.signerIconView.visibility = View.VISIBLE
            holder.signerIconView.imageTintList = ColorStateList.valueOf(Color.parseColor(iconColor))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the layout id returned by getItemViewType, so it is inflated directly.
        val view = inflater.inflate(viewType, parent, false)

        return SelectableItemViewHolder(view)
    }

    fun setItems(items: List<SelectableItem>) {
        this.items = items
        this.notifyDataSetChanged()
    }

    /**
     * When no row has that first line, nothing changes and nothing is rebound.
     */
    fun selectByFirstLine(selectableItemFirstLine: String) {
        val selectable = items.firstOrNull { it.firstLine == selectableItemFirstLine } ?: return
        selectedItem = selectable
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return if (!items[position].secondLine.isNullOrEmpty()) {
            LayoutIds.withSecondLine
        } else {
            LayoutIds.withoutSecondLine
        }
    }

    inner class SelectableItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val firstLineView: TextView = itemView.findViewById(ViewIds.firstLine)
        /**
         * This is nullable because findViewById returns null in the layout without a second line.
         */
        val secondLineView: TextView? = itemView.findViewById(ViewIds.secondLine)
        val tickView: ImageView = itemView.findViewById(ViewIds.tick)
        val signerIconView: ImageView = itemView.findViewById(ViewIds.signerIcon)
    }

    class SelectableItem(
        val firstLine: String,
        val secondLine: String? = null,
        val iconColor: String? = null
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            (other as SelectableItem).let {
                return it.firstLine == firstLine && it.secondLine == secondLine
            }
        }

        /**
         * The write order must match the read order in createFromParcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(firstLine)
            out.writeString(secondLine)
            out.writeString(iconColor)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SelectableItem> = SelectableItemCreator()
        }

        class SelectableItemCreator : Parcelable.Creator<SelectableItem> {

            override fun createFromParcel(parcel: Parcel): SelectableItem =
                SelectableItem(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<SelectableItem?> = arrayOfNulls(size)
        }
    }
}
