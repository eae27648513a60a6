package app.overlay.ops

import app.editor.choice.syncCompanions
import app.editor.toolsettings.BaseToolState
import app.editor.toolsettings.TextToolModel
import app.editor.tools.ToolOverlayView as EditorOverlay
import com.dratavo.editor.widget.widget.newtool.TextTool
import com.dratavo.editor.widget.widget.newtool.TextToolTemplate

/**
 * Applies changed settings to the current tool and re-adds its view in place.
 */
internal object TextToolUpdater {

    fun update(
        overlayView: EditorOverlay,
        settings: BaseToolState,
        pair: Pair<Float, Float>?
    ) {
        // Without a current tool there is nothing to update, so settings are dropped.
        val tool = overlayView.currentTool ?: return

        settings.applyTo(tool)

        if (tool is TextTool) {
            // A TextTool is expected to carry a TextToolTemplate and to arrive with TextToolModel
            // settings; either cast throws otherwise.
            val template = tool.properties.template as TextToolTemplate
            val validatorId = (settings as TextToolModel).validatorId
            // A null or empty validator id clears the validator.
            template.validator = if (validatorId.isNullOrEmpty()) {
                null
            } else {
                overlayView.page.toolController().getValidatorById(validatorId)
            }
        }

        overlayView.page.toolController().deleteTool(tool)
        syncCompanions(tool, overlayView.documentActivityHost)

        // The index is read before removal so the rebuilt view goes back at the same child
        // position.
        val index = overlayView.indexOfChild(tool.view)
        overlayView.removeView(tool.view)
        tool.nullView()
        overlayView.addToolView(tool, index)
    }
}
