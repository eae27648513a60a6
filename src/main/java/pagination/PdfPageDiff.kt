/*
 * DiffUtil rules for PdfPage lists: identity by id, contents by equals.
 */
package pagination

import androidx.recyclerview.widget.DiffUtil
import app.document.PdfPage

/**
 * Pages are the same page when they show the same source page; their contents are the same when
 * the page objects are equal (same bitmap, sublayers and document).
 */
object PdfPageDiff : DiffUtil.ItemCallback<PdfPage>() {
    /**
     * A page keeping its id but changing other fields is rebound in place rather than removed and
     * inserted.
     */
    override fun areItemsTheSame(oldItem: PdfPage, newItem: PdfPage): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: PdfPage, newItem: PdfPage): Boolean = oldItem == newItem
}
