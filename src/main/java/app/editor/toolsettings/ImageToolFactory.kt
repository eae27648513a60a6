/*
 * Turns an ImageTool into a plain BaseToolState that carries only the dialog name string, the
 * required flag, the template name and the role. When no role matches the template name, the role
 * name becomes the not_assigned string and the hint becomes null. Otherwise the hint is the role's
 * color.
 */
package app.editor.toolsettings

import app.editor.toolsettings.ToolMapper as ToolDialogBuilder
import com.dratavo.editor.EditorToolsHolder as EditorSession
import com.dratavo.editor.activity.EditorView
import com.dratavo.editor.widget.widget.newtool.ImageElementData
import com.dratavo.editor.widget.widget.newtool.ImageTool

internal class ImageToolFactory : ToolDialogBuilder<ImageTool, BaseToolState>() {
    override fun create(tool: ImageTool, documentActivityHost: EditorView): BaseToolState {
        val role = EditorSession.rolesController.findRoleByTemplate((tool.properties.template as ImageElementData).name)
        return BaseToolState(
            toolName = documentActivityHost.getHostContext().getString(R.string.dialog_image_tool_name),
            required = tool.isRequired,
            name = (tool.properties.template as ImageElementData).name,
            roleName = role?.name ?: documentActivityHost.getHostContext().getString(R.string.not_assigned),
            hint = role?.color
        )
    }
}
