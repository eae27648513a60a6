/*
 * Logs a throwable's message as an error under the initProjectRest tag.
 */
package com.dratavo.editor.activity

import android.util.Log

private object InitProjectErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Log.e("initProjectRest", throwable.message.toString())
    }
}
