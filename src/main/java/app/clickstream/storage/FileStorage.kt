/*
 * Keeps a clickstream's identity values and its event store behind one object. The session id,
 * stream and user UUIDs and token are cached in fields and written through to PreferenceStore.
 * Event and session rows are handled by passing each call straight to SQLDelightStorage. Both
 * backends are built on first use, so constructing this class opens neither.
 */
package app.clickstream.storage

import android.content.Context
import app.database.Event
import app.database.StringCallback
import app.store.Cluster
import app.store.Join_stream
import app.store.Session

class FileStorage(
    private val context: Context,
    private val listener: StringCallback?
) : ClickstreamSink {
    // In-memory cache; a negative id or an empty string means it is not loaded from preferences yet
    private var sessionId: Long = -1L
    private var streamUuid = ""
    private var userUuid = ""
    private var token = ""

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads through the getters below
     * still build only one instance of each store.
     */
    private val databaseLazy = lazy { SQLDelightStorage(context) }
    private val preferencesLazy = lazy { PreferenceStore(context) }

    private val database: SQLDelightStorage
        get() = databaseLazy.value

    private val preferences: PreferenceStore
        get() = preferencesLazy.value

    fun getContext(): Context = context

    suspend fun setSessionId(id: Long) {
        // The field is set before the preference write, so getSessionId returns the new id even if
        // that write then throws.
        sessionId = id
        preferences.setSessionId(id)
    }

    suspend fun setStreamUuid(streamUuid: String) {
        // The listener is told before the value is cached or persisted, so a listener calling
        // getStreamUuid still gets the previous UUID.
        listener?.accept(streamUuid)
        this.streamUuid = streamUuid
        preferences.setStreamUuid(streamUuid)
    }

    suspend fun setUserUuid(userUuid: String) {
        this.userUuid = userUuid
        preferences.setUserUuid(userUuid)
    }

    /**
     * The ClickstreamSink send hook is used to store the token, in memory and in preferences.
     */
    override suspend fun send(value: String) {
        this.token = value
        preferences.setToken(value)
    }

    suspend fun getEventsCount(sessionId: Long): Long {
        return database.getEventCount(sessionId)
    }

    suspend fun saveEvent(event: Event) {
        database.addEvent(event)
    }

    suspend fun insertRecord(streamUuid: String, userUuid: String): Long? {
        return database.insertSessionIfAbsent(streamUuid, userUuid)
    }

    suspend fun deleteEvent(id: Long) {
        database.deleteEvent(id)
    }

    suspend fun deleteEventById(id: Long) {
        database.deleteEventsUpTo(id)
    }

    suspend fun updateEventStatus(streamUuid: String, userUuid: String) {
        database.deleteByKey(streamUuid, userUuid)
    }

    suspend fun markEventSent(id: Long) {
        database.deleteSession(id)
    }

    suspend fun getPendingEvents(): List<Cluster> {
        return database.getAllSessions()
    }

    suspend fun getEventsPage(sessionId: Long): List<Event> {
        return database.getEventsBySession(sessionId)
    }

    suspend fun getEventSummary(sessionId: Long): Session? {
        return database.getSession(sessionId)
    }

    suspend fun getSessionId(): Long {
        // A negative id means not loaded. PreferenceStore returns -1 for a missing key, so on a
        // fresh install each call goes back to preferences and returns -1 until setSessionId runs.
        if (sessionId < 0L) {
            sessionId = preferences.getSessionId()
        }
        return sessionId
    }

    suspend fun getStreamUuid(): String {
        // The string getters below use the same rule: an empty field, or an empty stored value,
        // sends every call back to preferences.
        if (streamUuid.isEmpty()) {
            streamUuid = preferences.getStreamUuid()
        }
        return streamUuid
    }

    suspend fun getUnsentEvents(): List<Join_stream> {
        return database.getAllPending()
    }

    suspend fun getToken(): String {
        if (token.isEmpty()) {
            token = preferences.getToken()
        }
        return token
    }

    suspend fun getLastEventTime(): Long {
        return database.getLastId()
    }

    suspend fun getUserUuid(): String {
        if (userUuid.isEmpty()) {
            userUuid = preferences.getUserUuid()
        }
        return userUuid
    }

    suspend fun purgeEvents(id: Long) {
        database.markSent(id)
    }

    suspend fun replaceEvent(streamUuid: String, userUuid: String) {
        database.markSessionSent(streamUuid, userUuid)
    }

    suspend fun acknowledgeEvents(id: Long) {
        database.updateStatus(id)
    }

    suspend fun flushEvents() {
        database.ensureDefaults()
    }

    suspend fun trimEvents(id: Long) {
        database.removeRecord(id)
    }

    suspend fun clearEvents() {
        database.clearAll()
    }
}
