/*
 * Builds a RadioGroupToolState for a radio button by gathering the option values of the matching
 * radio tools on the editor host and resolving the tool's role.
 */
package app.editor.toolsettings

import app.editor.toolsettings.ToolMapper as ToolDialogBuilder
import com.dratavo.editor.EditorToolsHolder as EditorSession
import com.dratavo.editor.activity.EditorView
import com.dratavo.editor.widget.widget.newtool.RadioToolTemplate
import com.dratavo.editor.widget.widget.newtool.RadiogroupTool

internal class RadioGroupToolFactory : ToolDialogBuilder<RadiogroupTool, BaseToolState>() {
    override fun create(tool: RadiogroupTool, documentActivityHost: EditorView): BaseToolState {
        // Keeps every RadiogroupTool whose template radioGroupName equals this tool's, in getTools
        // order. For example, group A tools with values Yes and No plus a group B tool give [Yes,
        // No]. If none match, the list holds two default option strings, the minimum count
        // RadioGroupToolState.validate accepts.
        val groupValues = documentActivityHost.getTools()
            .filterIsInstance<RadiogroupTool>()
            .filter { it.properties.template.radioGroupName == tool.properties.template.radioGroupName }
            .map { it.radioValue }
            .takeUnless { it.isEmpty() }
            ?: listOf(
                documentActivityHost.getHostContext().getString(R.string.default_radio_option_1),
                documentActivityHost.getHostContext().getString(R.string.default_radio_option_2)
            )
        // Unlike the other factories, a missing template role falls back to the currently selected
        // role. Only when that is also null does the not_assigned string apply, with a null hint.
        val role = EditorSession.rolesController.findRoleByTemplate((tool.properties.template as RadioToolTemplate).name)
            ?: EditorSession.rolesController.getSelectedRole()
        return RadioGroupToolState(
            toolName = documentActivityHost.getHostContext().getString(R.string.dialog_radio_group_tool_name),
            required = tool.isRequired,
            name = (tool.properties.template as RadioToolTemplate).name,
            values = groupValues,
            initial = (tool.properties.template as RadioToolTemplate).initial,
            roleName = role?.name ?: documentActivityHost.getHostContext().getString(R.string.not_assigned),
            hint = role?.color
        )
    }
}
