package app.overlay.ops

import app.editor.tools.ToolOverlayView as EditorOverlay
import app.editor.toolsettings.BaseToolState
import app.editor.toolsettings.RadioGroupToolState

/**
 * Routes settings to the matching create or update operation, by the settings' type
 * and by whether the overlay has a current tool.
 */
internal object OverlayDispatcher {

    fun dispatch(
        overlayView: EditorOverlay,
        settings: BaseToolState,
        pair: Pair<Float, Float>?
    ) {
        // Only radio group settings can create a tool. All other settings go to the text update,
        // which returns when there is no current tool.
        if (settings is RadioGroupToolState) {
            if (overlayView.currentTool == null) {
                RadioToolCreator.create(overlayView, settings, pair)
            } else {
                // This branch is the only one that guarantees a non-null current tool.
                RadioGroupUpdater.update(overlayView, settings, pair)
            }
        } else {
            TextToolUpdater.update(overlayView, settings, pair)
        }
    }
}
