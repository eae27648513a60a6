/*
 * Collects app analytics events, stores them through FileStorage and uploads them in batches to
 * the clickstream server. Events enter through trackEvent into eventsChannel. One consumer
 * coroutine saves them there and closes a batch after every tenth event, and each closed batch
 * queues a signal on uploadChannel. A second consumer answers each signal by opening server
 * sessions, sending pending batches and joining streams. Init runs under mutexDB before either
 * consumer starts, and trackEvent and flush take the same lock, so events tracked early wait until
 * the token and session exist.
 */
package app.database

import analytics.events.Analytics
import analytics.events.Channel as EventChannel
import analytics.events.EventListener
import analytics.events.EventRouter
import android.content.Context
import android.os.Build
import android.util.Log
import app.dialog.ServerUrlPrefs
import com.dratavo.common_uses.DensityUtils
import api.models.callGetToken
import app.clickstream.KtorHttpClient as ClickStreamRepository
import app.clickstream.storage.FileStorage
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Each instance owns its own scope, thread pool and channels.
 */
internal class ClickStreamSDK(private val appContext: Context, val config: ClickStreamConfig, private val listener: StringCallback?) : EventListener {
    private val db: FileStorage = FileStorage(appContext, listener)
    private val api: ClickStreamRepository = ClickStreamRepository(db, config)
    private val coroutineScope = CoroutineScope(SupervisorJob())
    private val dispatcher = Executors.newCachedThreadPool().asCoroutineDispatcher()
    /**
     * Counts events saved since the last batch was closed. processEventsChannel compares it with
     * 10, and addClusterAndTriggerUpload resets it to zero.
     */
    private val eventCount = AtomicLong(0L)
    /**
     * Both channels are unlimited, so trySend in trackEvent and signalFlush never fails for lack
     * of space.
     */
    private val eventsChannel = Channel<Event>(Channel.UNLIMITED)
    private val uploadChannel = Channel<Boolean>(Channel.UNLIMITED)
    /**
     * Stays false until the token and session are set up; until then flush does nothing.
     */
    private val isInitialized = AtomicBoolean(false)
    /**
     * Serializes init, flush and the enqueue step of trackEvent.
     */
    private val mutexDB = Mutex()

    data class DebugFlags(
        val breakTokenOnInitSession:Boolean = false,
        val breakTokenOnJoinStream:Boolean = false,
        val breakTokenOnSendEvent:Boolean = false,
        val errorOnInitSession:Boolean = false,
        val errorOnJoinStream:Boolean = false,
        val errorOnSendEvent:Boolean = false
    )

    data class ClickStreamConfig(
        val clientId: String,
        val flushSize: Int = 10,
        val maxRetriesCount: Int = 3,
        val platform:String,
        val device:String,
        val browser:String,
        val os:String,
        val deviceModel:String,
        var debugFlags: DebugFlags = DebugFlags(),
        val url: String
    )

    /**
     * The order matters: the session is created after the token, and the counter is restored
     * before isInitialized lets flush close batches. The consumers start last, after the first
     * upload signal is already queued.
     */
    init {
        Log.v("CLICK_STREAM", "init Clickstream. Config: $config")
        coroutineScope.launch(dispatcher) {
            mutexDB.withLock {
                db.flushEvents()
                getTokenIfNeeded()
                generateSessionIfNeeded()

                // Seeds the counter from storage instead of from zero.
                eventCount.set(db.getLastEventTime())

                isInitialized.set(true)
                signalFlush()
                // Both calls launch their own coroutines and return at once, so the loops run
                // without holding mutexDB.
                processEventsChannel()
                uploadEventsChannel()
            }
        }
    }


    /**
     * Resets the counter first, so events saved meanwhile count toward the next batch. It then
     * closes the current events in storage and queues one upload pass.
     */
    private suspend fun addClusterAndTriggerUpload() {
        eventCount.set(0)
        val sessionId = db.getSessionId()
        db.getEventsCount(sessionId)
        db.clearEvents()
        signalFlush()
    }

    /**
     * Stored uuids are reused and only missing ones are created. An existing stream uuid is
     * reported to the listener; a new one is not. If insertRecord returns null, the stored session
     * id is left unchanged.
     */
    private suspend fun generateSessionIfNeeded() {
        var userUuid = db.getUserUuid()
        var streamUuid = db.getStreamUuid()

        if (userUuid.isEmpty()) {
            userUuid = UUID.randomUUID().toString()
            db.setUserUuid(userUuid)
        }
        if (streamUuid.isEmpty()) {
            streamUuid = UUID.randomUUID().toString()
            db.setStreamUuid(streamUuid)
        } else
            listener?.accept(streamUuid)
        val sessionId = db.insertRecord(userUuid, streamUuid) ?: return
        db.setSessionId(sessionId)
    }

    /**
     * A non-empty stored token is kept. Only an empty one leads to a server call, whose data goes
     * to db.send.
     */
    private suspend fun getTokenIfNeeded() {
        val token = db.getToken()
        if (token.isNotEmpty())
            return
        val result = api.callGetToken(config.clientId)
        db.send(result.data)
    }

    /**
     * A single consumer saves events one at a time, in enqueue order. Empty uuids are filled from
     * storage at save time. For example, with eventCount at 9, the next saved event raises it to
     * 10 and closes the batch.
     */
    private fun processEventsChannel() = coroutineScope.launch(dispatcher) {
        for (event in eventsChannel) {
            if (event.userUUID.isEmpty())
                event.userUUID = db.getUserUuid()
            if (event.streamUUID.isEmpty())
                event.streamUUID = db.getStreamUuid()
            db.saveEvent(event)

            if (eventCount.incrementAndGet() >= 10 && isInitialized.get()) {
                addClusterAndTriggerUpload()
            }
        }
    }

    companion object {
        /**
         * The clickstream server's address; KtorHttpClient adds "/click-stream". Runs and tests
         * point it at the stub server.
         */
        @JvmField
        var url = "https://clickstream.formsapp.example"

        /**
         * Starts the clickstream of the app's event log (the "app" analytics instance): from now
         * on it takes the log's events, those logged before it started first.
         */
        @JvmStatic
        fun start(context: Context, clientId: String): ClickStreamSDK {
            // Reads the companion's url at this call, so changing url later does not affect an
            // instance already started.
            val config = ClickStreamConfig(
                clientId = clientId,
                platform = "android",
                device = if (DensityUtils.isTablet(context)) "tablet" else "mobile",
                browser = "app",
                os = "Android ${Build.VERSION.RELEASE}",
                deviceModel = Build.MODEL,
                debugFlags = ServerUrlPrefs.getBreakTokenState(context),
                url = url
            )
            // Keeps the application context, so an Activity passed in is not held.
            val sdk = ClickStreamSDK(context.applicationContext, config, null)
            (Analytics.getInstance("app").eventSink as EventRouter).setListener(EventChannel.EVENT, sdk)
            return sdk
        }

        /**
         * Whole seconds by integer division: 1_700_000_000_999 ms gives 1_700_000_000.
         */
        fun nowSeconds(): Long = System.currentTimeMillis() / 1000

        fun log(message:String) {
            Log.v("CLICK_STREAM", message)
        }
    }

    /**
     * Converts property values recursively: arrays and lists become JsonArray, and map keys become
     * their toString. Any other type throws, on the caller's thread, since trackEvent converts
     * before launching. For example, mapOf(1 to listOf(true, null)) gives {"1":[true,null]}.
     */
    private fun toJsonElement(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is JsonElement -> value
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is String -> JsonPrimitive(value)
        is Array<*> -> JsonArray(value.map { toJsonElement(it) })
        is List<*> -> JsonArray(value.map { toJsonElement(it) })
        is Map<*, *> -> JsonObject(value.map { it.key.toString() to toJsonElement(it.value) }.toMap())
        else -> throw Exception()
    }

    /**
     * Each queued signal causes one more full pass of uploadEventsChannel; repeated signals are
     * not merged.
     */
    private fun signalFlush() {
        uploadChannel.trySend(true)
    }

    /**
     * Each pass follows the same rule for sessions, batches and stream joins. An IO error leaves
     * storage unchanged, so the item is retried on the next signal. Any other failure is recorded,
     * and once failsCount reaches 3 the item is treated as handled.
     */
    private fun uploadEventsChannel() = coroutineScope.launch(dispatcher) {
        for (trigger in uploadChannel) { // obtain send-signal from producer
            val listOfClusters = db.getPendingEvents().toMutableList()
            while (listOfClusters.isNotEmpty()) {
                val cluster = listOfClusters.first()
                // A missing summary skips this cluster for the pass; later flush signals are
                // still processed.
                val sessionData = db.getEventSummary(cluster.session_id)
                if (sessionData == null) {
                    listOfClusters.remove(cluster)
                    continue
                }
                log("sessionData.isActive = ${sessionData.isActive}")
                log("sessionData.isActive == 0L: ${sessionData.isActive != null && sessionData.isActive == 0L}")
                // Only isActive exactly 0 opens the session first; null or any other value goes
                // straight to the batch.
                if (sessionData.isActive == 0L) {
                    val token = db.getToken()
                    val result = api.sendEvent(sessionData.user_uuid, sessionData.stream_uuid, sessionData.created, config, token)
                    log("initSession. response = $result")
                    if (!result.isSuccessful) {
                        log("initSession Exception: " + result.exception)
                        if(!result.isIoError) {
                            // With three recorded failures, the session is marked through
                            // markEventSent and generateSessionIfNeeded inserts a new record for
                            // the stored uuids. Below three, acknowledgeEvents records the
                            // failure.
                            if(sessionData.failsCount >= 3) {
                                db.markEventSent(cluster.session_id)
                                generateSessionIfNeeded()
                            } else {
                                db.acknowledgeEvents(cluster.session_id)
                            }
                        }

                        // Skips every batch of this session for the pass, since none can go until
                        // the session is open.
                        listOfClusters.removeAll { it.session_id == cluster.session_id }
                        continue
                    }

                    db.trimEvents(cluster.session_id)
                }
                val events = db.getEventsPage(cluster.id)
                val token = db.getToken()
                val result = api.sendBatch(events, token)
                // Success, or a try made with failsCount already at 3, removes the batch. A
                // failing batch with failsCount 2 stays for the next pass.
                if (result.isSuccessful || cluster.failsCount >= 3) {
                    db.deleteEventById(cluster.id)
                    db.deleteEvent(cluster.id)
                } else {
                    log("sendEvent Exception: " + result.exception)
                    // IO errors leave the batch untouched; other errors are recorded through
                    // purgeEvents.
                    if(!result.isIoError) {
                        db.purgeEvents(cluster.id)
                    }
                }
                listOfClusters.remove(cluster)
            }

            // join streams
            val unsentEvents = db.getUnsentEvents()
            for(eventItem in unsentEvents) {
                val token = db.getToken()
                val result = api.sendIdentify(eventItem.stream_uuid, eventItem.guest_stream_uuid, token)
                log("joinStreams. response = $result")
                if (result.isSuccessful)
                    db.updateEventStatus(eventItem.stream_uuid, eventItem.guest_stream_uuid)
                else if(!result.isIoError) {
                    // Same retry rule as for sessions: three recorded failures mark the join as
                    // done.
                    if(eventItem.failsCount >= 3) {
                        db.updateEventStatus(eventItem.stream_uuid, eventItem.guest_stream_uuid)
                    } else {
                        db.replaceEvent(eventItem.stream_uuid, eventItem.guest_stream_uuid)
                    }
                }
            }
        }
    }

    override fun onEvent(channel: EventChannel, event: analytics.events.Event) {
        // The event type becomes the name, and the properties become the attributes.
        trackEvent(event.eventType, event.eventProperties)
    }

    /**
     * Closes the events gathered so far into a batch and uploads every batch that waits, as after
     * each tenth event; the app calls it when the connection comes back.
     */
    fun flush() {
        coroutineScope.launch(dispatcher) {
            mutexDB.withLock {
                // Before init finishes, the call is dropped, but init queues an upload pass of its
                // own.
                if (isInitialized.get()) {
                    addClusterAndTriggerUpload()
                }
            }
        }
    }

    fun trackEvent(eventName: String, propsMap: Map<String, Any?>? = null) {
        var attributes: JsonObject? = null

        // A null or empty map gives no attributes rather than an empty object.
        if (!propsMap.isNullOrEmpty()) {
            attributes = buildJsonObject {
                propsMap.forEach {
                    put(it.key, toJsonElement(it.value))
                }
            }
        }

        coroutineScope.launch(dispatcher) {
            mutexDB.withLock {
                // Time and uuids are read when the lock is taken, not when trackEvent was called.
                eventsChannel.trySend(Event(eventName, attributes, nowSeconds(), db.getUserUuid(), db.getStreamUuid()))
            }
        }
    }

}
