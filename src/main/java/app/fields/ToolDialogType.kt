/*
 * Lists the dialog kinds, and each constant forwards createDialog to one ToolDialogs factory.
 * DialogStateTracker chooses a constant, and the caller turns it into a DialogFragment through
 * createDialog. The constants also serve as keys of the tracker's serialized flag map, which works
 * because enums are Serializable.
 */
package app.fields

import android.content.Context

import androidx.fragment.app.DialogFragment

import app.fields.FieldContentChecker.ToolsContentResult

enum class ToolDialogType {
    Optional {
        override fun createDialog(context: Context, toolsContentResult: ToolsContentResult): DialogFragment =
            ToolDialogs.createOptionalDialog(context, toolsContentResult)
    },
    Required {
        override fun createDialog(context: Context, toolsContentResult: ToolsContentResult): DialogFragment =
            ToolDialogs.createRequiredDialog(context, toolsContentResult)
    },
    /**
     * This constant builds the fill-out / save-as-draft dialog, not a submit dialog.
     */
    EnforcedRequired {
        override fun createDialog(context: Context, toolsContentResult: ToolsContentResult): DialogFragment =
            ToolDialogs.createFillOutDraftDialog(context, toolsContentResult)
    },
    BothTypes {
        override fun createDialog(context: Context, toolsContentResult: ToolsContentResult): DialogFragment =
            ToolDialogs.createBothTypesDialog(context, toolsContentResult)
    },
    /**
     * AreYouSure and AllSetOnToolUnfocused ignore toolsContentResult, because their factories take
     * only a Context.
     */
    AreYouSure {
        override fun createDialog(context: Context, toolsContentResult: ToolsContentResult): DialogFragment =
            ToolDialogs.createSubmitCancelDialog(context)
    },
    AllSetOnToolUnfocused {
        override fun createDialog(context: Context, toolsContentResult: ToolsContentResult): DialogFragment =
            ToolDialogs.createSubmitReviewDialog(context)
    },
    RequiredFilledOptionalNotFilledOnToolUnfocused {
        override fun createDialog(context: Context, toolsContentResult: ToolsContentResult): DialogFragment =
            ToolDialogs.createOptionalReviewDialog(context, toolsContentResult)
    };

    /**
     * Being abstract, this method makes every constant provide its own factory.
     */
    abstract fun createDialog(context: Context, toolsContentResult: ToolsContentResult): DialogFragment
}
