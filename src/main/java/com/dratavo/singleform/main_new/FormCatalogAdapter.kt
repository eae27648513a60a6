/*
 * Shows a fixed list of catalog forms in a RecyclerView with a single row type: each row is
 * inflated from the form item layout, handed the optional navigator, and bound to the form at its
 * position.
 */
package com.dratavo.singleform.main_new

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import formcategory.FormViewHolder
import resources.LayoutIds

class FormCatalogAdapter(
    private val items: List<CatalogItem.Form>,
    private val listener: MainNavigator?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder below, so this cast always sees a
        // FormViewHolder.
        holder as FormViewHolder
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.ITEM_FORM, parent, false)
        return FormViewHolder(rootView, listener)

    }


}
