/*
 * Writes the throwable's message to the error log, tagged sendTool.
 */
package com.dratavo.editor.activity

import android.util.Log

private object SendToolErrorLogger2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Log.e("sendTool", e.message.toString())
    }
}
