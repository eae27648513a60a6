/*
 * Hands help requests on to the application object.
 */
package app.support;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.dratavo.common_uses.EditorInterface;

/**
 * Opens the help screen through the application, as the editor does.
 */
public class HelpLauncher {

    /**
     * Requires a FragmentActivity whose application implements EditorInterface; otherwise one of
     * the casts throws ClassCastException.
     */
    public static void open(Activity activity) {
        ((EditorInterface) activity.getApplication()).openHelp((FragmentActivity) activity);
    }
}
