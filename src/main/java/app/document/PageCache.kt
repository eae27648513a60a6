/*
 * Renders pages of the opened file on demand and keeps each bitmap keyed by page number, so repeat
 * requests skip rendering.
 */
package app.document

import android.graphics.Bitmap
import app.pdf.PdfPageRenderer
import cache.BitmapCache
import cache.Cache
import java.io.File

/**
 * Отрисовывает страницы открытого файла и кэширует их изображения.
 */
class PageCache {

    private val pageRenderer: PdfPageRenderer by lazy { PdfPageRenderer() }
    private val bitmapCache: Cache<Bitmap, Int> by lazy { BitmapCache() }

    fun getPageBitmap(position: Int): Bitmap {
        // On a miss the page is rendered and stored before it is returned, so only the first
        // request for a page renders it.
        return bitmapCache.get(position) ?: pageRenderer.renderPage(position).also {
            bitmapCache.put(position, it)
        }
    }

    val pageCount: Int
        get() = pageRenderer.getPageCount()

    fun open(file: File) {
        pageRenderer.open(file)
    }

    fun release() {
        pageRenderer.close()
    }
}
