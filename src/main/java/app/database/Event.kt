/*
 * One recorded event row. Only userUUID and streamUUID can be reassigned after construction.
 */
package app.database

import kotlinx.serialization.json.JsonObject

data class Event (
    val name: String,
    val attributes: JsonObject? = null,
    val dateStamp: Long,
    var userUUID: String,
    var streamUUID: String,
    val clusterNumber: Long = 0
)
