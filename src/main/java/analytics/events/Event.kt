/*
 * Holds one event's type, its optional property maps and its groups.
 */
package analytics.events

data class Event(
    val eventType: String,
    val eventProperties: Map<String, Any>?,
    val userProperties: Map<String, Any>?,
    val groups: Map<String, Any>?,
    var groupProperties: Map<String, Any>?
)
