/*
 * Entry point that accepts an event for a given channel.
 */
package analytics.events

interface EventSink {
    fun dispatch(channel: Channel, event: Event)
}
