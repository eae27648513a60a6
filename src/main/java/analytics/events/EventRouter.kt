package analytics.events

internal class EventRouter : EventSink {

    private val lock = Any()
    private val channelBuffers = LinkedHashMap<Channel, ChannelBuffer>()

    override fun dispatch(channel: Channel, event: Event) {
        // The first dispatch on a channel creates its buffer; later dispatches reuse it.
        val current: ChannelBuffer? = synchronized(lock) {
            channelBuffers.getOrPut(channel) { ChannelBuffer(channel) }
        }

        // Enqueued outside the router lock, so the channels do not wait on each other.
        current?.enqueue(event)
    }

    /**
     * The listener takes the channel's events from now on, starting with those queued so far.
     */
    fun setListener(channel: Channel, listener: EventListener) {
        synchronized(lock) {
            channelBuffers.getOrPut(channel) { ChannelBuffer(channel) }
        }.setListener(listener)
    }

}
