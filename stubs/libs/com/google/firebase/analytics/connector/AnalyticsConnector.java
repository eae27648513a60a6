package com.google.firebase.analytics.connector;

import android.os.Bundle;

/**
 * Stand-in for Firebase's analytics connector (firebase-analytics-interop, not served by the
 * registry): the bridge through which other Firebase SDKs log to and listen on Google Analytics.
 */
public interface AnalyticsConnector {

    interface AnalyticsConnectorListener {
        void onMessageTriggered(int id, Bundle extras);
    }

    /** What a registration returns; null from registerAnalyticsConnectorListener means refused. */
    interface AnalyticsConnectorHandle {
    }

    void logEvent(String origin, String name, Bundle params);

    AnalyticsConnectorHandle registerAnalyticsConnectorListener(String origin, AnalyticsConnectorListener listener);
}
