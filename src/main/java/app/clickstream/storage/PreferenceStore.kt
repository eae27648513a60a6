/*
 * Stores the clickstream's session id, stream UUID, user UUID and token under fixed keys in one
 * private SharedPreferences file wrapped by SharedPrefs.
 */
package app.clickstream.storage

import android.content.Context
import preferences.SharedPrefs

class PreferenceStore(context: Context) {
    /**
     * Opened on first access, so constructing a PreferenceStore does no disk work.
     */
    private val prefs by lazy {
        val delegate = context.getSharedPreferences("clickstream_prefs", Context.MODE_PRIVATE)
        SharedPrefs(delegate, true)
    }

    /**
     * The -1 and empty-string defaults match FileStorage's not-loaded markers.
     */
    suspend fun getSessionId(): Long {
        return prefs.getLong("SESSION_ID", -1L)
    }

    suspend fun setSessionId(value: Long) {
        prefs.putLong("SESSION_ID", value)
    }

    fun getStreamUuid(): String {
        return prefs.getString("STREAM_UUID", "")
    }

    fun setStreamUuid(uuid: String) {
        prefs.putString("STREAM_UUID", uuid)
    }

    fun getUserUuid(): String {
        return prefs.getString("USER_UUID", "")
    }

    fun setUserUuid(uuid: String) {
        prefs.putString("USER_UUID", uuid)
    }

    suspend fun getToken(): String {
        return prefs.getString("TOKEN", "")
    }

    suspend fun setToken(value: String) {
        prefs.putString("TOKEN", value)
    }

    companion object
}
