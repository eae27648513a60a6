package analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

import analytics.events.Analytics;
import analytics.events.Channel;
import analytics.events.Event;

/**
 * The app's event log: each event goes to the shared analytics event router.
 */
public class AnalyticsTracker {

    private static AnalyticsTracker instance;

    private final Analytics analytics = Analytics.Companion.getInstance("app");

    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Map<String, Object> properties = new LinkedHashMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                properties.put(key, String.valueOf(params.get(key)));
            }
        }
        analytics.getEventSink().dispatch(Channel.EVENT, new Event(name, properties, null, null, null));
    }
}
