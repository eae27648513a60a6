/*
 * Implements GalleryDataSource by encoding bitmaps as PNG data URIs and uploading them through
 * EditorRemoteRepository, emitting a PhotoUploadState that carries the bitmap and a file name.
 * loadFromUri turns the uri into a bitmap and uploads it as a picture. saveBitmap can first delete
 * the old remote item named by editUrl, then uploads it as initials, signature or picture
 * depending on the flags. Upload responses are discarded, and each state is built from the local
 * bitmap.
 */
package app.photo

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.common.bitmapToBase64
import app.editor.model2.PhotoUploadState
import app.editor.remote.EditorRemoteRepository
import gallery.GalleryDataSource
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Closeable
import java.io.IOException

class PhotoImageLoader(val dataProvider: EditorRemoteRepository, private val context: Context) : GalleryDataSource {

    override fun loadFromUri(uri: Uri?): Observable<PhotoUploadState> {
        return getBitmapFromUri(context, uri)
            .flatMap { bitmap ->
                loadEditedBitmap(uri, bitmap)
            }
    }

    private fun loadEditedBitmap(uri: Uri?, bitmap: Bitmap): Observable<PhotoUploadState> {
        val drawableBase64 = "data:image/png;base64," + bitmapToBase64(bitmap)

        val uploadAction = dataProvider.addPicture(
            drawableBase64,
            bitmap.width.toFloat(),
            bitmap.height.toFloat()
        )

        // The zip waits for the upload to succeed and then ignores its result; an upload error
        // fails the whole stream.
        val responseObservable = Single.zip(
            uploadAction,
            Single.just(bitmap)
        ) { _, second ->
            PhotoUploadState(null, second)
        }.map { container ->
            container.setFileName(uri!!.lastPathSegment)
            container
        }

        return responseObservable.toObservable()
    }

    override fun saveBitmap(
        name: String,
        bitmapSignature: Bitmap,
        editUrl: String?,
        isEdit: Boolean,
        isCustom: Boolean,
        isInitials: Boolean
    ): Observable<PhotoUploadState> {

        return Observable.just(isEdit)
            // Проверка: Если нужно заменить (isEdit) и есть старый ключ (editUrl)
            .flatMap { shouldReplace ->
                if (shouldReplace && editUrl != null) {
                    // Выбор правильного метода удаления на основе флагов
                    val deleteAction = when {
                        // When both flags are set the initials delete is chosen; isInitials
                        // without isCustom falls through to deletePicture.
                        isCustom && isInitials -> dataProvider.deleteInitials(editUrl)
                        isCustom -> dataProvider.deleteSignature(editUrl)
                        else -> dataProvider.deletePicture(editUrl)
                    }

                    // A failed delete is swallowed and the bitmap still goes on to upload, so the
                    // old remote item may remain.
                    deleteAction.toObservable().flatMap { Observable.just(bitmapSignature) }.onErrorReturn { bitmapSignature }

                } else {
                    // Если не редактируем - просто передаем битмап
                    Observable.just(bitmapSignature)
                }
            }
            .flatMap { bitmap ->
                val drawableBase64 = "data:image/png;base64," + bitmapToBase64(bitmap)

                // Same flag rules as the delete: initials need isCustom as well, otherwise a plain
                // picture upload is used.
                val uploadAction = if (isCustom) {
                    if (isInitials) {
                        dataProvider.addImageInitials(drawableBase64, bitmap.width.toFloat(), bitmap.height.toFloat())
                    } else {
                        dataProvider.addImageSignature(drawableBase64, bitmap.width.toFloat(), bitmap.height.toFloat())
                    }
                } else {
                    dataProvider.addPicture(drawableBase64, bitmap.width.toFloat(), bitmap.height.toFloat())
                }
                val responseObservable = Observable.zip(
                    uploadAction.toObservable(),
                    Observable.just(bitmap)
                ) { _, second -> PhotoUploadState(null, second) }

                responseObservable.map { container ->
                    container.setFileName(name)
                    container
                }
            }
    }

    override fun closeAll(vararg closeables: Closeable?) {
        // Null entries are skipped and each IOException is swallowed, so later closeables are
        // still closed; other exceptions propagate.
        closeables.forEach { closeable ->
            try {
                closeable?.close()
            } catch (ignored: IOException) {
            }
        }
    }

    companion object
}
