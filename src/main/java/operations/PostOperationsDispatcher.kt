/*
 * One flag divides its life in two. Before dispatchAll, post queues (delay, runnable) pairs.
 * dispatchAll sets the flag and posts all queued pairs to the main handler at once, so each delay
 * counts from the dispatchAll call, not from its post.
 */
package operations

import android.os.Handler
import android.os.Looper

/**
 * Holds the operations the editor screen posts before it is ready. dispatchAll runs the held ones,
 * in the order they were posted, each after its delay in milliseconds on the main thread; from
 * then on a posted operation runs after its delay straight away.
 */
class PostOperationsDispatcher {

    private val handler = Handler(Looper.getMainLooper())
    private val pending = mutableListOf<Pair<Int, Runnable>>()
    private var dispatched = false

    fun post(delay: Int, operation: Runnable) {
        if (dispatched) {
            handler.postDelayed(operation, delay.toLong())
        } else {
            pending.add(delay to operation)
        }
    }

    fun dispatchAll() {
        dispatched = true
        // Copying and then clearing means a second dispatchAll posts nothing a second time.
        val operations = pending.toList()
        pending.clear()
        operations.forEach { (delay, operation) -> handler.postDelayed(operation, delay.toLong()) }
    }
}
