/*
 * Serializable event item with string fields e, uUid and stUid, a Long crAt, and a JsonObject
 * attrs that may be null.
 */
package api.models

import kotlinx.serialization.Serializable

import kotlinx.serialization.json.JsonObject

@Serializable
data class SendEventRequestBodyItem(
    val e: String,
    val uUid: String,
    val stUid: String,
    val crAt: Long,
    val attrs: JsonObject?,
)
