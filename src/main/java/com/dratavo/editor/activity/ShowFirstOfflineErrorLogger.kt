/*
 * Logs a fixed onSubscribeError message under showFirstOffline, dropping the throwable.
 */
package com.dratavo.editor.activity

import android.util.Log

private object ShowFirstOfflineErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Log.e("showFirstOffline", "onSubscribeError")
    }
}
