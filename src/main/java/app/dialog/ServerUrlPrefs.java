/*
 * Reads server and debug settings from the private "server_url" preferences file through static
 * helpers, each falling back to a fixed default when its key is absent. The class extends Dialog
 * but exposes only these static readers, and every one reopens the same preferences file through
 * getServerPrefs.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import app.database.ClickStreamSDK;

public class ServerUrlPrefs extends Dialog {

    protected ServerUrlPrefs() {
        super(null);
    }

    protected static SharedPreferences getServerPrefs(Context context) {
        return context.getSharedPreferences("server_url", Context.MODE_PRIVATE);
    }

    public static String getServerUrl(Context context) {
        SharedPreferences prefs = getServerPrefs(context);
        return prefs.getString("JSFILLER_REST_URL", "https://app12-rest.example");
    }

    public static boolean isCustomUrlChecked(Context context) {
        SharedPreferences prefs = getServerPrefs(context);
        return prefs.getBoolean("CUSTOM_JSFILLER_URL_CHECKED", false);
    }

    public static boolean isNewDesign(Context context) {
        SharedPreferences prefs = getServerPrefs(context);
        return prefs.getBoolean("is_new_design", true);
    }

    /**
     * Builds the debug flags from six stored booleans passed in constructor order: three
     * token-break switches, then three error switches, each false when unset.
     */
    public static ClickStreamSDK.DebugFlags getBreakTokenState(Context context) {
        final SharedPreferences prefs = getServerPrefs(context);
        return new ClickStreamSDK.DebugFlags(prefs.getBoolean("KEY_BREAK_TOKEN_INIT_SESSION", false),
                prefs.getBoolean("KEY_BREAK_TOKEN_JOIN_STERAM", false),
                prefs.getBoolean("KEY_BREAK_TOKEN_SEND_EVENT", false),
                prefs.getBoolean("KEY_ERROR_INIT_SESSION", false),
                prefs.getBoolean("KEY_ERROR_JOIN_STREAM", false),
                prefs.getBoolean("KEY_ERROR_SEND_EVENT", false));
    }
}
