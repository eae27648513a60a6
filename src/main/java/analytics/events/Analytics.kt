/*
 * Keeps one Analytics per instance name, created on first request under a lock; each Analytics
 * routes events through its own EventRouter.
 */
package analytics.events

class Analytics {
    val eventSink: EventSink = EventRouter()


    companion object {
        private val lock = Any()
        private val instances = LinkedHashMap<String, Analytics>()

        fun getInstance(instanceName: String): Analytics = synchronized(lock) {
            val current = instances[instanceName]
            when {
                current === null -> Analytics().apply {
                    instances[instanceName] = this
                }
                else /* exists */ -> current
            }
        }

    }
}
