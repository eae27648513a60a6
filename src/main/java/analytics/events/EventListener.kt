/*
 * Callback that receives each event together with its channel.
 */
package analytics.events

internal interface EventListener {
    fun onEvent(channel: Channel, event: Event)
}
