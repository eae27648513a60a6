/*
 * The loading dialog is tracked in two ways: the field while its add is pending, and by tag once
 * committed. Show and hide both check the field first, so a hide right after a show dismisses the
 * dialog that is about to appear. The MvpViewProvider calls showLoading and dismissLoading map
 * onto these two methods.
 */
package com.dratavo.common_uses.mvp_base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.CustomDialog;
import app.base.LoadingDialog;

/**
 * Base of the app's screens. It receives the answers of the dialogs it shows (CustomDialog and
 * the other app dialogs report to their host activity) and shows the shared loading dialog.
 * Subclasses override the dialog callbacks they care about; by default an answer needs no action,
 * since the dialog closes itself.
 */
public class BaseActivity extends AppCompatActivity implements CustomDialog.ClickListener, MvpViewProvider {

    /** The loading dialog this screen is adding, while its adding is pending: the tag finds it only once added. */
    private LoadingDialog loading;

    /**
     * Shows the loading dialog unless one is already shown or the screen is going away. A non-null
     * message is shown under the spinner. One just added, whose adding is still pending, counts as
     * shown; one just dismissed, whose removal is still pending, no longer does.
     */
    public void showLoadingDialog(String message) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment shown = loading != null ? loading : fragmentManager.findFragmentByTag(LoadingDialog.TAG);
        // After state is saved no dialog is added. getDialog() stays null until the fragment
        // creates its dialog, which tells a pending add apart from a dismissed dialog whose window
        // is already hidden.
        if (isFinishing() || fragmentManager.isStateSaved()
                || shown != null && (((LoadingDialog) shown).getDialog() == null || ((LoadingDialog) shown).getDialog().isShowing())) {
            return;
        }
        LoadingDialog dialog = new LoadingDialog();
        if (message != null) {
            Bundle args = new Bundle();
            args.putString(LoadingDialog.MESSAGE_KEY, message);
            dialog.setArguments(args);
        }
        loading = dialog;
        // runOnCommit clears the field once the add has run, but only when no newer show or hide
        // has replaced it meanwhile.
        fragmentManager.beginTransaction().add(dialog, LoadingDialog.TAG).runOnCommit(() -> {
            if (loading == dialog) {
                loading = null;
            }
        }).commitAllowingStateLoss();
    }

    /**
     * Does nothing when no loading dialog is shown.
     */
    public void hideLoadingDialog() {
        Fragment dialog = loading != null ? loading : getSupportFragmentManager().findFragmentByTag(LoadingDialog.TAG);
        // Cleared before dismissing, so a show that follows at once does not take the old dialog
        // for a pending one.
        loading = null;
        if (dialog instanceof LoadingDialog) {
            ((LoadingDialog) dialog).dismissAllowingStateLoss();
        }
    }

    /**
     * Shows the progress text under the spinner of the loading dialog, if one is shown.
     */
    public void publishLoadingProgress(String progress) {
        // Finds the dialog by tag only, so progress published while its add is still pending finds
        // no dialog and is dropped.
        Fragment dialog = getSupportFragmentManager().findFragmentByTag(LoadingDialog.TAG);
        if (dialog instanceof LoadingDialog) {
            ((LoadingDialog) dialog).setMessage(progress);
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog(null);
    }

    @Override
    public void dismissLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onClickPositive(Object result, int tag) {
    }

    @Override
    public void onNegativeClick(int tag) {
    }

    @Override
    public void onCanceled(int tag) {
    }
}
