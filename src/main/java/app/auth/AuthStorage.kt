/*
 * Persists one nullable string in a private SharedPreferences file. Every read goes to the
 * preferences, and each write is applied asynchronously with apply(). A read in the same process
 * right after a write already sees the new value.
 */
package app.auth

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps the editor's context object: the opaque string the editor server hands back with a
 * project's content and expects again with the next content request. It is stored in preferences,
 * so an offline sync started later still sends the latest one.
 */
class AuthStorage private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Null when nothing has been stored, or after setContextObject(null).
     */
    fun getContextObject(): String? = prefs.getString(KEY_CONTEXT_OBJECT, null)

    /**
     * A null value removes the stored one.
     */
    fun setContextObject(contextObject: String?) {
        prefs.edit().apply {
            if (contextObject == null) remove(KEY_CONTEXT_OBJECT) else putString(KEY_CONTEXT_OBJECT, contextObject)
        }.apply()
    }

    companion object {
        private const val PREFS_NAME = "editor_context"
        private const val KEY_CONTEXT_OBJECT = "context_object"

        @Volatile
        private var instance: AuthStorage? = null

        @JvmStatic
        fun getInstance(context: Context): AuthStorage =
            instance ?: synchronized(this) {
                // Double-checked, so only the first caller's context is used, and only its
                // application context is kept.
                instance ?: AuthStorage(context).also { instance = it }
            }
    }
}
