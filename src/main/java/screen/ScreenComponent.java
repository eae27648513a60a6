/*
 * Java picks an inject overload from the argument's compile-time type, so a caller that holds the
 * fragment as a plain Fragment must cast it before the matching overload applies.
 */
package screen;

import app.editor.PhotoEditorFragment;
import app.fontpicker.SignatureTextFragment;
import app.signature.SignatureToolsFragment;
import drawsign.DrawSignFragment;

/**
 * Injects the fragments of the sign screens with their presenters. Each fragment calls inject
 * from onCreateView, before it attaches itself to its presenter.
 */
public interface ScreenComponent {

    void inject(SignatureToolsFragment fragment);

    void inject(SignatureTextFragment fragment);

    void inject(DrawSignFragment fragment);

    void inject(PhotoEditorFragment fragment);
}
