/*
 * Thin wrapper: every write goes through write, which opens one editor per call and saves it the
 * way commitNow chooses.
 */
package preferences

import android.content.SharedPreferences

/**
 * Typed reads and writes on one SharedPreferences file. With commitNow each write reaches the disk
 * before the call returns (commit); without it the write is queued (apply).
 */
class SharedPrefs(
    private val delegate: SharedPreferences,
    private val commitNow: Boolean
) {
    fun getLong(key: String, defaultValue: Long): Long = delegate.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) = write { putLong(key, value) }

    /**
     * A null from getString is replaced by defaultValue, so the result is never null.
     */
    fun getString(key: String, defaultValue: String): String =
        delegate.getString(key, defaultValue) ?: defaultValue

    fun putString(key: String, value: String) = write { putString(key, value) }

    private inline fun write(block: SharedPreferences.Editor.() -> Unit) {
        val editor = delegate.edit()
        editor.block()
        // commit blocks until the write is stored, and its Boolean result is not passed on. apply
        // returns at once.
        if (commitNow) editor.commit() else editor.apply()
    }
}
