/*
 * Shows an error as an AppCompatDialog with a header, a message and one OK button, all set up in
 * onCreateDialog from the arguments the static factories write. The header comes from the "HEADER"
 * argument, is cut from a "header:details" message, or falls back to the error title. OK reports
 * the optional "additionalArguments" bundle through notifyPositiveClick and then dismisses. A
 * cancel reports through notifyCancelled. Both carry the "ID" argument, or 123 when it is absent.
 */
package app.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

import com.dratavo.common_uses.LayoutResourceIds;
import com.dratavo.common_uses.StringResourceIds;
import com.dratavo.common_uses.StyleResourceIds;
import com.dratavo.common_uses.ViewResourceIds;

public class ErrorDialog extends BaseDialogFragment {

    /**
     * Public no-argument constructor, which the fragment system needs in order to recreate the
     * dialog.
     */
    public ErrorDialog() {
        super(123);
    }

    private int dialogId;

    private void readArguments() {
        // The arguments must be non-null. createWithHeader sets no "ID", so its dialogs report
        // 123.
        dialogId = getArguments().getInt("ID", 123);
    }

    private void populateMessage(Dialog df) {
        String message;

        if (getArguments() != null) {
            // getString with a default also returns the default when "MESSAGE" is stored as null,
            // as with createWithHeader(null, null).
            message = getArguments().getString("MESSAGE", getString(StringResourceIds.defaultErrorMessage));
        } else {
            message = getString(StringResourceIds.defaultErrorMessage);
        }

        final String header;
        final Bundle arguments = getArguments();

        // The split runs only when there is no "HEADER" key. IdErrorDialog always writes that key,
        // even with a null value, so its messages are never split and a null header falls back to
        // the error title.
        if (arguments != null && getArguments().containsKey("HEADER")) {
            header = getArguments().getString("HEADER");
        } else if (message.contains(":")) {
            // A message in the form "header:details" is split into its two parts
            int splitIndex = message.indexOf(":");
            header = splitIndex != 0 ? message.substring(0, splitIndex) : null;

            if (++splitIndex < message.length()) {
                message = message.substring(splitIndex, message.length());
            } else {
                message = getActivity().getString(StringResourceIds.defaultErrorMessage);
            }
        } else {
            header = null;
        }

        String headerOrDefault = header != null ? header : getActivity().getString(StringResourceIds.errorTitle);

        TextView headerTextView = (TextView) df.findViewById(ViewResourceIds.errorHeader);
        // An empty header string hides the header view.
        headerTextView.setVisibility(TextUtils.isEmpty(headerOrDefault) ? View.GONE : View.VISIBLE);
        headerTextView.setText(headerOrDefault);

        TextView detailsTextView = (TextView) df.findViewById(ViewResourceIds.errorMessage);
        detailsTextView.setText(message);
    }

    private void onConfirmClick(View view) {
        // Without extra arguments the positive callback receives null.
        Bundle extra = getArguments() != null && getArguments().getBundle("additionalArguments") != null ?
                getArguments().getBundle("additionalArguments") : null;

        notifyPositiveClick(extra, dialogId);
        dismiss();
    }

    public static DialogFragment createWithId(String message, int id) {
        DialogFragment instance = createWithHeader(null, message);
        // The arguments are non-null here because createWithHeader always sets a Bundle.
        instance.getArguments().putInt("ID", id);
        return instance;
    }

    public static DialogFragment createWithHeader(String header, String message) {
        return createWithHeaderAndArgs(header, message, null);
    }

    public static DialogFragment createWithHeaderAndArgs(String header, String message, Bundle additionalArguments) {
        Bundle args = new Bundle();

        if (header != null) {
            args.putString("HEADER", header);
        }

        args.putString("MESSAGE", message);

        if (additionalArguments != null) {
            args.putBundle("additionalArguments", additionalArguments);
        }

        ErrorDialog dialog = new ErrorDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public ErrorDialog(int dialogId) {
        super(dialogId);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an Activity, the plain DialogFragment dialog is returned and no views or
        // listeners are set up.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        Dialog dialog = new AppCompatDialog(getActivity(), StyleResourceIds.errorDialogTheme);
        dialog.setContentView(LayoutResourceIds.errorDialog);
        // Outside taps do nothing; the back key still cancels through onCancel unless the fragment
        // is made non-cancelable.
        dialog.setCanceledOnTouchOutside(false);
        populateMessage(dialog);
        // Runs before the OK listener is attached, so dialogId is set before any tap.
        readArguments();
        ErrorDialog main = this;
        dialog.findViewById(ViewResourceIds.okButton).setOnClickListener(main::onConfirmClick);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 288, getContext().getResources().getDisplayMetrics());
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        notifyCancelled(dialogId);
    }
}
