/*
 * Bridges RxJava 2 Flowables of paging data to Kotlin flows and back, so Paging's coroutine
 * operators can be applied to them.
 */
package app.paging

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.reactivex.Flowable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlowable

internal object PagingInternals {

    /**
     * Caches loaded pages in scope so later subscribers share them, then converts back to a
     * Flowable.
     */
    fun <T : Any> cachedIn(
        flow: Flowable<PagingData<T>>,
        scope: CoroutineScope
    ): Flowable<PagingData<T>> =
        flow.asFlow()
            .cachedIn(scope)
            .asFlowable()

    /**
     * conflate drops intermediate PagingData when the subscriber lags, keeping the newest.
     */
    fun <Key : Any, Value : Any> toPagingDataFlow(
        factory: Pager<Key, Value>
    ): Flowable<PagingData<Value>> = factory.flow.conflate().asFlowable()
}
