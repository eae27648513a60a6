package app.overlay.ops

import app.editor.choice.syncCompanions
import app.editor.toolsettings.BaseToolState
import app.editor.toolsettings.TextToolModel
import app.editor.tools.ToolOverlayView as EditorOverlay
import com.dratavo.editor.EditorToolsHolder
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

        // The view's unfocus below sends the change; a field without focus (picking a recipient
        // took it) is sent at the end.
        val focused = tool.view?.hasFocus() == true
        // A role that lists the field by the name it had lists it by the name the dialog gives it.
        val roles = EditorToolsHolder.rolesController
        val role = tool.properties.template.name?.let { roles.findRoleByTemplate(it) }
        val renamed = role != null && settings.name != tool.properties.template.name
        if (renamed) {
            roles.removeToolFromRoles(tool)
        }
        settings.applyTo(tool)
        if (renamed) {
            roles.addToolToRole(tool, role)
            roles.saveRoles(overlayView.context, overlayView.userId)
        }

        if (tool is TextTool) {
            // A TextTool is expected to carry a TextToolTemplate and to arrive with TextToolModel
            // settings; either cast throws otherwise.
            val template = tool.properties.template as TextToolTemplate
            val validatorId = (settings as TextToolModel).validatorId
            // A null or empty validator id clears the validator.
            template.validator = if (validatorId.isNullOrEmpty()) {
                null
            } else {
                overlayView.page.document.getValidatorById(validatorId)
            }
        }

        overlayView.page.document.deleteTool(tool)
        tool.syncCompanions(overlayView.documentActivityHost)

        // The index is read before removal so the rebuilt view goes back at the same child
        // position.
        val index = overlayView.indexOfChild(tool.view)
        overlayView.removeView(tool.view)
        tool.nullView()
        overlayView.addToolView(tool, index)
        if (!focused) {
            overlayView.notifyToolsChanged(tool)
        }
    }
}
