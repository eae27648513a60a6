/*
 * Serializable class with no properties; TokenResponseWrapper uses it as its empty data payload.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
class EmptyBody
