/*
 * Hands the given signature-tools presenter to the fragment through setPresenterRedesign.
 */
package app.signature;

import app.signature.tools.SignatureToolsPresenter;

public final class ClientCalls {
    public static void dispatch(SignatureToolsFragment signatureToolsFragment, SignatureToolsPresenter presenter) {
        signatureToolsFragment.setPresenterRedesign(presenter);
    }
}
