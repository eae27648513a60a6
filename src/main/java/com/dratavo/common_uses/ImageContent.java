/*
 * isDestroyed needs API 17. Showing a dialog in a destroyed activity throws a BadTokenException,
 * which this check prevents.
 */
package com.dratavo.common_uses;

import android.app.Activity;

/**
 * Checks made before content (dialogs, images) is shown in an activity.
 */
public class ImageContent {

    /**
     * True when the activity is missing, finishing or destroyed, so nothing may be shown in it.
     */
    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
