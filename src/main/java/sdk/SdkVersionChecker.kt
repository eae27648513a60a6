package sdk

import android.os.Build

/*
 * Version checks depending on API level.
 */
internal object SdkVersionChecker {

    fun isSupported(): Boolean {
        return true
    }

    /**
     * Oreo is API level 26 and Q is API level 29.
     */
    fun isAtLeastOreo(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O // OREO

    fun isAtLeastQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q // Q
}
