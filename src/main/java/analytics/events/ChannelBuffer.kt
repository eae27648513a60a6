package analytics.events

import java.util.concurrent.ArrayBlockingQueue

/**
 * Holds one channel's events until a listener is present, then forwards them directly.
 */
internal class ChannelBuffer (private val channel: Channel){
    private val lock = Any()
    private var listener: EventListener? = null
    private val queue: ArrayBlockingQueue<Event> = ArrayBlockingQueue(512)

    /**
     * Enqueue event for a channel
     */
    fun enqueue(event: Event) {
        var current: EventListener? = null
        synchronized(lock) {
            when (listener) {
                // offer() does not block; when 512 events are already queued the event is dropped.
                null -> queue.offer(event)
                else -> current = listener

            }
        }

        // Runs outside the lock, so a slow listener cannot stall other enqueue calls.
        current?.onEvent(channel, event)
    }

    /**
     * Sets the channel's listener and hands it the events queued until now, in order.
     */
    fun setListener(listener: EventListener) {
        val queued = ArrayList<Event>()
        synchronized(lock) {
            this.listener = listener
            queue.drainTo(queued)
        }
        queued.forEach { listener.onEvent(channel, it) }
    }

    companion object
}
