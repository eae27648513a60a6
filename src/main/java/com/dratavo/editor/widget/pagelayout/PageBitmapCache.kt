package com.dratavo.editor.widget.pagelayout

import android.graphics.Bitmap
import android.util.LruCache
import cache.Cache

/**
 * Page thumbnails shared by the editor's page lists, by source page number, up to a sixteenth of
 * the memory the app may use. It outlives an activity recreation; the editor clears it when it
 * starts on a document afresh.
 */
object PageBitmapCache : Cache<Bitmap, Int> {

    private val cache = object : LruCache<Int, Bitmap>(
        (Runtime.getRuntime().maxMemory() / 16).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
    ) {
        override fun sizeOf(key: Int, value: Bitmap): Int = value.byteCount
    }

    override fun get(key: Int): Bitmap? = cache.get(key)

    override fun put(key: Int, value: Bitmap) {
        cache.put(key, value)
    }

    @JvmStatic
    fun clear() {
        cache.evictAll()
    }
}
