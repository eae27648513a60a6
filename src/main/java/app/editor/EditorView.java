package app.editor;

import android.net.Uri;

import com.dratavo.common_uses.mvp_base.MvpViewProvider;

/**
 * The image editor screen that ExportPresenter drives: it shows the picked image, blocks a second
 * save while one runs, and hears when the edited image was stored.
 */
public interface EditorView extends MvpViewProvider {
    void setImageUri(Uri uri);

    void setSaveInProgress(boolean inProgress);

    void onSignatureSaved();
}
