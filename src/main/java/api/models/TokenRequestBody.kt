/*
 * Serializable token request that carries a single string field, cUid.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class TokenRequestBody(
    val cUid: String
)
