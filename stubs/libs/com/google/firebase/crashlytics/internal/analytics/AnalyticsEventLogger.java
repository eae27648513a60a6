package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

/** Stand-in for Crashlytics' AnalyticsEventLogger (see crashlytics.internal.Logger). */
public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}
