/*
 * Paging source that passes every load to its PagesLoader and, after invalidation, picks the key
 * to reload from.
 */
package pagination

import androidx.paging.PagingState
import app.document.PdfPage
import app.paging.RxPagingSource
import io.reactivex.Single

/**
 * A PagingSource over a PagesLoader. Keys are 1-based page-of-pages numbers; a refresh starts
 * again near the last position the list showed.
 */
class PagesPagingSource(private val loader: PagesLoader) : RxPagingSource<Int, PdfPage>() {

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, PdfPage>> =
        loader.loadPages(params)

    override fun getRefreshKey(state: PagingState<Int, PdfPage>): Int? {
        val anchor = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchor) ?: return null
        // Example: if the page closest to the anchor has prevKey 2, this returns 3. For the first
        // page prevKey is null, so nextKey 2 gives 1. Null when there is no anchor or no nearby
        // page.
        return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
    }
}
