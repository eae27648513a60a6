package app.editor.choice

import app.handle.SubscriptionHandle
import app.stream.StreamObserver

/**
 * Observer that ignores every callback. Subclasses override only what they need.
 */
open class EmptyObserver<T> : StreamObserver<T> {
    override fun onComplete() {
        // Empty
    }

    override fun onSubscribe(d: SubscriptionHandle) {
        // Empty
    }

    override fun onError(e: Throwable) {
        // Empty
    }
}
