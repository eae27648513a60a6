package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

import com.google.firebase.crashlytics.internal.Logger;

/**
 * Stand-in for Crashlytics' UnavailableAnalyticsEventLogger (see crashlytics.internal.Logger):
 * the logger used while no analytics is there; events are dropped with a log line.
 */
public class UnavailableAnalyticsEventLogger implements AnalyticsEventLogger {

    @Override
    public void logEvent(String name, Bundle params) {
        Logger.getLogger().d("Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
    }
}
