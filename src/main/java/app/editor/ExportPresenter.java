/*
 * Keeps the export file name and sign settings, shows picked images, and runs the export through
 * the injected EditorImageLoader, adding each subscription to the inherited disposables. Loading
 * and the view's save-in-progress flag are switched on at subscribe and off when the stream ends.
 * saveImage uses whatever showTitle or setToolTitle stored last, so both values are null if
 * neither ran.
 */
package app.editor;

import android.graphics.Bitmap;
import android.net.Uri;

import com.dratavo.common_uses.mvp_base.BasePresenter;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import signing.SignKind;

public class ExportPresenter extends BasePresenter<EditorView> implements EditorPresenter {

    private final EditorImageLoader exporter;
    private String fileName;
    private SignKind settings;

    public ExportPresenter(EditorImageLoader exporter) {
        this.exporter = exporter;
    }

    @Override
    public void showTitle(String pageName) {
        // The page name is taken only while no name is stored, so a title already set here or by
        // setToolTitle is kept.
        if (fileName != null) {
            return;
        }

        fileName = pageName;
    }


    @Override
    public void onImagePicked(Single<Uri> imageUri) {
        // view() is evaluated when the method references are built, not when they fire, so the
        // view captured here receives the result.
        Disposable disposable = imageUri.doOnSubscribe(this::showLoadingOnSubscribe)
                .doFinally(view()::dismissLoading)
                .subscribe(view()::setImageUri, this::handleError);

        disposables.add(disposable);
    }

    @Override
    public void setToolTitle(String title, SignKind signKind) {
        fileName = title;
        settings = signKind;
    }

    @Override
    public void saveImage(Bitmap signatureBitmap, String uuid, boolean isSign, boolean fromSDCard) {
        Disposable disposable = exporter.processImage(fileName, signatureBitmap, uuid, settings, isSign, fromSDCard)
                .doOnSubscribe(this::lockAndShowLoading)
                .doFinally(this::hideLoading)
                .subscribe(this::onExportFinished, this::handleError);

        disposables.add(disposable);
    }

    private void showLoadingOnSubscribe(Disposable disposable) {
        view().showLoading();
    }

    /**
     * The save-in-progress flag set here is cleared in hideLoading when the export terminates.
     */
    private void lockAndShowLoading(Disposable disposable) {
        view().showLoading();
        view().setSaveInProgress(true);
    }

    private void hideLoading() {
        view().dismissLoading();
        view().setSaveInProgress(false);
    }

    /**
     * The flag is cleared here and again by hideLoading through doFinally; the exported value is
     * not used.
     */
    private void onExportFinished(Object zippedUri) {
        view().onSignatureSaved();
        view().setSaveInProgress(false);
    }
}
