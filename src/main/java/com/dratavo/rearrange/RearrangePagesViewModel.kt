/*
 * Keeps a user-chosen page order for a document, feeds the document's pages to a
 * PagingDataAdapter, and saves the order through the repository. The order is an ArrayList of
 * source page indexes kept in the SavedStateHandle. Each getter falls back to the constructor
 * Bundle and then to a default, and onSaveInstanceState writes the same three keys back. On
 * construction the order is seeded from the document's source pages when no stored order is found.
 * Drags swap entries in that list, and saveBtnState reports whether it differs from the initial
 * order.
 */
package com.dratavo.rearrange

import app.analytics.AmplitudeTracker
import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingDataAdapter
import androidx.paging.PagingSource
import java.util.Collections
import app.editor.choice.SingleLiveEvent
import pagination.PagesLoader
import pagination.PagesPagingSource
import app.document.DocumentToolController
import app.document.PdfPage
import repository.DocumentRepository

class RearrangePagesViewModel(
    context: Context,
    private val documentRepository: DocumentRepository,
    private val stateHandle: SavedStateHandle,
    private val savedState: Bundle?
) : ViewModel(), PagesLoader {
    companion object {
        private const val PAGES_ORDER_KEY = "PAGES_ORDER_KEY"
        private const val HAD_PAGES_ORDER_BEEN_CHANGED_KEY = "HAD_PAGES_ORDER_BEEN_CHANGED_KEY"
        private const val HINT_WAS_SHOWN_KEY = "HINT_WAS_SHOWN_KEY"

        const val PAGES_CLICK_EVENT_KEY = "editor_pages_clicks"
        const val SAVE_PAGES_CLICK_EVENT_KEY = "editor_pages_save"
        const val PAGES_SETTINGS_CLICK_EVENT_KEY = "editor_pages_settings"
    }

    private var gaManager = AnalyticsTracker.getInstance(context)
    private var amplitudeManager = AmplitudeTracker.getInstance(context)
    /**
     * The document is read once at construction, and onCleared releases its resources.
     */
    private val document: DocumentToolController = documentRepository.getDocument(context)

    override fun getDocument(): DocumentToolController = document
    /**
     * Must be declared after document because it reads the page count and source pages, and
     * property initializers run in declaration order.
     */
    private val initialDocumentPagesOrder = initPagesOrderList()

    /**
     * Seeds the stored order only when the handle and bundle have none, so a restored order
     * survives recreation. A copy is stored, so later swaps leave initialDocumentPagesOrder
     * unchanged.
     */
    init {
        if (getPagesOrder().isEmpty()) {
            setPagesOrder(ArrayList(initialDocumentPagesOrder))
        }
    }

    val toastHint = SingleLiveEvent<Boolean>()
    val saveBtnState = SingleLiveEvent<Boolean>()
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * PagingConfig(20, 4, true, 20) means page size 20, prefetch distance 4, placeholders on and
     * initial load size 20. The initial key is null, and each source built here loads through
     * loadPages.
     */
    private val pagingPager = Pager<Int, PdfPage>(
        PagingConfig(20, 4, true, 20),
        null
    ) { PagesPagingSource(this) }

    val isSignOnly: Boolean
        get() = false

    override fun initPagination(
        lifecycle: Lifecycle,
        adapter: PagingDataAdapter<PdfPage, *>
    ) {
        val flow = app.paging.PagingInternals.toPagingDataFlow(pagingPager)
        app.paging.PagingInternals.cachedIn(flow, viewModelScope)
        val result = flow.subscribe { pagingData -> adapter.submitData(lifecycle, pagingData) }
        compositeDisposable.add(result)
        // Also posted here, so an order restored in a changed state enables the save button
        // straight away.
        saveBtnState.postValue(initialDocumentPagesOrder != getPagesOrder())
    }

    override fun loadPages(params: PagingSource.LoadParams<Int>): io.reactivex.Single<PagingSource.LoadResult<Int, PdfPage>> {
        // Keys are 1-based page numbers, and a null key means the first load.
        val currentPage = params.key ?: 1
        val result = io.reactivex.Single.just(document)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map<PagingSource.LoadResult<Int, PdfPage>> { document ->
                val pageSize = params.loadSize
                val fromPosition = if (currentPage == 1) {
                    0
                } else {
                    // For example, loadSize 20 and key 3 give fromPosition 40.
                    pageSize * (currentPage - 1)
                }
                // Clamped to pageCount. With 45 pages and key 3, positions 40 to 44 load (count
                // 5), and nextKey is null because toPosition equals pageCount.
                val toPosition = Math.min(fromPosition + pageSize, document.pageCount)
                val pages = document.getPageRange(fromPosition, toPosition - fromPosition)
                // prevKey is null because loading only moves forward from key 1.
                PagingSource.LoadResult.Page(
                    data = pages,
                    prevKey = null,
                    nextKey = if (toPosition != document.pageCount) currentPage + 1 else null,
                    itemsBefore = PagingSource.LoadResult.Page.COUNT_UNDEFINED,
                    itemsAfter = PagingSource.LoadResult.Page.COUNT_UNDEFINED
                )
            }
            .onErrorReturn { e ->
                PagingSource.LoadResult.Error(e)
            }

        return result
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
        document.releaseResources()
    }

    /**
     * Before any move, the displayed position is returned unchanged. After a move, the stored
     * order supplies the value, so with order [0,2,1] position 1 maps to 2.
     */
    fun correctPosition(position: Int): Int {
        val result: Int
        if (!getHadOrderBeenChanged()) {
            result = position
        } else {
            result = getPagesOrder()[position]
        }
        return result
    }

    // Moves the page through the order list one neighbour swap at a time
    fun onPageMoved(fromPosition: Int, toPosition: Int) {
        // For example, moving 0 to 2 in [a,b,c] swaps (0,1) and then (1,2), which gives [b,c,a].
        // Each swap acts on the list that getPagesOrder returns.
        if (fromPosition < toPosition) {
            for (i in fromPosition..<toPosition) {
                Collections.swap(getPagesOrder(), i, i + 1)
            }
        } else {
            // Moving 2 to 0 swaps (2,1) and then (1,0). Equal positions leave the list untouched.
            if (toPosition + 1 <= fromPosition) {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(getPagesOrder(), i, i - 1)
                }
            }
        }
        saveBtnState.postValue(initialDocumentPagesOrder != getPagesOrder())
        // Once this is set, correctPosition reads the stored order instead of returning positions
        // unchanged.
        setHadOrderBeenChanged(true)
    }

    fun saveChanges() {
        // The current order is passed as an IntArray of source page indexes.
        documentRepository.savePagesOrder(getPagesOrder().toIntArray())
        trackEventRearrangeCompleted()
    }

    private fun trackEventRearrangeCompleted() {
        gaManager.trackEvent(SAVE_PAGES_CLICK_EVENT_KEY)
        amplitudeManager.logEvent("Rearrange Completed")
    }

    fun showToastHintIfNecessary() {
        // The flag is set before posting, so the hint appears at most once, including across
        // recreation through the handle and bundle.
        if (!getHintWasShown()) {
            setHintWasShown(true)
            this.toastHint.postValue(true)
        }
    }

    private fun getHadOrderBeenChanged(): Boolean {
        // Uses the handle value first, then the constructor bundle, then false.
        return stateHandle.get<Boolean>(HAD_PAGES_ORDER_BEEN_CHANGED_KEY)
            ?: savedState?.getBoolean(HAD_PAGES_ORDER_BEEN_CHANGED_KEY) ?: false
    }

    private fun getHintWasShown(): Boolean {
        return stateHandle.get<Boolean>(HINT_WAS_SHOWN_KEY)
            ?: savedState?.getBoolean(HINT_WAS_SHOWN_KEY) ?: false
    }

    /**
     * Returns an empty list when neither the handle nor the bundle holds the key.
     */
    private fun getPagesOrder(): ArrayList<Int> {
        return stateHandle.get<ArrayList<Int>>(PAGES_ORDER_KEY)
            ?: savedState?.getIntegerArrayList(PAGES_ORDER_KEY) ?: arrayListOf()
    }

    /**
     * Entry i is the source page that the document reports for position i.
     */
    private fun initPagesOrderList(): ArrayList<Int> {
        val initialDocumentPagesOrder = ArrayList<Int>()
        for (pageId in 0..<document.pageCount) {
            initialDocumentPagesOrder.add(document.getSourcePage(pageId))
        }
        return initialDocumentPagesOrder
    }

    private fun setHadOrderBeenChanged(hadBeenChanged: Boolean) {
        stateHandle[HAD_PAGES_ORDER_BEEN_CHANGED_KEY] = hadBeenChanged
    }

    private fun setHintWasShown(wasShown: Boolean) {
        stateHandle[HINT_WAS_SHOWN_KEY] = wasShown
    }

    private fun setPagesOrder(pagesOrder: ArrayList<Int>) {
        stateHandle[PAGES_ORDER_KEY] = pagesOrder
    }

    /**
     * Copies the three handle keys into the activity's bundle, which comes back as savedState the
     * next time the view model is built.
     */
    fun onSaveInstanceState(bundle: Bundle) {
        bundle.putBoolean(HINT_WAS_SHOWN_KEY, getHintWasShown())
        bundle.putBoolean(HAD_PAGES_ORDER_BEEN_CHANGED_KEY, getHadOrderBeenChanged())
        bundle.putIntegerArrayList(PAGES_ORDER_KEY, getPagesOrder())
    }
}
