/*
 * Serializable JSON body pairing the current and parent stream uuids.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
internal data class JoinStreamRequestBody(
    val currentStreamUUID: String,
    val parentStreamUUID: String
)
