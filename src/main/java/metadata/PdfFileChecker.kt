/*
 * The checks run cheapest first. A path that is not a file fails as missing. An empty file, or one
 * whose first five bytes differ from the header, then fails as not a PDF. Only a file that passes
 * gets the version-name check, which logs a mismatch and never fails.
 */
package metadata

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * Checks a cached project PDF before the editor opens it: the file must exist and start with the
 * PDF header. A stored copy is named "<userId>_<projectId>_<pdfVersion>.pdf" (see
 * app.file.FileSource); a copy named for another version than the operations expect still opens,
 * and the mismatch is only logged.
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
            // The length check comes first, so an empty file is rejected without being opened.
            file.length() == 0L || !hasPdfHeader(file) -> "not a PDF"
            else -> null
        }
        if (reason == null) {
            // Skipped when the version is null or empty or the name lacks ".pdf". With version 3,
            // for example, u_p_3.pdf passes silently and u_p_2.pdf is logged.
            if (!pdfVersion.isNullOrEmpty() && file.name.endsWith(".pdf") && !file.name.endsWith("_$pdfVersion.pdf")) {
                Log.w(TAG, "${file.name} is not the copy stored for version $pdfVersion")
            }
            return true
        }
        val message = "${file.absolutePath}: $reason"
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
