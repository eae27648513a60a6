/*
 * Holds only static methods; close just calls finish, so the user returns to whatever is below
 * this screen in the back stack.
 */
package helpers;

import android.app.Activity;

/**
 * Screen helpers shared by the help screens.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /**
     * Closes the screen and returns to the one that opened it.
     */
    public static void close(Activity activity) {
        activity.finish();
    }
}
