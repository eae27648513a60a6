/*
 * Nothing is read until subscription, and the work runs on the subscriber's scheduler. A null
 * stream from openInputStream or a null bitmap from decodeStream reaches the elvis and becomes an
 * IOException; use closes the stream either way.
 */
package app.photo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.reactivex.Observable
import java.io.IOException

/**
 * Decodes the picture behind a content or file uri (a gallery pick or a camera capture) when
 * subscribed. A null uri or an unreadable picture ends the stream with an IOException.
 */
fun getBitmapFromUri(context: Context, uri: Uri?): Observable<Bitmap> =
    Observable.fromCallable {
        if (uri == null) throw IOException("No picture to load")
        context.contentResolver.openInputStream(uri).use { input ->
            input?.let { BitmapFactory.decodeStream(it) }
        } ?: throw IOException("Cannot decode the picture at $uri")
    }
