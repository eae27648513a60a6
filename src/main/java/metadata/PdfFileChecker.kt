package metadata

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * Checks a cached project PDF before the editor opens it: the file must exist, start with the
 * PDF header, and (when a version is known) be the copy stored for that version, whose name
 * ends with "_<pdfVersion>.pdf" (see app.file.FileSource). The context is the caller's; the
 * check reads only the file.
 */
object PdfFileChecker {
    private const val TAG = "PdfFileChecker"
    private val PDF_HEADER = "%PDF-".toByteArray(Charsets.US_ASCII)

    /**
     * Returns whether the file passes; with throwIfInvalid a failing file throws an IOException
     * naming the reason instead.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun isFileValid(context: Context, file: File, pdfVersion: String?, throwIfInvalid: Boolean): Boolean {
        val reason = when {
            !file.isFile -> "missing"
            !hasPdfHeader(file) -> "not a PDF"
            !pdfVersion.isNullOrEmpty() && !file.name.endsWith("_$pdfVersion.pdf") -> "not stored for version $pdfVersion"
            else -> null
        } ?: return true
        val message = "${file.name}: $reason"
        Log.w(TAG, message)
        if (throwIfInvalid) throw IOException(message)
        return false
    }

    private fun hasPdfHeader(file: File): Boolean {
        val head = ByteArray(PDF_HEADER.size)
        val read = FileInputStream(file).use { it.read(head) }
        return read == head.size && head.contentEquals(PDF_HEADER)
    }
}
