/*
 * Holds string-keyed values that expire ttlMillis after being stored, with one background thread
 * that sweeps out stale entries every second, starting one second after construction. getOrCompute
 * and put both store through put, which stamps each CacheItem with its expiration time.
 */
package app.common

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.function.Supplier

class ExpiringCache @JvmOverloads constructor(private val ttlMillis: Long = 1000) {
    private val items = ConcurrentHashMap<String, CacheItem>()
    private var executor = Executors.newSingleThreadScheduledExecutor()

    // Drops every entry whose expiration time has passed
    private val cleanupTask: () -> Unit = {
        if (items.isNotEmpty()) {
            val now = System.currentTimeMillis()
            val toRemove = ArrayList<String>()
            for (item in items) {
                if (now > item.value.expiration) {
                    toRemove.add(item.key)
                }
            }
            for (key in toRemove) {
                items.remove(key)
            }
        }
    }

    init {
        scheduleCleanup()
    }

    private fun scheduleCleanup() {
        // Sweeps run once a second, so an entry is removed at the first sweep after its
        // expiration. Until then getOrCompute still returns it.
        executor.scheduleAtFixedRate(cleanupTask, 1000, 1000, TimeUnit.MILLISECONDS)
    }

    fun getOrCompute(key: String, valueExtractor: Supplier<Any?>): Any? {
        // containsKey is true for a stored null too, because the map holds the CacheItem and not
        // the bare value, so a null result is not computed again.
        if (!items.containsKey(key)) {
            val value = valueExtractor.get()
            put(key, value)
            return value
        }
        return items[key]?.value
    }

    fun put(key: String, value: Any?) {
        items[key] = CacheItem(System.currentTimeMillis() + ttlMillis, value)
    }

    data class CacheItem(val expiration: Long, val value: Any?)

    companion object
}
