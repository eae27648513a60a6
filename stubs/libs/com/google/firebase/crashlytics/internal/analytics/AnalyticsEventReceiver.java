package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

/** Stand-in for Crashlytics' AnalyticsEventReceiver (see crashlytics.internal.Logger). */
public interface AnalyticsEventReceiver {
    void onEvent(String name, Bundle params);
}
