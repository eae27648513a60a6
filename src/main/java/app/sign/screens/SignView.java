/*
 * Callbacks the sign presenter uses to show the offline error, hide dialogs and open the sign
 * screen.
 */
package app.sign.screens;

import android.content.Context;

import com.dratavo.common_uses.mvp_base.MvpViewProvider;

public interface SignView extends MvpViewProvider {
    void showError();

    void hideLoading();

    void showSignScreen(boolean isSignature, Context context);
}
