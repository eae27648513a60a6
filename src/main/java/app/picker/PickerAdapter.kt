/*
 * Subclasses supply only a label and a pick callback; the adapter owns the list and the current
 * choice. A row is checked when its item equals selected, so a null selection, or one not in the
 * list, checks no row.
 */
package app.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.editor2.databinding.V2ItemListFontsBinding

/**
 * A single-choice list for the text settings pickers: one row per item, a radio button marking the
 * selected one. A tap selects the row and reports its item through [onItemPicked].
 */
abstract class PickerAdapter<T>(
    private val items: List<T>,
    private var selected: T?
) : RecyclerView.Adapter<PickerAdapter.PickerViewHolder>() {

    /** The text a row shows for its item. */
    protected abstract fun labelOf(item: T): String

    protected abstract fun onItemPicked(item: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickerViewHolder =
        PickerViewHolder(V2ItemListFontsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PickerViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvFontName.text = labelOf(item)
        holder.binding.radioButton.isChecked = item == selected
        val pick = {
            // Read at tap time, so a row that moved since binding reports its current item.
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) {
                val picked = items[current]
                // The choice is stored and every row rebound before the callback fires, so the old
                // check clears and the new one shows before the listener runs.
                selected = picked
                notifyDataSetChanged()
                onItemPicked(picked)
            }
        }
        holder.itemView.setOnClickListener { pick() }
        // The radio button handles its own clicks rather than passing them to the row, so it needs
        // the same handler.
        holder.binding.radioButton.setOnClickListener { pick() }
    }

    override fun getItemCount(): Int = items.size

    class PickerViewHolder(val binding: V2ItemListFontsBinding) : RecyclerView.ViewHolder(binding.root)
}
