/*
 * Serializable error response whose data property lists SendEventResponseBodyErrorItem entries.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class SendEventResponseErrorBody(
    val data: List<SendEventResponseBodyErrorItem>
)
