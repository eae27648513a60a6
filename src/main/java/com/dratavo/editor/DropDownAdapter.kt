/*
 * Shows a list of strings as drop-down rows, using the compact or regular row layout chosen at
 * construction, and reports each tap by adapter position through OnItemClickListener. setItems
 * replaces the contents in place and redraws every row.
 */
package com.dratavo.editor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.editor2.R

/**
 * items is the caller's own list. setItems clears and refills it, so the caller sees the same new
 * contents.
 */
internal class DropDownAdapter(
    private val items: ArrayList<String>,
    private val itemClickListener: OnItemClickListener,
    private val compact: Boolean
) : RecyclerView.Adapter<DropDownAdapter.DropDownViewHolder>() {

    interface OnItemClickListener {
        fun onItemSelected(position: Int)
    }

    inner class DropDownViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val textView: TextView = itemView.findViewById(R.id.dropDownItemText)

        internal fun bind(dropdownItem: String) {
            // Empty or whitespace-only entries show the none string. For example, "  " trims to ""
            // and is replaced by that label.
            textView.text = dropdownItem.trim()
                .ifEmpty { itemView.resources.getString(R.string.none) }

            itemView.setOnClickListener {
                // The position is read at tap time, not at bind time, so it follows moves. It is
                // -1 once the row has left the adapter.
                itemClickListener.onItemSelected(bindingAdapterPosition)
            }
        }
    }

    override fun onBindViewHolder(holder: DropDownViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropDownViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(if (compact) R.layout.item_drop_down_compact else R.layout.item_drop_down, parent, false)
        return DropDownViewHolder(view)
    }

    internal fun setItems(list: List<String>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}
