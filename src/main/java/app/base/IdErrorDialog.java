/*
 * Builds a plain ErrorDialog whose arguments always hold the message, the header and the id, so
 * the header is never cut from the message and the id reaches its callbacks.
 */
package app.base;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class IdErrorDialog extends ErrorDialog {

    public static DialogFragment createErrorDialog(String errorMessage, String headerMessage, int dialogId) {
        Bundle args = new Bundle();
        args.putString("MESSAGE", errorMessage);
        args.putString("HEADER", headerMessage);
        args.putInt("ID", dialogId);

        ErrorDialog dialog = new ErrorDialog(dialogId);
        dialog.setArguments(args);
        return dialog;
    }

}
