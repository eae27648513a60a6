/*
 * Builds a CheckmarkState from a live checkmark tool. It reads the name and initial value from the
 * tool's radio template and looks up the assigned role by that template name.
 */
package app.editor.toolsettings

import app.editor.R
import com.dratavo.editor.EditorToolsHolder
import com.dratavo.editor.activity.EditorView
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import com.dratavo.editor.widget.widget.newtool.RadioToolTemplate

internal class CheckmarkStateFactory : ToolMapper<CheckmarkTool, CheckmarkState>() {

    override fun create(tool: CheckmarkTool, documentActivityHost: EditorView): CheckmarkState {
        val role = EditorToolsHolder.rolesController
            .findRoleByTemplate((tool.properties.template as RadioToolTemplate).name)

        return CheckmarkState(
            toolName = documentActivityHost.getHostContext().getString(R.string.dialog_checkmark_tool_name),
            required = tool.isRequired,
            name = (tool.properties.template as RadioToolTemplate).name,
            checked = runCatching {
                (tool.properties.template as RadioToolTemplate).initial.toBoolean()
            }.getOrNull() ?: false,
            roleName = role?.name ?: documentActivityHost.getHostContext().getString(R.string.not_assigned),
            hint = role?.color
        )
    }
}
