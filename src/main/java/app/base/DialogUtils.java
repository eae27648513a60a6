/*
 * Static helpers that show dialog fragments through a FragmentManager and remove them again, keyed
 * by fragment tags. showDialog is the common path: it removes any fragment already under the tag
 * and adds the new one in a single transaction committed with state loss allowed, so it also works
 * after the Activity has saved its state. The error helpers send an empty or default error text to
 * a contact-support CustomDialog and any other text to an ErrorDialog. The int constants are the
 * ids those dialogs report back to the host's callbacks.
 */
package app.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dratavo.common_uses.StringResourceIds;

public class DialogUtils {

    /**
     * Does nothing when no fragment has LoadingDialog.TAG. Any fragment under that tag must be a
     * LoadingDialog, or the cast fails.
     */
    public static void dismissLoading(@NonNull FragmentManager fragmentManager) {
        Fragment prev = fragmentManager.findFragmentByTag(LoadingDialog.TAG);
        if (prev == null) {
            return;
        }

        LoadingDialog df = (LoadingDialog) prev;
        // Allowing state loss lets this run after onSaveInstanceState without throwing.
        df.dismissAllowingStateLoss();
    }

    public static void dismissOfflineGallery(FragmentManager fragmentManager) {
        // Same tag that showOfflineGalleryDialog uses.
        Fragment prev = fragmentManager.findFragmentByTag("offlineGalleryDialogTag");

        if (prev == null) {
            return;
        }

        DialogFragment df = (DialogFragment) prev;
        df.dismissAllowingStateLoss();
    }

    private static boolean isLoadingShown(@NonNull FragmentManager fragmentManager) {
        return fragmentManager.findFragmentByTag(LoadingDialog.TAG) != null;
    }

    public static void showLoading(@NonNull Activity activity, @NonNull FragmentManager fragmentManager) {
        // Keeps at most one loading dialog: nothing is added while one is under the tag or while
        // the Activity is finishing.
        if (!isLoadingShown(fragmentManager) && !activity.isFinishing()) {
            LoadingDialog df = new LoadingDialog();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(df, LoadingDialog.TAG).commitAllowingStateLoss();
        }
    }

    public static void showContactSupport(FragmentManager fragmentManager, Activity activity) {
        showContactSupportWithId(fragmentManager, activity, DialogUtils.CONTACT_SUPPORT_DIALOG_ID);
    }

    public static void showContactSupportWithId(FragmentManager fragmentManager, Activity activity, int id) {
        // With shouldClose false, the host gets the positive answer but the dialog stays open;
        // only the negative button dismisses it.
        CustomDialog customDialog = CustomDialog.createDialogWithNegativeFlag(
                id,
                activity.getString(StringResourceIds.errorTitle),
                activity.getString(StringResourceIds.contactSupportMessage),
                activity.getString(StringResourceIds.contactSupportPositive),
                activity.getString(StringResourceIds.contactSupportNegative),
                false);
        showDialog(fragmentManager, customDialog, "contactSupportDialog");
    }

    /**
     * Remove and add share one transaction, so a second dialog with the same tag replaces the
     * first. For example, two showErrorMessage calls leave a single "dialogError" on screen.
     */
    public static void showDialog(FragmentManager fragmentManager, DialogFragment dialog, String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.add(dialog, tag).commitAllowingStateLoss();
    }

    public static void showErrorMessage(FragmentManager fragmentManager, Activity activity, String error) {
        showErrorWithHeader(fragmentManager, activity, error, null);
    }

    public static void showErrorWithHeader(FragmentManager fragmentManager, Activity activity, String error, String header) {
        if (fragmentManager == null || activity == null || activity.isFinishing()) {
            return;
        }
        // A null or empty text, or the generic default message, shows the contact-support dialog
        // instead, and the header is then ignored.
        if (TextUtils.isEmpty(error) || error.equals(activity.getString(StringResourceIds.defaultErrorMessage))) {
            showContactSupport(fragmentManager, activity);
        } else {
            // A null header lets ErrorDialog take one from a "header:details" message or fall back
            // to its error title.
            DialogFragment errorDialog = ErrorDialog.createWithHeader(header, error);
            DialogUtils.showDialog(fragmentManager, errorDialog, "dialogError");
        }
    }

    public static void showErrorWithBundle(FragmentManager fragmentManager, Activity activity, String message, Bundle additionalArguments, String header) {
        if (fragmentManager == null || activity == null || activity.isFinishing()) {
            return;
        }
        // The extra bundle is handed back as the result when the user taps OK.
        DialogFragment errorDialog = ErrorDialog.createWithHeaderAndArgs(header, message, additionalArguments);
        DialogUtils.showDialog(fragmentManager, errorDialog, "dialogError");
    }

    public static void showFinalError(FragmentManager fragmentManager, Activity activity, String error) {
        // Both arguments must be non-null here; only a finishing Activity is skipped.
        if (activity.isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(error) || error.equals(activity.getString(StringResourceIds.defaultErrorMessage))) {
            // The two branches report different ids: 121 for the contact-support dialog and 666
            // for the ErrorDialog under the tag "final_activity".
            showContactSupportWithId(fragmentManager, activity, DialogUtils.FINAL_ERROR_DIALOG_ID);
        } else {
            DialogFragment errorDialog = ErrorDialog.createWithId(error, DialogUtils.FINAL_ERROR_ID);
            DialogUtils.showDialog(fragmentManager, errorDialog, "final_activity");
        }
    }

    public static void showRetryDialog(FragmentManager fragmentManager, Activity activity, String error) {
        DialogFragment customDialog = CustomDialog.createDialogWithoutNegative(
                activity.getString(StringResourceIds.warningTitle),
                activity.getString(StringResourceIds.retryMessage),
                activity.getString(StringResourceIds.retryPositive),
                DialogUtils.FINISH_MEMBER_FORM_ERROR);
        customDialog.setCancelable(false);
        // The error text serves as the fragment tag, so repeating the same text replaces the
        // earlier retry dialog instead of adding a second one.
        showDialog(fragmentManager, customDialog, error);
    }

    public static void showGoToSettings(FragmentManager fragmentManager, Activity activity, String permissions) {
        CustomDialog customDialog = CustomDialog.createDialogWithNegativeText(
                activity.getString(StringResourceIds.goToSettingsTitle),
                String.format(activity.getString(StringResourceIds.goToSettingsMessage), permissions),
                activity.getString(StringResourceIds.goToSettingsPositive),
                activity.getString(StringResourceIds.goToSettingsNegative),
                DialogUtils.SETTINGS_DIALOG_ID);
        DialogUtils.showDialog(fragmentManager, customDialog, "goToSettings");
    }

    public static void showOfflineDialog(FragmentManager fragmentManager, String message, String header, int id) {
        DialogFragment errorDialog = IdErrorDialog.createErrorDialog(message, header, id);
        DialogUtils.showDialog(fragmentManager, errorDialog, "offline_dialog");
    }

    /**
     * Each id comes back as the tag argument of the dialog callbacks so the host can tell which
     * dialog answered. Ids used with CustomDialog must be positive for Builder.build.
     */
    public static final int CONTACT_SUPPORT_DIALOG_ID = 120;
    public static final int FINAL_ERROR_DIALOG_ID = 121;
    public static final int FINISH_MEMBER_FORM_ERROR = 135;
    public static final int OFFLINE_GALLERY_DIALOG_ID = 132;
    public static final int OPEN_FILE_WITHOUT_SEND_DIALOG_ID = 131;

    public static final int SETTINGS_DIALOG_ID = 117;
    public static final int FINAL_ERROR_ID = 666;
    public static final int S2S_SAVE_DIALOG_ID = 143;
    public static final int CONTACT_SUPPORT_DIALOG_ID_WITH_REASON = 141;

    public static void showConfirmDialog(FragmentManager fragmentManager, Activity activity, String tag) {
        DialogFragment customDialog = CustomDialog.createDialogWithNegativeText(
                activity.getString(StringResourceIds.openFileTitle),
                activity.getString(StringResourceIds.openFileMessage),
                activity.getString(StringResourceIds.openFilePositive),
                activity.getString(StringResourceIds.openFileNegative),
                DialogUtils.OPEN_FILE_WITHOUT_SEND_DIALOG_ID);
        customDialog.setCancelable(false);
        // The caller's tag decides which earlier dialog this one replaces.
        showDialog(fragmentManager, customDialog, tag);
    }

    public static void showOfflineGalleryDialog(FragmentManager fragmentManager, Activity activity, String tags) {
        DialogFragment customDialog = CustomDialog.createDialogWithNegativeText(
                activity.getString(StringResourceIds.warningTitle),
                tags,
                activity.getString(StringResourceIds.offlineGalleryPositive),
                activity.getString(StringResourceIds.offlineGalleryNegative),
                DialogUtils.OFFLINE_GALLERY_DIALOG_ID);
        customDialog.setCancelable(false);
        showDialog(fragmentManager, customDialog, "offlineGalleryDialogTag");
    }

    public static void showS2SSavedDialog(FragmentManager fragmentManager, Activity activity) {

        DialogFragment customDialog = CustomDialog.createDialogWithNegativeText(
                activity.getString(StringResourceIds.documentSavedTitle),
                activity.getString(StringResourceIds.documentSavedMessage),
                activity.getString(StringResourceIds.documentSavedPositive),
                activity.getString(StringResourceIds.documentSavedNegative),
                S2S_SAVE_DIALOG_ID);
        customDialog.setCancelable(false);
        showDialog(fragmentManager, customDialog, "S2SDocumentSavedDialog");
    }

    private static final String NO_CONNECTION_DIALOG_TAG = "noConnectionDialog";
    public static final int NO_CONNECTION_DIALOG_ID = 144;

    /**
     * A non-cancelable notice that the connection is gone; it stays until
     * dismissNoConnectionDialog (the connection is back) or its button. At most one is shown.
     */
    public static void showNoConnectionDialog(Activity activity, FragmentManager fragmentManager) {
        if (activity.isFinishing() || fragmentManager.findFragmentByTag(NO_CONNECTION_DIALOG_TAG) != null) {
            return;
        }
        DialogFragment errorDialog = IdErrorDialog.createErrorDialog(
                activity.getString(StringResourceIds.noConnectionMessage),
                activity.getString(StringResourceIds.warningTitle),
                NO_CONNECTION_DIALOG_ID);
        errorDialog.setCancelable(false);
        showDialog(fragmentManager, errorDialog, NO_CONNECTION_DIALOG_TAG);
    }

    public static void dismissNoConnectionDialog(FragmentManager fragmentManager) {
        Fragment prev = fragmentManager.findFragmentByTag(NO_CONNECTION_DIALOG_TAG);
        // The instanceof test also covers a missing fragment, so calling this when no dialog is
        // shown does nothing.
        if (prev instanceof DialogFragment) {
            ((DialogFragment) prev).dismissAllowingStateLoss();
        }
    }

    public static void showContactSupportWithReason(FragmentManager fragmentManager, Activity activity) {
        // Shares the "contactSupportDialog" tag with showContactSupport, so each replaces the
        // other; the id 141 lets the host tell them apart.
        CustomDialog customDialog = CustomDialog.createDialogWithNegativeFlag(
                CONTACT_SUPPORT_DIALOG_ID_WITH_REASON,
                activity.getString(StringResourceIds.contactSupportReasonTitle),
                activity.getString(StringResourceIds.contactSupportReasonMessage),
                activity.getString(StringResourceIds.contactSupportReasonPositive),
                activity.getString(StringResourceIds.contactSupportReasonNegative),
                false);
        showDialog(fragmentManager, customDialog, "contactSupportDialog");
    }
}
