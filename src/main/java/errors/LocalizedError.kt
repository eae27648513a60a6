/*
 * Taking a Context lets an implementation look the message up in the current locale's resources.
 */
package errors

import android.content.Context

/**
 * An error that carries its own user-facing message, resolved against the caller's resources.
 */
interface LocalizedError {
    fun getErrorMessage(context: Context): String
}
