/*
 * Static forwarding to DensityUtils, plus a copied id of the submit string. isReleaseBuild is true
 * for any non-debuggable build, and logException also records to Crashlytics.
 */
package com.dratavo.common_uses;

import android.content.Context;
import android.content.Intent;

import com.dratavo.singleform.R;

/**
 * Helpers of the app module: intents, build type and error logging.
 */
public class ToolUtils {

    public static int submit = R.string.submit;

    public static Intent createIntent(Context context, Class<?> cls) {
        return DensityUtils.createIntent(context, cls);
    }

    public static boolean isReleaseBuild(Context context) {
        return !DensityUtils.isDebuggable(context);
    }

    public static void logException(Throwable e) {
        DensityUtils.logException(e);
    }
}
