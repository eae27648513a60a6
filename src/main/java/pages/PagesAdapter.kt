/*
 * Page changes reach ObservableAdapter, and PdfPageDiff decides how the list changed. Each bind
 * writes the position into the PdfPage, then PageLayout.showPage draws that page with host's
 * tools. A holder exposes its PageLayout and overlay, so callers can reach the tools drawn on a
 * visible page.
 */
package pages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.document.PdfPage
import app.editor.tools.ToolOverlayView
import com.dratavo.editor.activity.EditorView
import com.dratavo.editor.widget.pagelayout.PageLayout
import com.dratavo.editor2.databinding.PageLayoutBinding
import dispatch.ComponentObserver
import pagination.ObservableAdapter
import pagination.PdfPageDiff

/**
 * The editor's pager: one [PageLayout] per page, showing the page and its tools for [host].
 */
class PagesAdapter(private val host: EditorView) :
    ObservableAdapter<PdfPage, PagesAdapter.PageViewHolder>(PdfPageDiff) {

    /**
     * Told once, when the first page view is attached after it is set; then cleared.
     */
    var observer: ComponentObserver? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val binding = PageLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // ViewPager2 requires its pages to fill it.
        binding.root.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return PageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // A null item leaves the holder unbound, still showing any page it held before.
        val page = getItem(position) ?: return
        // The page stores the index it was last bound at; after a move, the index is updated only
        // on the next bind.
        page.position = position
        holder.bind(page)
    }

    override fun onViewAttachedToWindow(holder: PageViewHolder) {
        super.onViewAttachedToWindow(holder)
        observer?.let {
            // Cleared before the call, so a callback that sets a new observer keeps it for the
            // next attach.
            observer = null
            it.onComponentReady()
        }
    }

    inner class PageViewHolder(binding: PageLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        val pageLayout: PageLayout = binding.pageView

        val overlayView: ToolOverlayView
            get() = pageLayout.overlayLayout

        fun bind(page: PdfPage) {
            pageLayout.showPage(page, host)
        }
    }
}
