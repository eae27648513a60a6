/*
 * Returns the calling thread's id; Java sees it through ThreadIds.
 */
@file:JvmName("ThreadIds")

package threads

fun currentThreadId(): Long {
    val currentThread = Thread.currentThread()
    return currentThread.id
}
