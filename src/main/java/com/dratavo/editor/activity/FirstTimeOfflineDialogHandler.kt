/*
 * Clears the isFirstTime preference flag, then shows the retry dialog under a fixed tag; the
 * boolean argument is never read.
 */
package com.dratavo.editor.activity

import android.content.SharedPreferences
import app.base.DialogUtils

private class FirstTimeOfflineDialogHandler(
    private val preferences: SharedPreferences,
    private val activity: EditorActivityV2
) : (Boolean) -> Unit {
    override fun invoke(firstTime: Boolean) {
        preferences.edit().putBoolean("isFirstTime", false).apply()
        DialogUtils.showRetryDialog(activity.supportFragmentManager, activity, "offlineFirstTimeDialogTag")
    }
}
