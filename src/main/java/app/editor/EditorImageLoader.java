/*
 * Declares one call that takes a bitmap with its file name, description, SignKind and two flags,
 * and returns an Observable of untyped results.
 */
package app.editor;

import android.graphics.Bitmap;

import io.reactivex.Observable;
import signing.SignKind;

/**
 * Stores an edited image as a signature or image tool. GalleryPresenter implements it for
 * ExportPresenter.
 */
public interface EditorImageLoader {

    Observable<Object> processImage(String fileName, Bitmap bitmap, String fileDesc, SignKind signType,
                                    boolean removeBg, boolean fromCamera);
}
