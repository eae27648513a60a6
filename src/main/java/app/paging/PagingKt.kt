/*
 * Extension functions that give Rx callers Paging's caching and Pager-to-Flowable conversion, each
 * delegating to PagingInternals.
 */
package app.paging

import androidx.paging.Pager
import androidx.paging.PagingData
import io.reactivex.Flowable
import kotlinx.coroutines.CoroutineScope

/**
 * The cache lives as long as scope.
 */
public fun <T : Any> Flowable<PagingData<T>>.cachedIn(scope: CoroutineScope): Flowable<PagingData<T>> = PagingInternals.cachedIn(this, scope)

public fun <Key : Any, Value : Any> Pager<Key, Value>.toPagingDataFlow(): Flowable<PagingData<Value>> = PagingInternals.toPagingDataFlow(this)
