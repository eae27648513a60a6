/*
 * Builds a TextToolState from a TextTool by copying the template's name, placeholder, validator
 * name and id, and initial value, along with the tool's required flag. The validator is read with
 * safe calls, so a template without one gives null for both validator fields. The role name and
 * hint come from the role found by template name, or else the not_assigned string and null.
 */
package app.editor.toolsettings

import app.editor.toolsettings.ToolMapper as ToolDialogBuilder
import com.dratavo.editor.EditorToolsHolder as EditorSession
import com.dratavo.editor.activity.EditorView
import com.dratavo.editor.widget.widget.newtool.TextTool
import com.dratavo.editor.widget.widget.newtool.TextToolTemplate

internal class TextToolFactory : ToolDialogBuilder<TextTool, TextToolState>() {
    override fun create(tool: TextTool, documentActivityHost: EditorView): TextToolState {
        val role = EditorSession.rolesController.findRoleByTemplate((tool.properties.template as TextToolTemplate).name)
        return TextToolState(
            toolName = documentActivityHost.getHostContext().getString(R.string.dialog_number_tool_name),
            required = tool.isRequired,
            name = (tool.properties.template as TextToolTemplate).name,
            placeholder = (tool.properties.template as TextToolTemplate).placeholder,
            validatorName = (tool.properties.template as TextToolTemplate).validator?.let { it.name },
            validatorId = (tool.properties.template as TextToolTemplate).validator?.let { it.id },
            initial = (tool.properties.template as TextToolTemplate).initial,
            roleName = role?.name ?: documentActivityHost.getHostContext().getString(R.string.not_assigned),
            hint = role?.color
        )
    }
}
