/*
 * Names the streams that events are dispatched and buffered under.
 */
package analytics.events

enum class Channel {
    EVENT,
    IDENTIFY
}
