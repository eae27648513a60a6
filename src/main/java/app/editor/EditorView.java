/*
 * Declares the callbacks made on the editor screen; extending MvpViewProvider adds the loading
 * calls that BaseFragment implements.
 */
package app.editor;

import android.net.Uri;

import com.dratavo.common_uses.mvp_base.MvpViewProvider;

/**
 * The photo editor screen (PhotoEditorFragment) as ExportPresenter drives it: it shows the picked
 * picture, locks itself while the edited picture is being stored and hears when that is done.
 */
public interface EditorView extends MvpViewProvider {

    void setImageUri(Uri uri);

    void setSaveInProgress(boolean inProgress);

    void onSignatureSaved();
}
