package com.google.firebase.crashlytics.internal;

import android.util.Log;

/**
 * Stand-in for Crashlytics' internal Logger (the registry does not serve Crashlytics): writes to
 * the Android log under the Crashlytics tag.
 */
public class Logger {

    public static final String TAG = "FirebaseCrashlytics";

    private static final Logger DEFAULT_LOGGER = new Logger();

    public static Logger getLogger() {
        return DEFAULT_LOGGER;
    }

    /**
     * Always logs here; Crashlytics' Logger first checks whether the level is loggable.
     */
    public void d(String text) {
        Log.d(TAG, text);
    }

    public void v(String text) {
        Log.v(TAG, text);
    }

    public void w(String text) {
        Log.w(TAG, text);
    }
}
