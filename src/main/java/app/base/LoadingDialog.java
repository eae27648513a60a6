/*
 * Shows a non-cancelable dialog with an endlessly spinning icon and an optional text below it.
 * DialogUtils adds it and finds it under TAG, and setMessage can change the text while it is
 * shown.
 */
package app.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.dratavo.common_uses.LayoutResourceIds;
import com.dratavo.common_uses.StyleResourceIds;
import com.dratavo.common_uses.ViewResourceIds;

public class LoadingDialog extends DialogFragment {

    public static final String TAG = "o";

    /**
     * Optional argument: a text shown under the spinner.
     */
    public static final String MESSAGE_KEY = "message";

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        // One full turn around the icon's centre every 750 ms at constant speed, repeated until
        // the dialog goes away.
        Animation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(750);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);

        Dialog dialog = new Dialog(getActivity(), StyleResourceIds.loadingDialogTheme);
        dialog.setContentView(LayoutInflater.from(getActivity()).inflate(LayoutResourceIds.loadingDialog, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView iconView = (ImageView) dialog.findViewById(ViewResourceIds.loadingIcon);
        iconView.setAnimation(rotate);
        rotate.start();
        // The text comes from MESSAGE_KEY when arguments exist; otherwise the layout's own text
        // stays.
        String message = getArguments() != null ? getArguments().getString(MESSAGE_KEY) : null;
        TextView messageView = dialog.findViewById(ViewResourceIds.textProgressId);
        if (message != null && messageView != null) {
            messageView.setText(message);
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The fragment flag is set as well, since DialogFragment applies its own cancelable
        // setting to the dialog it creates.
        setCancelable(false);

        return dialog;
    }

    /**
     * Replaces the text under the spinner of the dialog being shown; does nothing before the
     * dialog exists.
     */
    public void setMessage(String message) {
        Dialog dialog = getDialog();
        TextView messageView = dialog != null ? (TextView) dialog.findViewById(ViewResourceIds.textProgressId) : null;
        if (messageView != null) {
            messageView.setText(message);
        }
    }
}
