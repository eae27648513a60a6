/*
 * Turns a named event, with an optional label or Bundle of parameters, into a router Event on the
 * EVENT channel. Every entry point, whatever its name, ends in logEvent(String, Bundle), which
 * copies each parameter as a string into an ordered map and dispatches the event. There is one
 * tracker per process, made on the first request.
 */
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

    /**
     * The context is not used; synchronized makes two first calls that race share one instance.
     */
    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public static AnalyticsTracker get(Context context) {
        return getInstance(context);
    }

    public void logEvent(String name) {
        logEvent(name, (Bundle) null);
    }

    /**
     * An event with one label, sent as the "label" parameter.
     */
    public void logEvent(String name, String label) {
        Bundle params = new Bundle();
        params.putString("label", label);
        logEvent(name, params);
    }

    public void logEventWithLabel(String name, String label) {
        logEvent(name, label);
    }

    public void track(String key, String label) {
        logEvent(key, label);
    }

    public void track(String key, Bundle params) {
        logEvent(key, params);
    }

    public void trackEvent(String key) {
        logEvent(key);
    }

    public void trackEvent(String key, String label) {
        logEvent(key, label);
    }

    public void logEvent(String name, Bundle params) {
        // LinkedHashMap keeps the keys in the order the Bundle yields them, and String.valueOf
        // turns a null parameter into the text "null".
        Map<String, Object> properties = new LinkedHashMap<>();
        // A null Bundle sends the event with an empty property map.
        if (params != null) {
            for (String key : params.keySet()) {
                properties.put(key, String.valueOf(params.get(key)));
            }
        }
        analytics.getEventSink().dispatch(Channel.EVENT, new Event(name, properties, null, null, null));
    }
}
