package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

/**
 * Stand-in for Crashlytics' CrashlyticsOriginAnalyticsEventLogger (see crashlytics.internal.Logger):
 * logs each event through the analytics connector under the Crashlytics origin "clx".
 */
public class CrashlyticsOriginAnalyticsEventLogger implements AnalyticsEventLogger {

    static final String FIREBASE_ANALYTICS_ORIGIN_CRASHLYTICS = "clx";

    private final AnalyticsConnector analyticsConnector;

    public CrashlyticsOriginAnalyticsEventLogger(AnalyticsConnector analyticsConnector) {
        this.analyticsConnector = analyticsConnector;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        analyticsConnector.logEvent(FIREBASE_ANALYTICS_ORIGIN_CRASHLYTICS, name, params);
    }
}
