/*
 * Keeps two one-time dialog flags across recreation and picks which dialog to show from a
 * ToolsContentResult. At construction the flag map is restored from the SavedStateHandle, then
 * from the Bundle, and otherwise starts with both flags false. saveState writes the map back to
 * both stores. determineDialogType only reads counts and never touches the flags.
 * claimDialogToShow sets a flag whenever it returns one of the two one-time types.
 */
package app.fields

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle

import app.fields.FieldContentChecker.ToolsContentResult

class DialogStateTracker(
    private val savedStateHandle: SavedStateHandle,
    bundle: Bundle?
) {

    /**
     * The init block puts both keys in this map. The !! reads in claimDialogToShow depend on that,
     * so a restored map missing either key would throw.
     */
    private var wasShownFlags: HashMap<ToolDialogType, Boolean>

    init {
        // The handle takes priority over the Bundle, and the Bundle over fresh defaults. The
        // Bundle value is an unchecked cast of whatever was stored under the key.
        wasShownFlags =
            savedStateHandle.get<HashMap<ToolDialogType, Boolean>>("DIALOG_WAS_SHOWN_FLAG")
                ?: (bundle?.getSerializable("DIALOG_WAS_SHOWN_FLAG") as HashMap<ToolDialogType, Boolean>?)
                ?: HashMap(
                    mapOf(
                        ToolDialogType.RequiredFilledOptionalNotFilledOnToolUnfocused to false,
                        ToolDialogType.AllSetOnToolUnfocused to false
                    )
                )
    }

    fun saveState(outState: Bundle) {
        // The same map goes into both stores, so either restore path in init finds it.
        savedStateHandle["DIALOG_WAS_SHOWN_FLAG"] = wasShownFlags
        outState.putSerializable("DIALOG_WAS_SHOWN_FLAG", wasShownFlags)
    }

    fun determineDialogType(
        toolsContentResult: ToolsContentResult,
        skipRequiredFields: Boolean
    ): ToolDialogType? = when {
        // Branch order matters, because the first three branches all need requiredUnfilledCount !=
        // 0. With required 2, unfilled 3 and skip false, the result is BothTypes. With unfilled 0
        // it is Required. With skip true it is EnforcedRequired, whatever unfilled is.
        !skipRequiredFields && toolsContentResult.requiredUnfilledCount != 0 &&
            toolsContentResult.unfilledCount != 0 -> ToolDialogType.BothTypes
        !skipRequiredFields && toolsContentResult.requiredUnfilledCount != 0 ->
            ToolDialogType.Required
        skipRequiredFields && toolsContentResult.requiredUnfilledCount != 0 ->
            ToolDialogType.EnforcedRequired
        // This branch is reached only when requiredUnfilledCount is 0, since every nonzero case is
        // taken above.
        toolsContentResult.unfilledCount != 0 -> ToolDialogType.Optional
        // Nothing is unfilled here. The result is AreYouSure only when there are no required or
        // optional fields at all, and null otherwise.
        toolsContentResult.requiredCount == 0 && toolsContentResult.optionalCount == 0 ->
            ToolDialogType.AreYouSure
        else -> null
    }

    // Each of these dialogs is returned only once; the flag is stored when it is claimed
    fun claimDialogToShow(
        toolsContentResult: ToolsContentResult,
        unfocus: Boolean
    ): ToolDialogType? {
        // All five conditions must hold. For example, unfocus true, unfilled 2, required 3,
        // requiredUnfilled 0 and flag false returns this type once; a later call falls through.
        if (unfocus &&
            toolsContentResult.unfilledCount != 0 &&
            toolsContentResult.requiredCount != 0 &&
            toolsContentResult.requiredUnfilledCount == 0 &&
            !wasShownFlags[ToolDialogType.RequiredFilledOptionalNotFilledOnToolUnfocused]!!
        ) {
            wasShownFlags[ToolDialogType.RequiredFilledOptionalNotFilledOnToolUnfocused] = true
            return ToolDialogType.RequiredFilledOptionalNotFilledOnToolUnfocused
        }

        // This check does not depend on unfocus. Unfilled 0, requiredUnfilled 0 and flag false
        // claims AllSet once.
        if (toolsContentResult.unfilledCount == 0 &&
            toolsContentResult.requiredUnfilledCount == 0 &&
            !wasShownFlags[ToolDialogType.AllSetOnToolUnfocused]!!
        ) {
            wasShownFlags[ToolDialogType.AllSetOnToolUnfocused] = true
            return ToolDialogType.AllSetOnToolUnfocused
        }

        // Null means neither one-time dialog applies, or the one that applies was already claimed.
        return null
    }

    companion object {
    }
}
