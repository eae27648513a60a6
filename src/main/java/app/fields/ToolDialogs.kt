/*
 * Builds the seven tool dialogs. Each public factory reads its title, message and button labels
 * from string resources and formats counts from the ToolsContentResult into the message where it
 * needs them. It then hands everything to buildDialog with its own request code. The seven request
 * codes all differ, so a code identifies which factory produced a dialog. buildDialog makes the
 * dialog cancelable and replaces its message with an HTML-parsed Spanned.
 */
package app.fields

import android.content.Context
import android.text.Spanned

import androidx.fragment.app.DialogFragment

import app.base.CustomDialog

import com.dratavo.common_uses.DensityUtils
import com.dratavo.common_uses.ToolUtils

import res.StringRes

import app.fields.FieldContentChecker.ToolsContentResult

object ToolDialogs {

    /**
     * The message template receives one argument, unfilledCount.
     */
    fun createOptionalDialog(context: Context, toolsContentResult: ToolsContentResult): DialogFragment {
        return buildDialog(
            title = context.getString(StringRes.optionalDialogTitle),
            message = String.format(context.getString(StringRes.optionalDialogMessage), toolsContentResult.unfilledCount),
            submit = context.getString(ToolUtils.submit),
            cancel = context.getString(StringRes.cancel),
            requestCode = 9876
        )
    }

    /**
     * The arguments go in as requiredUnfilledCount first and unfilledCount second, so the
     * template's placeholders must follow that order.
     */
    fun createBothTypesDialog(context: Context, toolsContentResult: ToolsContentResult): DialogFragment {
        return buildDialog(
            title = context.getString(StringRes.bothTypesDialogTitle),
            message = String.format(
                context.getString(StringRes.bothTypesDialogMessage),
                toolsContentResult.requiredUnfilledCount,
                toolsContentResult.unfilledCount
            ),
            submit = context.getString(ToolUtils.submit),
            cancel = context.getString(StringRes.cancel),
            requestCode = 7682
        )
    }

    /**
     * Only requiredUnfilledCount is formatted into this message.
     */
    fun createRequiredDialog(context: Context, toolsContentResult: ToolsContentResult): DialogFragment {
        return buildDialog(
            title = context.getString(StringRes.requiredDialogTitle),
            message = String.format(context.getString(StringRes.requiredDialogMessage), toolsContentResult.requiredUnfilledCount),
            submit = context.getString(ToolUtils.submit),
            cancel = context.getString(StringRes.cancel),
            requestCode = 4563
        )
    }

    /**
     * The negative button reads review instead of cancel. The message shows unfilledCount.
     */
    fun createOptionalReviewDialog(context: Context, toolsContentResult: ToolsContentResult): DialogFragment {
        return buildDialog(
            title = context.getString(StringRes.optionalNotFilledDialogTitle),
            message = String.format(context.getString(StringRes.optionalNotFilledDialogMessage), toolsContentResult.unfilledCount),
            submit = context.getString(ToolUtils.submit),
            cancel = context.getString(StringRes.review),
            requestCode = 8326
        )
    }

    /**
     * No counts are formatted here. The negative button is review.
     */
    fun createSubmitReviewDialog(context: Context): DialogFragment {
        return buildDialog(
            title = context.getString(StringRes.allSetDialogTitle),
            message = context.getString(StringRes.allSetDialogMessage),
            submit = context.getString(ToolUtils.submit),
            cancel = context.getString(StringRes.review),
            requestCode = 9235
        )
    }

    /**
     * Neither string is formatted, and the negative button is cancel.
     */
    fun createSubmitCancelDialog(context: Context): DialogFragment {
        return buildDialog(
            title = context.getString(StringRes.areYouSureDialogTitle),
            message = context.getString(StringRes.areYouSureDialogMessage),
            submit = context.getString(ToolUtils.submit),
            cancel = context.getString(StringRes.cancel),
            requestCode = 3984
        )
    }

    /**
     * Here the positive button reads fill out and the negative one save as draft. The message
     * shows requiredUnfilledCount.
     */
    fun createFillOutDraftDialog(context: Context, toolsContentResult: ToolsContentResult): DialogFragment {
        return buildDialog(
            title = context.getString(StringRes.enforcedRequiredDialogTitle),
            message = String.format(context.getString(StringRes.enforcedRequiredDialogMessage), toolsContentResult.requiredUnfilledCount),
            submit = context.getString(StringRes.fillOut),
            cancel = context.getString(StringRes.saveAsDraft),
            requestCode = 2354
        )
    }

    /**
     * All seven factories end here, so the settings made in this method apply to every dialog.
     */
    private fun buildDialog(
        title: String,
        message: String,
        submit: String,
        cancel: String,
        requestCode: Int
    ): DialogFragment {
        // The raw message string goes in first and is overwritten below with the HTML-parsed
        // Spanned.
        val alertDialog = CustomDialog.createDialogWithNegativeText(title, message, submit, cancel, requestCode)
        // setCancelable(true) lets the user dismiss the dialog without pressing either button.
        alertDialog.setCancelable(true)
        // The message may contain HTML markup
        alertDialog.setMessage(DensityUtils.fromHtml(message) as Spanned)
        // The returned fragment is not shown yet; the caller still has to show it.
        return alertDialog
    }
}
