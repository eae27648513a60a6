/*
 * Renders a home list of CatalogItem entries in a RecyclerView, one row layout per item subtype.
 * getItemViewType turns each item into a layout id, onCreateViewHolder inflates that same id and
 * picks the matching holder, and onBindViewHolder casts the holder back to fill it. Holders are
 * inner classes so they share the adapter's nullable MainNavigator, which receives category clicks
 * and the promo-hide request, and is also handed to each nested form list.
 */
package com.dratavo.singleform.main_new

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.common_uses.DensityUtils
import decoration.SpacingItemDecoration
import formcategory.TitleViewHolder
import resources.IdRes
import resources.LayoutIds

internal class HomeItemsAdapter(
    private val data: List<CatalogItem>,
    private val listener: MainNavigator?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The returned layout id is both the view type and the layout to inflate, so this mapping and
     * onCreateViewHolder must list the same ids; any other subtype throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (data[position]) {
            is CatalogItem.CatalogHeader -> LayoutIds.CATALOG_HEADER
            is CatalogItem.CatalogFormList -> LayoutIds.POPULAR_FORM
            is CatalogItem.CatalogCategory -> LayoutIds.CATEGORY_ITEM
            is CatalogItem.EmptyCatalogItem -> LayoutIds.SERVICE_PROMO
            else -> throw IllegalStateException("Unknown view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on getItemViewType having chosen the matching holder for this position;
        // items matching no branch are left unbound.
        when (val item = data[position]) {
            is CatalogItem.CatalogHeader -> (holder as TitleViewHolder).bind(item)
            is CatalogItem.CatalogFormList -> (holder as PopularFormsHolder).bind(item)
            is CatalogItem.CatalogCategory -> (holder as CategoryHolder).bind(item)
            is CatalogItem.EmptyCatalogItem -> (holder as ServiceHolder).bind()
            else -> {}
        }
    }

    /**
     * viewType is inflated directly as a layout resource, and attachToRoot is false because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LayoutIds.CATALOG_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(viewType, parent, false)
                TitleViewHolder(view)
            }
            LayoutIds.POPULAR_FORM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(viewType, parent, false)
                PopularFormsHolder(view)
            }
            LayoutIds.CATEGORY_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(viewType, parent, false)
                CategoryHolder(view)
            }
            LayoutIds.SERVICE_PROMO -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(viewType, parent, false)
                ServiceHolder(view)
            }
            else -> {
                throw IllegalStateException("Unknown view type $viewType")
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    private inner class PopularFormsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val recycler: RecyclerView = itemView.findViewById(IdRes.popularFormsRecycler)

        fun bind(item: CatalogItem.CatalogFormList) {
            // A new FormCatalogAdapter is built on every bind, so a recycled row always shows the
            // current item's forms and reports clicks to the same listener.
            recycler.adapter = FormCatalogAdapter(item.items, listener)
            // Holders are rebound on recycling; add the spacing only once
            if (recycler.itemDecorationCount == 0) {
                // The 12 dp gap is converted to pixels for this device using the row's context
                // before it is passed to the decoration.
                recycler.addItemDecoration(SpacingItemDecoration(DensityUtils.dpToPx(12, itemView.context)))
            }
        }
    }

    private inner class CategoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(IdRes.title)
        private val description: TextView = itemView.findViewById(IdRes.description)
        private val image: ImageView = itemView.findViewById(IdRes.image)

        fun bind(item: CatalogItem.CatalogCategory) {
            title.text = item.title
            description.text = item.description
            // The click listener is replaced on each bind so a recycled row reports the item it
            // now shows, not the one it showed before.
            itemView.setOnClickListener { onItemClick(item, it) }
            // item.order is passed as a drawable resource id, so it must name an existing drawable
            // or setImageResource will fail to load it.
            image.setImageResource(item.order)
        }

        private fun onItemClick(item: CatalogItem.CatalogCategory, view: View) {
            listener?.onCategoryClicked(item)
        }
    }

    private inner class ServiceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            itemView.setOnClickListener { onServiceClick(it) }
        }

        private fun onServiceClick(view: View) {
            // Tapping the promo asks the navigator to hide it; with a null listener the tap does
            // nothing.
            listener?.setServiceVisible(false)
        }
    }
}
