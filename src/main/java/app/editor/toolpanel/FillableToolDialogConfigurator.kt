package app.editor.toolpanel

import android.content.Context
import app.editor.toolsettings.BaseToolState

/**
 * Configures the fillable content of the dialog for a tool state.
 */
interface FillableToolDialogConfigurator {
    /**
     * Configures the provided dialog for a specific tool state
     * @param context Context - Android context
     * @param state BaseToolState - the tool state with data
     * @param dialog FillableToolConstructorDialog - the dialog to configure
     */
    fun configure(
        context: Context,
        state: BaseToolState,
        dialog: FillableToolConstructorDialog
    )
}
