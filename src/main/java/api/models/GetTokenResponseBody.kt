package api.models

import kotlinx.serialization.Serializable

/**
 * The token endpoint's answer; token is the bearer token for the other clickstream calls.
 */
@Serializable
data class GetTokenResponseBody(
    val token: String
)
