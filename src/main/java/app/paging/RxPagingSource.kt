/*
 * Lets a PagingSource load pages through an RxJava Single instead of a suspend function.
 */
package app.paging

import androidx.paging.PagingSource
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

abstract class RxPagingSource<Key : Any, Value : Any> : PagingSource<Key, Value>() {
    /**
     * Suspends until the Single emits; an error from the Single is thrown from load.
     */
    final override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> =
        loadSingle(params).await()

    abstract fun loadSingle(params: LoadParams<Key>): Single<LoadResult<Key, Value>>
}
