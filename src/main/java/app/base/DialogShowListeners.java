/*
 * Supplies one OnShowListener that opens a BottomSheetDialog's sheet fully when it appears; the
 * three public factories all return it. Any other kind of dialog is ignored, so the listener can
 * be attached to any dialog.
 */
package app.base;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Show listeners for the bottom-sheet dialogs: once shown, the sheet opens fully at once instead
 * of stopping half way, and does not stop half way when dragged down.
 */
public class DialogShowListeners {

    public static DialogInterface.OnShowListener createShowListener() {
        // Each call hands out a listener built from the same method reference, so all of them
        // behave alike.
        return DialogShowListeners::expandSheet;
    }

    public static DialogInterface.OnShowListener showListener() {
        return createShowListener();
    }

    public static DialogInterface.OnShowListener createOnShowListener() {
        return createShowListener();
    }

    private static void expandSheet(DialogInterface dialog) {
        if (!(dialog instanceof BottomSheetDialog)) {
            return;
        }
        // The sheet is found by Material's design_bottom_sheet id, and if the dialog's layout
        // lacks that view nothing changes.
        View sheet = ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
