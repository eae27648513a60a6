/*
 * Logs a throwable's message as an error under the checkConditionalTools tag.
 */
package com.dratavo.editor.activity

import android.util.Log

private object CheckConditionalToolsErrorLogger : (Throwable) -> Unit {
    override fun invoke(e1: Throwable) {
        Log.e("checkConditionalTools", e1.message.toString())
    }
}
