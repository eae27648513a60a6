/*
 * Wraps Android's LruCache behind the Cache interface and weighs entries in bytes, so the limit
 * counts memory rather than images.
 */
package cache

import android.graphics.Bitmap
import android.util.LruCache

/**
 * Page images by page index, up to an eighth of the memory the app may use; the least recently
 * used images are dropped first.
 */
class BitmapCache(maxBytes: Int = defaultSize()) : Cache<Bitmap, Int> {

    private val cache = object : LruCache<Int, Bitmap>(maxBytes) {
        // A 100×100 ARGB_8888 page image weighs 40,000 bytes of the limit.
        override fun sizeOf(key: Int, value: Bitmap): Int = value.byteCount
    }

    override fun get(key: Int): Bitmap? = cache.get(key)

    override fun put(key: Int, value: Bitmap) {
        cache.put(key, value)
    }

    private companion object {
        /**
         * Capped at Int.MAX_VALUE because LruCache takes an Int size.
         */
        fun defaultSize(): Int = (Runtime.getRuntime().maxMemory() / 8).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
    }
}
