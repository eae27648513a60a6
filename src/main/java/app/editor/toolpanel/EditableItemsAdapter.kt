package app.editor.toolpanel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.KeyboardUtils
import com.dratavo.editor2.R
import com.dratavo.editor2.databinding.FillableToolConstructorDialogItemsListViewHolderLayoutBinding

/**
 * Lists and edits itemsCallback.items in place. Each delete or focus loss rewrites that list and
 * rebinds every row.
 */
class EditableItemsAdapter(
    private val itemsCallback: ItemSource
) : RecyclerView.Adapter<EditableItemsAdapter.ItemViewHolder>() {

    var focusLastItem = false

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(itemsCallback, position, focusLastItem)

        // One-shot flag. It is cleared after the first bind that sees it set, so only the holder
        // bound in that call gets focusLast = true.
        if (focusLastItem) {
            focusLastItem = !focusLastItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.fillable_tool_constructor_dialog_items_list_view_holder_layout,
            parent,
            false
        )
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int = itemsCallback.items.size

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = FillableToolConstructorDialogItemsListViewHolderLayoutBinding.bind(itemView)

        fun bind(itemsCallback: ItemSource, position: Int, focusLast: Boolean) {
            binding.title.setText(itemsCallback.items[position])
            binding.delete.setOnClickListener {
                // position was captured when the row was bound. notifyDataSetChanged rebinds all
                // rows so their listeners get the shifted positions.
                // Focus is cleared first, so this row's edit is committed before the list shifts.
                KeyboardUtils.hideKeyboard(binding.title)
                itemsCallback.items.removeAt(position)

                notifyDataSetChanged()

                itemsCallback.clear()
            }
            binding.title.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // A delete may have shortened the list before this row lost focus, so the
                    // row's current adapter position is read and checked first.
                    val currentPosition = adapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION && currentPosition < itemsCallback.items.size) {
                        itemsCallback.items[currentPosition] = binding.title.text.toString()
                    }

                    // Drop emptied items once the edit is committed
                    binding.title.post {
                        // Posted so the list is not pruned and rebound while the focus-change
                        // callback is still running.
                        itemsCallback.items.removeAll { string ->
                            string.isEmpty()
                        }

                        notifyDataSetChanged()
                        itemsCallback.clear()
                    }
                }
            }

            if (focusLast) {
                if (position == itemCount - 1) {
                    binding.title.requestFocus()
                    // Posted so the keyboard is shown after the focus request has taken effect.
                    binding.title.post {
                        KeyboardUtils.showKeyboard(binding.title)
                    }
                }
            }
        }
    }
}
