/*
 * Paging adapter whose bind looks up the item through the correctPosition mapping, so the grid can
 * show a reordered sequence while the paged data keeps its loaded order. Each holder shows the
 * page bitmap and a one-based place number, and updatePosition refreshes that number after a move
 * shifts holders without rebinding them.
 */
package com.dratavo.rearrange

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.document.PdfPage
import com.dratavo.editor2.databinding.RearrangePagesItemAdapterBinding
import pagination.PdfPageDiff

/**
 * Thumbnails of the rearrange screen with their place numbers. Moves are shown with
 * notifyItemMoved while the paged list keeps its loaded order, so a slot is bound with the item
 * that [correctPosition] maps it to.
 */
class PageRearrangeAdapter(
    private val correctPosition: (Int) -> Int
) : PagingDataAdapter<PdfPage, PageRearrangeAdapter.PageViewHolder>(PdfPageDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder =
        PageViewHolder(
            RearrangePagesItemAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // The slot picks the number and the mapped position picks the page. If slot 0 maps to
        // loaded item 3, the fourth loaded page is shown with number 1.
        holder.bind(getItem(correctPosition(position)), position)
    }

    inner class PageViewHolder(private val binding: RearrangePagesItemAdapterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(page: PdfPage?, position: Int) {
            if (page != null) {
                binding.page.setImageBitmap(page.page)
            } else {
                // A placeholder (an item not loaded yet) clears the image, so a recycled holder
                // does not keep an old thumbnail.
                binding.page.setImageDrawable(null)
            }
            showPosition(position)
        }

        /**
         * Shows the place number of the slot this holder is in now, after a move.
         */
        fun updatePosition() {
            // Read from the holder's current slot, not from the bind argument, because a move
            // changes the slot without a rebind.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                showPosition(position)
            }
        }

        private fun showPosition(position: Int) {
            // Slots count from 0 and shown numbers from 1.
            binding.position.text = (position + 1).toString()
        }
    }
}
