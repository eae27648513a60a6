/*
 * Opens a private SharedPreferences file named by SWITCH_PREF_NAME and holds it in prefs.
 */
package app.todo

import android.content.Context
import android.content.SharedPreferences

class SwitchPreferences(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(SWITCH_PREF_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val SWITCH_PREF_NAME = "SWITCH_PREF_NAME"
    }
}
