/*
 * Declares the presenter calls that the photo editor fragment makes: setting the title, passing
 * the picked image as a Single, and saving the result. It extends MvpView, and that is where the
 * fragment's attachView and detachView calls come from.
 */
package app.editor;

import android.graphics.Bitmap;
import android.net.Uri;

import com.dratavo.common_uses.mvp_base.MvpView;

import io.reactivex.Single;
import signing.SignKind;

/**
 * What the photo editor screen asks of its presenter (ExportPresenter): the picture to edit, the
 * name and kind it is stored under, and storing the edited picture.
 */
public interface EditorPresenter extends MvpView {

    void showTitle(String pageName);

    void onImagePicked(Single<Uri> imageUri);

    void setToolTitle(String title, SignKind signKind);

    void saveImage(Bitmap signatureBitmap, String uuid, boolean isSign, boolean fromSDCard);
}
