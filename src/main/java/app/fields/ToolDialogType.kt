package app.fields

import android.content.Context

import androidx.fragment.app.d_2

import app.fields.ToolsContentResult

/**
 * These constants are keys in the flag map that DialogStateTracker puts in a Bundle. Enum
 * serialization uses the constant name, so renaming a constant stops a saved map from restoring
 * under the new name.
 */
enum class ToolDialogType {
    Optional {
        override fun createDialog(context: Context, toolsContentResult: ToolsContentResult): d_2 =
            ToolDialogs.createOptionalDialog(context, toolsContentResult)
    },
    Required {
        override fun createDialog(context: Context, toolsContentResult: ToolsContentResult): d_2 =
            ToolDialogs.createRequiredDialog(context, toolsContentResult)
    },
    /**
     * Uses the fill-out or save-as-draft dialog rather than a submit dialog.
     */
    EnforcedRequired {
        override fun createDialog(context: Context, toolsContentResult: ToolsContentResult): d_2 =
            ToolDialogs.createFillOutDraftDialog(context, toolsContentResult)
    },
    BothTypes {
        override fun createDialog(context: Context, toolsContentResult: ToolsContentResult): d_2 =
            ToolDialogs.createBothTypesDialog(context, toolsContentResult)
    },
    /**
     * Like AllSetOnToolUnfocused, this dialog ignores toolsContentResult and shows fixed text.
     */
    AreYouSure {
        override fun createDialog(context: Context, toolsContentResult: ToolsContentResult): d_2 =
            ToolDialogs.createSubmitCancelDialog(context)
    },
    AllSetOnToolUnfocused {
        override fun createDialog(context: Context, toolsContentResult: ToolsContentResult): d_2 =
            ToolDialogs.createSubmitReviewDialog(context)
    },
    RequiredFilledOptionalNotFilledOnToolUnfocused {
        override fun createDialog(context: Context, toolsContentResult: ToolsContentResult): d_2 =
            ToolDialogs.createOptionalReviewDialog(context, toolsContentResult)
    };

    abstract fun createDialog(context: Context, toolsContentResult: ToolsContentResult): d_2
}
