package app.signature;

import presentation.Presenter;

/**
 * Only passes the presenter to the fragment; nothing else happens here.
 */
public final class ClientCalls {
    public static void dispatch(SignatureToolsFragment signatureToolsFragment, Presenter presenter) {
        signatureToolsFragment.setPresenter(presenter);
    }
}
