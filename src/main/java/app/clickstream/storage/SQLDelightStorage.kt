package app.clickstream.storage

import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import app.database.ClickStreamSDK
import app.database.ClickstreamEvent
import app.database.Database
import app.store.Cluster
import app.store.Event
import app.store.JoinStream
import app.store.Session

/**
 * Wraps the generated Database and maps between ClickstreamEvent and the stored event, session and
 * cluster rows.
 */
class SQLDelightStorage(private val context: Context) {

    private val storage: Database

    init {
        val schema = Database.Schema
        val callback = DatabaseCallback(schema)

        // The database file name is fixed; a different name would open a separate, empty file.
        val helper = app.cash.sqldelight.driver.android.AndroidSqliteDriver(
            schema = schema,
            context = context,
            name = "clickstream.db",
            callback = callback
        )

        storage = Database(helper)
    }

    suspend fun addEvent(event: ClickstreamEvent) {
        // Every new event is stored with cluster 0, the same id that ensureDefaults and
        // createDefaultCluster keep present.
        val row = app.store.Event(
            name = event.name,
            attributes = event.attributes.toString(),
            created = event.dateStamp,
            userUuid = event.userUUID,
            streamUuid = event.streamUUID,
            clusterNumber = 0
        )
        try {
            storage.eventQueries.insertEvent(row)
        } catch (e: SQLiteConstraintException) {
            // On a constraint violation, recreate the default entry and retry once
            createDefaultCluster()
            // A second constraint failure here is not caught and reaches the caller.
            storage.eventQueries.insertEvent(row)
        }
    }

    private suspend fun createDefaultCluster() {
        storage.propertyQueries.insertDefaultCluster()
    }

    suspend fun insertSessionIfAbsent(userUUID: String, streamUUID: String): Long? {
        val existing = storage.streamQueries
            .findSession(userUUID, streamUUID)
            .d()

        // A session is inserted only when the lookup yields 0; any other value, null included,
        // returns null without writing.
        return if (existing == 0L) {
            storage.streamQueries.insertSession(
                app.store.Session(
                    logId = 0,
                    user_uuid = userUUID,
                    stream_uuid = streamUUID,
                    created = ClickStreamSDK.currentTime(),
                    session_status = "",
                    main_state = 0,
                    status = 0
                )
            )
            storage.streamQueries.lastInsertRowId().c()
        } else {
            null
        }
    }


    suspend fun getAllSessions(): List<Cluster> =
        storage.propertyQueries.selectAll().b()

    suspend fun ensureDefaults() {
        // Each default row is checked before insert, so repeated calls never duplicate the id 0
        // rows.
        if (storage.streamQueries.getSessionData(0).d() == null) {
            storage.streamQueries.insertDefaultSession()
        }
        if (storage.propertyQueries.selectById(0).b().firstOrNull() == null) {
            storage.propertyQueries.insertDefaultCluster()
        }
    }

    suspend fun clearAll() {
        // Only events are removed; sessions and clusters stay.
        storage.eventQueries.deleteAll()
    }

    suspend fun removeRecord(sessionId: Long) {
        storage.streamQueries.removeRecord(sessionId)
    }

    suspend fun getEventCount(sessionId: Long): Long {
        // Every call inserts a new cluster row for sessionId and returns that row's id.
        storage.propertyQueries.insertCluster(sessionId, 0)
        return storage.propertyQueries.lastInsertRowId().c()
    }

    suspend fun deleteEvent(id: Long) {
        storage.propertyQueries.deleteById(id)
    }

    suspend fun updateStatus(id: Long) {
        storage.streamQueries.updateStatus(id)
    }

    suspend fun deleteEventsUpTo(sessionId: Long) {
        storage.eventQueries.deleteEvents(sessionId)
    }

    suspend fun deleteSession(sessionId: Long) {
        storage.streamQueries.deleteSession(sessionId)
    }

    suspend fun markSent(sessionId: Long) {
        storage.propertyQueries.markSent(sessionId)
    }

    suspend fun getEventsBySession(sessionId: Long): List<ClickstreamEvent> =
        storage.eventQueries.selectEvents(sessionId)
            .executeAsList()
            .map { ev ->
                ClickstreamEvent(
                    name = ev.name,
                    attributes = ev.attributes?.let { kotlinx.serialization.json.Json.Default.parseToJsonElement(it) },
                    dateStamp = ev.created,
                    streamUUID = ev.streamUuid,
                    userUUID = ev.userUuid,
                    clusterNumber = ev.clusterNumber
                )
            }

    suspend fun getSession(sessionId: Long): Session? =
        storage.streamQueries.getSessionData(sessionId).d()

    suspend fun getAllPending(): List<JoinStream> =
        storage.userQueries.selectAll().b()

    suspend fun markSessionSent(userUUID: String, streamUUID: String) {
        storage.userQueries.markSent(userUUID, streamUUID)
    }

    suspend fun getLastId(): Long =
        storage.eventQueries.selectLastId().d() ?: 0L

    suspend fun deleteByKey(userUUID: String, streamUUID: String) {
        storage.userQueries.deleteByKey(userUUID, streamUUID)
    }

    companion object
}
