/*
 * Static pass-throughs to DensityUtils: the internal cache folder, whether the active network
 * reports connected, and logging that also records to Crashlytics.
 */
package com.dratavo.common_uses;

import android.content.Context;

import java.io.File;

/**
 * The editor's view of the shared helpers: cache folder, connectivity and error reporting.
 */
public class CommonUtils {

    public static File getCacheDirectory(Context context) {
        return DensityUtils.getCacheDirectory(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return DensityUtils.isNetworkAvailable(context);
    }

    public static void logException(Throwable e) {
        DensityUtils.logException(e);
    }
}
