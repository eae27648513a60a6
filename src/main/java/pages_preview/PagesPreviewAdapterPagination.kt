/*
 * selectedPosition is the only selection state. selectPage moves it and redraws just the old and
 * new rows, and each holder's refresh compares its bound position with it to show the border. A
 * page may be null; its holder then shows progress unless loadState is Error. Bitmaps are shared
 * through PageBitmapCache, keyed by page id and scaled to at most THUMBNAIL_WIDTH.
 */
package pages_preview

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.document.PdfPage
import com.dratavo.editor.widget.pagelayout.PageBitmapCache
import com.dratavo.editor2.databinding.V2ItemListPageThumbBinding
import pagination.LoadState
import pagination.ObservableAdapter
import pagination.PdfPageDiff

/**
 * Page thumbnails of the previews drawer. The selected page has its border shown; a tap selects a
 * page and tells [listener].
 */
class PagesPreviewAdapterPagination(
    private val listener: PageSelectionListener,
    private var selectedPosition: Int
) : ObservableAdapter<PdfPage, PagesPreviewAdapterPagination.PagesPreviewViewHolder>(PdfPageDiff) {

    interface PageSelectionListener {
        fun onPageSelected(index: Int)
    }

    companion object {
        /**
         * Thumbnails are scaled down to this width at most.
         */
        private const val THUMBNAIL_WIDTH = 300
    }

    /**
     * Moves the border to [index]. The listener is not told.
     */
    fun selectPage(index: Int) {
        val old = selectedPosition
        selectedPosition = index
        // Positions outside the list are skipped, for example -1 as the initial selection or an
        // old index past a shrunk list, but the new index is stored anyway.
        if (old in 0 until itemCount) notifyItemChanged(old)
        if (index in 0 until itemCount) notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagesPreviewViewHolder =
        PagesPreviewViewHolder(
            V2ItemListPageThumbBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: PagesPreviewViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    inner class PagesPreviewViewHolder(private val binding: V2ItemListPageThumbBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var page: PdfPage? = null
        private var boundPosition = RecyclerView.NO_POSITION

        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                // bindingAdapterPosition is NO_POSITION while the holder is being removed or the
                // list is mid-update, and the tap is ignored then.
                if (position != RecyclerView.NO_POSITION) {
                    // The border moves before the listener is told, so the listener sees the
                    // adapter already showing the choice.
                    selectPage(position)
                    listener.onPageSelected(position)
                }
            }
        }

        fun bind(page: PdfPage?, position: Int) {
            this.page = page
            boundPosition = position
            // A null page keeps the previous bitmap in pageImage, but refresh hides that view
            // while page is null.
            if (page != null) {
                binding.pageImage.setImageBitmap(thumbnail(page))
            }
            refresh()
        }

        /**
         * Shows the number, the selection border and, while the page is not loaded yet, the
         * progress of the position this holder was bound at.
         */
        fun refresh() {
            if (boundPosition == RecyclerView.NO_POSITION) {
                return
            }
            // Numbers are one-based: position 0 reads 1.
            binding.tvPageNumber.text = (boundPosition + 1).toString()
            binding.border.visibility = if (boundPosition == selectedPosition) View.VISIBLE else View.INVISIBLE
            // With loadState Error, a missing page shows neither progress nor image, only its
            // number and border.
            val loading = page == null && loadState != LoadState.Error
            binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
            binding.pageImage.visibility = if (page == null) View.INVISIBLE else View.VISIBLE
        }

        private fun thumbnail(page: PdfPage): Bitmap {
            PageBitmapCache.get(page.id)?.let { return it }
            val source = page.page
            val thumbnail = if (source.width > THUMBNAIL_WIDTH) {
                // Height keeps the aspect ratio. Long arithmetic avoids Int overflow, and
                // coerceAtLeast keeps the height at least 1: 1200x1600 becomes 300x400, and a
                // 3000x5 strip becomes 300x1 rather than 0.
                val height = (source.height.toLong() * THUMBNAIL_WIDTH / source.width).toInt().coerceAtLeast(1)
                Bitmap.createScaledBitmap(source, THUMBNAIL_WIDTH, height, true)
            } else {
                // A page no wider than 300 is cached as the same bitmap object, not a copy.
                source
            }
            PageBitmapCache.put(page.id, thumbnail)
            return thumbnail
        }
    }
}
