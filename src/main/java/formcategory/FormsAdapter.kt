/*
 * Adapts a mixed list of catalog headers and forms. submitItems replaces the list and animates the
 * change through DiffUtil. getItemViewType maps each item to its layout id, onCreateViewHolder
 * inflates that same layout and picks TitleViewHolder or FormViewHolder, and onBindViewHolder then
 * fills it. Any other CatalogItem type throws.
 */
package formcategory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.singleform.main_new.CatalogItem as FormsData
import com.dratavo.singleform.main_new.MainNavigator
import resources.LayoutIds

class FormsAdapter(private val listener: MainNavigator?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter: submitItems copies the caller's list into it rather than keeping that
     * list.
     */
    private var items: MutableList<FormsData> = mutableListOf()

    fun submitItems(items: List<FormsData>) {
        // The diff must be computed before the clear, because the callback reads this.items as the
        // old list. Dispatching afterwards makes the notifications describe the list now stored.
        val diffCallback = FormsDiffCallback(oldList = this.items, newList = items)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        this.items.clear()
        this.items.addAll(items)

        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    /**
     * The layout ids double as view types, so onCreateViewHolder can inflate directly by type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is FormsData.CatalogHeader -> LayoutIds.item_title
            is FormsData.Form -> LayoutIds.item_form
            else -> throw IllegalStateException("Unknown view type")
        }
    }

    /**
     * Headers are always bound with padding here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is FormsData.CatalogHeader -> (holder as TitleViewHolder).bind(item = item, withPadding = true)
            is FormsData.Form -> (holder as FormViewHolder).bind(item = item)
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LayoutIds.item_title -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.item_title,
                    parent,
                    false
                )

                TitleViewHolder(itemView = view)
            }
            LayoutIds.item_form -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.item_form,
                    parent,
                    false
                )

                FormViewHolder(itemView = view, listener = listener)
            }
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }

    /**
     * Two forms count as the same item, and as unchanged, when their titles are equal. A header
     * never matches anything, so on every submit a header is reported as removed and reinserted.
     */
    class FormsDiffCallback(
        private val oldList: List<FormsData>,
        private val newList: List<FormsData>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val newItem = newList[newItemPosition]
            val oldItem = oldList[oldItemPosition]

            return if (newItem is FormsData.Form && oldItem is FormsData.Form) {
                return oldItem.title == newItem.title
            } else false
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val newItem = newList[newItemPosition]
            val oldItem = oldList[oldItemPosition]

            return if (newItem is FormsData.Form && oldItem is FormsData.Form) {
                return oldItem.title == newItem.title
            } else false
        }
    }
}
