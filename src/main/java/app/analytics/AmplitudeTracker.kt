/*
 * Converts events with typed properties into the Bundle of strings that AnalyticsTracker takes.
 * Every logEvent variant and alias ends in logEvent(String, Map). The Factory keeps one lazily
 * made instance, and the companion's getInstance shares it.
 */
package app.analytics

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle

/**
 * The product-analytics log (events with named properties). Amplitude is not part of this build,
 * so each event goes through the app's event log, [AnalyticsTracker], with its properties as the
 * event's parameters.
 */
class AmplitudeTracker private constructor(private val tracker: AnalyticsTracker) {

    fun trackEvent(event: String) {
        logEvent(event)
    }

    fun logEvent(event: String) {
        logEvent(event, emptyMap())
    }

    /**
     * An event with one property, e.g. ("Signature Added", "sign_type", "draw").
     */
    fun logEvent(event: String, property: String, value: Any?) {
        logEvent(event, mapOf(property to value))
    }

    fun logEventWithProperty(event: String, property: String, value: Any?) {
        logEvent(event, property, value)
    }

    fun logEvent(event: String, params: Map<String, Any?>) {
        val bundle = Bundle()
        // Each value goes through toString, so 3 becomes "3". A null value is stored as a null
        // string, which AnalyticsTracker then sends as the text "null".
        params.forEach { (key, value) -> bundle.putString(key, value?.toString()) }
        tracker.logEvent(event, bundle)
    }

    /**
     * Hands out the one tracker of the process; the first call creates it.
     */
    class Factory internal constructor() {
        /**
         * Volatile, so the unlocked first read sees an instance that another thread has published.
         */
        @Volatile
        private var instance: AmplitudeTracker? = null

        fun getInstance(context: Context?): AmplitudeTracker =
            instance ?: synchronized(this) {
                // The second check inside synchronized stops two trackers being made.
                // AnalyticsTracker.getInstance ignores its context, so a null one still works.
                instance ?: AmplitudeTracker(AnalyticsTracker.getInstance(context?.applicationContext))
                    .also { instance = it }
            }

        fun ensureInstance(context: Context): AmplitudeTracker = getInstance(context)
    }

    companion object {
        @JvmField
        val factory = Factory()

        @JvmStatic
        fun getInstance(context: Context?): AmplitudeTracker = factory.getInstance(context)
    }
}
