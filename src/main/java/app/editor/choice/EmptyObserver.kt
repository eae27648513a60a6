/*
 * Implements all four RxJava Observer callbacks as no-ops, so a subclass can override only the
 * ones it needs.
 */
package app.editor.choice

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

open class EmptyObserver<T : Any> : Observer<T> {
    override fun onNext(t: T) {
        // Empty
    }

    override fun onComplete() {
        // Empty
    }

    override fun onSubscribe(d: Disposable) {
        // Empty
    }

    override fun onError(e: Throwable) {
        // Empty
    }
}
