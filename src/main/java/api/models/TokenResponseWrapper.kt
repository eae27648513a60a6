/*
 * Serializable token response whose data property is an EmptyBody with no fields.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class TokenResponseWrapper(
    val data: EmptyBody
)
