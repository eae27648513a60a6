package app.editor;

import android.graphics.Bitmap;
import android.net.Uri;

import com.dratavo.common_uses.mvp_base.MvpView;

import io.reactivex.Single;
import signing.SignKind;

/**
 * What the image editor screen asks of its presenter (ExportPresenter): the title the stored
 * image gets, the image to edit, and saving the edited bitmap as a signature or image.
 */
public interface EditorPresenter extends MvpView {
    void showTitle(String pageName);

    void onImagePicked(Single<Uri> imageUri);

    void setToolTitle(String title, SignKind signKind);

    void saveImage(Bitmap signatureBitmap, String uuid, boolean isSign, boolean fromSDCard);
}
