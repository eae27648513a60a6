/*
 * Shows a two-button alert dialog: the positive button asks the host editor activity to save a
 * draft and the negative one asks it to close its connection. Both handlers first mark the
 * activity result as OK. Both do nothing when no host activity is attached.
 */
package app.editor.dialog;

import app.base.BaseDialogFragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dratavo.editor.activity.EditorActivityV2;

import resources.StringRes;

/**
 * Dialog offering to save a draft or to close the connection.
 */
public class SaveDraftDialogFragment extends BaseDialogFragment {

    private void onSaveDraftClicked(DialogInterface dialog, int which) {
        // The cast assumes the host is an EditorActivityV2; the null check covers a dialog clicked
        // after the fragment has lost its activity.
        EditorActivityV2 hostActivity = (EditorActivityV2) getHostActivity();
        if (hostActivity == null) {
            return;
        }
        // The result is recorded before saveDraft runs, so it is already set whatever that call
        // does to the activity.
        hostActivity.setResult(Activity.RESULT_OK);
        hostActivity.saveDraft();
    }

    private void onCloseClicked(DialogInterface dialog, int which) {
        EditorActivityV2 hostActivity = (EditorActivityV2) getHostActivity();
        if (hostActivity == null) {
            return;
        }
        hostActivity.setResult(Activity.RESULT_OK);
        hostActivity.closeConnection();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Builds the dialog with the host activity as its context, so it is called while the
        // fragment is attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        builder.setTitle(StringRes.SAVE_DRAFT_TITLE)
                .setMessage(StringRes.SAVE_DRAFT_MESSAGE)
                .setPositiveButton(StringRes.SAVE, (dialog, which) -> onSaveDraftClicked(dialog, which))
                .setNegativeButton(StringRes.CLOSE, (dialog, which) -> onCloseClicked(dialog, which));
        return builder.create();
    }
}
