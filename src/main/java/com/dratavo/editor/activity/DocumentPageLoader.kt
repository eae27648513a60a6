/*
 * Builds one paging chunk of PDF pages from a document, using the chunk number as the paging key,
 * and tells the pager whether another chunk follows.
 */
package com.dratavo.editor.activity

import android.util.Log
import app.document.DocumentToolController
import app.document.PdfPage
import androidx.paging.PagingSource

private class DocumentPageLoader(
    private val page: Int,
    private val params: PagingSource.LoadParams<Int>,
    private val model: AbsEditorViewModel
) : (DocumentToolController) -> PagingSource.LoadResult<Int, PdfPage> {

    override fun invoke(document: DocumentToolController): PagingSource.LoadResult<Int, PdfPage> {
        // Page 1 starts at 0; later pages start at (page - 2) * params.loadSize + 20. With params.loadSize =
        // 20, page 2 starts at 20 and page 3 at 40.
        val start = if (page == 1) 0 else (page - 2) * params.loadSize + 20
        var end = start + params.loadSize
        // Clamps the end to pageCount: with pageCount 45, loadSize 20 and page 3, start is 40 and
        // end 60 becomes 45, so 5 pages are returned and paging stops.
        if (end > document.pageCount) {
            end = document.pageCount
        }
        Log.e(model.javaClass.name, "start = $start, end = $end, pages count = ${document.pageCount}")
        // The previous key is null, so paging only loads forward; the next key is null once the
        // end reaches the last page, and both item counts are Int.MIN_VALUE, meaning unknown.
        return PagingSource.LoadResult.Page(
            document.getPageRange(start, end - start),
            null,
            if(end == document.pageCount) null else page + 1,
            Int.MIN_VALUE,
            Int.MIN_VALUE
        )
    }
}
