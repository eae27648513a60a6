/*
 * Opens a PDF file read-only with Android's PdfRenderer and renders single pages into white
 * ARGB_8888 bitmaps whose size is capped. open must succeed before getPageCount or renderPage,
 * which otherwise throw PdfNotOpenedException, and close releases the renderer. Each render
 * records the source-to-target width ratio in a scale shared by all instances.
 */
package app.pdf

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.dratavo.common_uses.DensityUtils
import exceptions.PdfNotOpenedException
import exceptions.PdfOpenException
import math.FloatRounder
import java.io.File

class PdfPageRenderer {
    companion object {
        private const val MAX_BITMAP_SIZE_PX = 1400

        private var scale: Float = 1f
        fun getScale(): Float = scale
    }

    private lateinit var pdfRenderer: PdfRenderer
    private lateinit var pdfPage: PdfRenderer.Page

    /**
     * Any failure opening the descriptor or the renderer is logged and reported as
     * PdfOpenException.
     */
    fun open(file: File) {
        try {
            val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            pdfRenderer = PdfRenderer(descriptor)
        } catch (ex: Exception) {
            DensityUtils.logException(ex)
            throw PdfOpenException()
        }
    }

    fun close() {
        if (!::pdfRenderer.isInitialized) {
            return
        }
        // renderPage closes each page it opens, so only the renderer is left to close.
        pdfRenderer.close()
    }

    fun getPageCount(): Int {
        if (!::pdfRenderer.isInitialized)
            throw PdfNotOpenedException()
        return pdfRenderer.pageCount
    }

    /**
     * Synchronized on this instance, so concurrent calls open, render and close their pages one
     * after another.
     */
    @Synchronized
    fun renderPage(index: Int): Bitmap {
        if (!::pdfRenderer.isInitialized) {
            throw PdfNotOpenedException()
        }
        pdfPage = pdfRenderer.openPage(index)
        val page = pdfPage
        val srcWidth = page.width
        val srcHeight = page.height

        var width = srcWidth
        var height = srcHeight

        val aspect = width.toFloat() / height.toFloat()
        // A page with a side over 1400 px has its longer side set to 1400 and the other scaled by
        // the aspect ratio, so 2800x1400 becomes 1400x700 with scale 2.0; smaller pages keep their
        // size and scale 1.0.
        if (width > MAX_BITMAP_SIZE_PX || height > MAX_BITMAP_SIZE_PX) {
            if (width > height) {
                // landscape
                width = MAX_BITMAP_SIZE_PX
                height = FloatRounder.round(width / aspect)
            } else {
                // portrait
                height = MAX_BITMAP_SIZE_PX
                width = FloatRounder.round(height * aspect)
            }
        }

        // scale lives in the companion, so it is shared across instances and holds the value from
        // the most recent render.
        scale = srcWidth.toFloat() / width

        // The bitmap is twice the computed size in each dimension and is filled white before the
        // page is drawn, with no clip or transform passed to render.
        val largeBitmap = Bitmap.createBitmap(width * 2, height * 2, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
        }
        page.render(largeBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        page.close()

        return largeBitmap
    }
}
