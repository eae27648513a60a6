package app.database

import uf.h_2

/**
 * userUUID and streamUUID are var so they can be reassigned after construction; clusterNumber
 * defaults to 0.
 */
data class Event (
    val name: String,
    val attributes: h_2? = null,
    val dateStamp: Long,
    var userUUID: String,
    var streamUUID: String,
    val clusterNumber: Long = 0
)
