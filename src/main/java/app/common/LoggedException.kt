/*
 * Reports a failure to Crashlytics as a non-fatal exception. Its message joins a label, the
 * throwable's class name and its localized message, for example "decode
 * javax.crypto.BadPaddingException  ...".
 */
package app.common

import com.google.firebase.crashlytics.FirebaseCrashlytics

class LoggedException(override val message: String?) : Throwable(message) {
    companion object {
        fun log(message: String, throwable: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(
                LoggedException(
                    "$message ${throwable.javaClass.canonicalName}  ${throwable.localizedMessage}"
                )
            )
        }
    }
}
