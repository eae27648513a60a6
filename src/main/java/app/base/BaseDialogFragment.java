/*
 * Gives each dialog an integer id and routes positive, negative and cancel answers to the host
 * activity if it implements CustomDialog.ClickListener. Each notify method looks the listener up
 * at call time. A dialog that is detached, or whose host does not listen, drops the answer
 * silently.
 */
package app.base;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs. Each dialog has an id, and its answers go to the host activity when
 * that activity listens for dialog answers (CustomDialog.ClickListener), tagged with the id.
 */
public class BaseDialogFragment extends DialogFragment {

    private final int dialogId;

    public BaseDialogFragment() {
        // The framework recreates a fragment through its no-argument constructor, and this
        // constructor gives the id 0.
        this(0);
    }

    public BaseDialogFragment(int dialogId) {
        this.dialogId = dialogId;
    }

    public int getDialogId() {
        return dialogId;
    }

    /**
     * The activity the dialog is attached to, or null once it is detached.
     */
    protected Activity getHostActivity() {
        return getActivity();
    }

    private CustomDialog.ClickListener hostListener() {
        Activity activity = getActivity();
        // Null while detached: getActivity() is null then, and instanceof is false for null.
        return activity instanceof CustomDialog.ClickListener ? (CustomDialog.ClickListener) activity : null;
    }

    /**
     * Reports a positive answer with its data; nothing happens when the host does not listen.
     */
    protected void notifyPositiveClick(Object data, int id) {
        CustomDialog.ClickListener listener = hostListener();
        if (listener != null) {
            listener.onClickPositive(data, id);
        }
    }

    /**
     * Hands the dialog's result to the host as a positive answer under this dialog's id.
     */
    protected void sendResult(Object data) {
        notifyPositiveClick(data, getDialogId());
    }

    /**
     * Unlike sendResult, the caller passes the id here, so it need not be this dialog's own.
     */
    protected void notifyNegativeClick(int id) {
        CustomDialog.ClickListener listener = hostListener();
        if (listener != null) {
            listener.onNegativeClick(id);
        }
    }

    protected void notifyCancelled(int id) {
        CustomDialog.ClickListener listener = hostListener();
        if (listener != null) {
            listener.onCanceled(id);
        }
    }
}
