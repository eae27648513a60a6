/*
 * Constructs a fresh presenter on every call, each over the same GalleryPresenter, so fragments
 * share that dependency but never a presenter.
 */
package screen;

import android.content.Context;

import app.editor.EditorPresenter;
import app.editor.ExportPresenter;
import app.editor.remote.EditorRemoteRepository;
import app.fontpicker.FontPresenter;
import app.fontpicker.SignaturePresenter;
import app.signature.PhotoToolPresenter;
import app.signature.tools.SignatureToolsPresenter;
import drawsign.DrawSignPresenterContract;
import gallery.GalleryPresenter;

/**
 * Builds the presenters of the sign screen's fragments. Each works through the screen's
 * GalleryPresenter (its dependencies), which already holds the remote repository, so context and
 * remoteRepository are taken as the host hands them and not kept.
 */
public class ScreenModule {

    private final GalleryPresenter dependencies;

    public ScreenModule(GalleryPresenter dependencies, Context context, EditorRemoteRepository remoteRepository) {
        this.dependencies = dependencies;
    }

    /**
     * Package-private, so only classes in package screen, such as the component in
     * ScreenComponentFactory, can call these.
     */
    SignatureToolsPresenter provideSignatureToolsPresenter() {
        return new PhotoToolPresenter(dependencies);
    }

    SignaturePresenter provideSignaturePresenter() {
        return new FontPresenter(dependencies);
    }

    DrawSignPresenterContract provideDrawSignPresenter() {
        // Fully qualified because the simple name SignaturePresenter already refers to the
        // imported app.fontpicker class.
        return new drawsign.SignaturePresenter(dependencies);
    }

    /**
     * The ExportPresenter is returned as an EditorPresenter, so callers see only EditorPresenter's
     * members.
     */
    EditorPresenter provideEditorPresenter() {
        return new ExportPresenter(dependencies);
    }
}
