/*
 * Wraps a SQLDelight database named clickstream.db, opened through DatabaseCallback so foreign
 * keys are enforced, and exposes suspend methods over its event, stream, property and user query
 * groups. Events go in through addEvent with cluster number 0, and getEventsBySession reads a
 * cluster's events back, rebuilding their JSON attributes. Sessions and clusters are created by an
 * insert followed at once by a last-insert-row-id read. ensureDefaults seeds id-0 session and
 * property rows when they are missing.
 */
package app.clickstream.storage

import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import app.database.ClickStreamSDK
import app.database.Event as ClickstreamEvent
import app.database.Database
import app.store.Cluster
import app.store.Event
import app.store.Join_stream
import app.store.Session
import kotlinx.serialization.json.jsonObject

class SQLDelightStorage(private val context: Context) {

    /**
     * One generated Database built once in init; every method below goes through its query groups.
     */
    private val storage: Database

    init {
        val schema = Database.Schema
        val callback = DatabaseCallback(schema)

        val helper = app.cash.sqldelight.driver.android.AndroidSqliteDriver(
            schema = schema,
            context = context,
            name = "clickstream.db",
            callback = callback
        )

        storage = Database(helper)
    }

    suspend fun addEvent(event: ClickstreamEvent) {
        // Attributes are stored as the JSON object's toString text and parsed back in
        // getEventsBySession; cluster_number is always 0 on insert.
        val row = app.store.Event(
            name = event.name,
            attributes = event.attributes?.toString(),
            created = event.dateStamp,
            user_uuid = event.userUUID,
            stream_uuid = event.streamUUID,
            cluster_number = 0
        )
        try {
            storage.eventQueries.insert(row)
        } catch (e: SQLiteConstraintException) {
            // On a constraint violation, recreate the default entry and retry once
            createDefaultCluster()
            // A second failure is not caught and reaches the caller.
            storage.eventQueries.insert(row)
        }
    }

    private suspend fun createDefaultCluster() {
        storage.propertyQueries.insertDefault()
    }

    suspend fun insertSessionIfAbsent(userUUID: String, streamUUID: String): Long? {
        val existing = storage.streamQueries
            .findSession(userUUID, streamUUID)
            .executeAsOneOrNull()

        // Only a lookup result of exactly 0 inserts a row; a null result or any other number
        // returns null without writing anything.
        return if (existing == 0L) {
            storage.streamQueries.insertSession(
                app.store.Session(
                    id = 0,
                    user_uuid = userUUID,
                    stream_uuid = streamUUID,
                    created = ClickStreamSDK.nowSeconds(),
                    so = "",
                    failsCount = 0,
                    isActive = 0
                )
            )
            // Read straight after the insert, so the returned id is the row just written.
            storage.streamQueries.lastInsertRowId().executeAsOne()
        } else {
            null
        }
    }


    suspend fun getAllSessions(): List<Cluster> =
        storage.propertyQueries.selectAllClusters().executeAsList()

    suspend fun ensureDefaults() {
        // Each table is checked for id 0 on its own, so a repeat call on an already seeded
        // database writes nothing.
        if (storage.streamQueries.getSessionData(0).executeAsOneOrNull() == null) {
            storage.streamQueries.insertDefault()
        }
        if (storage.propertyQueries.selectBySession(0).executeAsList().firstOrNull() == null) {
            storage.propertyQueries.insertDefault()
        }
    }

    suspend fun clearAll() {
        // Events that belong to no cluster yet move into the newest cluster.
        storage.eventQueries.clusterUnclustered()
    }

    suspend fun removeRecord(sessionId: Long) {
        storage.streamQueries.activateSession(sessionId)
    }

    suspend fun getEventCount(sessionId: Long): Long {
        // Returns the row id of the cluster row inserted here for sessionId, not a count; each
        // call adds a new row.
        storage.propertyQueries.insertCluster(sessionId, 0)
        return storage.propertyQueries.selectLastInsertRowId().executeAsOne()
    }

    suspend fun deleteEvent(id: Long) {
        storage.propertyQueries.deleteById(id)
    }

    suspend fun updateStatus(id: Long) {
        storage.streamQueries.incrementFails(id)
    }

    suspend fun deleteEventsUpTo(sessionId: Long) {
        storage.eventQueries.deleteByClusterNumber(sessionId)
    }

    suspend fun deleteSession(sessionId: Long) {
        storage.streamQueries.deleteById(sessionId)
    }

    suspend fun markSent(sessionId: Long) {
        storage.propertyQueries.incrementFailsCount(sessionId)
    }

    suspend fun getEventsBySession(sessionId: Long): List<ClickstreamEvent> =
        storage.eventQueries.getByCluster(sessionId)
            .executeAsList()
            .map { ev ->
                ClickstreamEvent(
                    name = ev.name,
                    attributes = ev.attributes?.let { kotlinx.serialization.json.Json.Default.parseToJsonElement(it).jsonObject },
                    dateStamp = ev.created,
                    streamUUID = ev.stream_uuid,
                    userUUID = ev.user_uuid,
                    clusterNumber = ev.cluster_number
                )
            }

    suspend fun getSession(sessionId: Long): Session? =
        storage.streamQueries.getSessionData(sessionId).executeAsOneOrNull()

    suspend fun getAllPending(): List<Join_stream> =
        storage.userQueries.getStreamsToJoin().executeAsList()

    suspend fun markSessionSent(userUUID: String, streamUUID: String) {
        storage.userQueries.incrementFails(userUUID, streamUUID)
    }

    /**
     * Returns the value of the unclustered-events size query, or 0 when that query yields no row.
     */
    suspend fun getLastId(): Long =
        storage.eventQueries.getUnclusteredEventsSize().executeAsOneOrNull() ?: 0L

    suspend fun deleteByKey(userUUID: String, streamUUID: String) {
        storage.userQueries.deleteJoin(userUUID, streamUUID)
    }

    companion object
}
