/*
 * Serializable error entry that holds a message string and a name string.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class SendEventResponseBodyErrorItem(
    val message: String,
    val name: String
)
