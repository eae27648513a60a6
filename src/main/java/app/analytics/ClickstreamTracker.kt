/*
 * Adds the stored stream UUID to outgoing OkHttp requests as the streamUUID header.
 * PreferenceStore is read on every call, so a UUID stored later goes out with the next request
 * without a new tracker.
 */
package app.analytics

import android.content.Context
import app.clickstream.storage.PreferenceStore
import okhttp3.Request

/**
 * Ties requests to the clickstream: the stream UUID that the clickstream stored in its preferences
 * goes with each request as a header, so the server can join the request to that stream.
 */
class ClickstreamTracker private constructor(context: Context) {
    private val preferences = PreferenceStore(context)

    /**
     * Returns the request with the stream header, or the request unchanged while no stream UUID
     * is stored yet.
     */
    fun withStreamHeader(request: Request): Request {
        val streamUuid = preferences.getStreamUuid()
        if (streamUuid.isEmpty()) {
            return request
        }
        // header() replaces any streamUUID value the request already had, rather than adding a
        // second one.
        return request.newBuilder().header(STREAM_HEADER, streamUuid).build()
    }

    companion object {
        private const val STREAM_HEADER = "streamUUID"

        @Volatile
        private var instance: ClickstreamTracker? = null

        @JvmStatic
        fun getInstance(context: Context): ClickstreamTracker =
            instance ?: synchronized(this) {
                // Keeping the application context stops the singleton from holding an activity.
                instance ?: ClickstreamTracker(context.applicationContext).also { instance = it }
            }
    }
}
