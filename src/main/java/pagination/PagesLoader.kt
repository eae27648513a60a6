/*
 * Three calls: the document the pages come from, wiring an adapter to a lifecycle, and answering
 * one paging load with a one-shot Single.
 */
package pagination

import androidx.lifecycle.Lifecycle
import androidx.paging.PagingDataAdapter
import androidx.paging.PagingSource
import app.document.DocumentToolController
import app.document.PdfPage
import io.reactivex.Single

/**
 * Pages a document's pages into a list (the editor's pager, the rearrange screen): initPagination feeds an adapter, and each load a
 * PagesPagingSource makes is answered by loadPages.
 */
interface PagesLoader {

    fun getDocument(): DocumentToolController

    fun initPagination(lifecycle: Lifecycle, adapter: PagingDataAdapter<PdfPage, *>)

    /**
     * Keys in the returned LoadResult must be consecutive ints, because PagesPagingSource recovers
     * a page's own key as prevKey + 1 or nextKey - 1.
     */
    fun loadPages(params: PagingSource.LoadParams<Int>): Single<PagingSource.LoadResult<Int, PdfPage>>
}
