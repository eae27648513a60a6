/*
 * Builds the settings dialog state for a signature text tool, labelled with the initials tool
 * name. The role is found by the tool's template name, and its name and color become the role name
 * and hint.
 */
package app.editor.toolsettings

import com.dratavo.editor.EditorToolsHolder
import com.dratavo.editor.activity.EditorView
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool
import wa.StringRes

class SignatureTextMapper : ToolMapper<SignatureTextTool, BaseToolState>() {

    /**
     * Forwards to map, which the ToolMapper dispatcher calls directly.
     */
    override fun create(tool: SignatureTextTool, documentActivityHost: EditorView): BaseToolState = map(tool, documentActivityHost)

    fun map(
        tool: SignatureTextTool,
        documentActivityHost: EditorView
    ): BaseToolState {
        val roleRepository = EditorToolsHolder.rolesController
        // A null role gives the not-assigned text as roleName and a null hint, so the dialog still
        // gets a non-null role label.
        val role = roleRepository.findRoleByTemplate(tool.properties.template.name)
        return BaseToolState(
            toolName = documentActivityHost.getHostContext().getString(StringRes.editor_dialog_initials_tool_name),
            required = tool.isRequired(),
            name = tool.properties.template.name,
            roleName = role?.name ?: documentActivityHost.getHostContext().getString(
                StringRes.not_assigned
            ),
            hint = role?.color
        )
    }
}
