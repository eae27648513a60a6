/*
 * Compresses the bitmap to PNG in memory and returns Base64 text without line breaks. PNG is
 * lossless, so the quality value 100 has no effect.
 */
package app.common

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

/**
 * The bitmap as PNG bytes in Base64 text on one line, the form the editor server takes images in
 * (after a "data:image/png;base64," prefix).
 */
fun bitmapToBase64(bitmap: Bitmap): String {
    val bytes = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes)
    return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
}
