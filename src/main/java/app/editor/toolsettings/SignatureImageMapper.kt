/*
 * Builds the settings dialog state for a signature image tool. It looks up the role bound to the
 * tool's template name through the shared roles controller, then fills a localized tool label, the
 * required flag, the template name, the role name and the role color.
 */
package app.editor.toolsettings

import com.dratavo.editor.EditorToolsHolder
import com.dratavo.editor.activity.EditorView
import com.dratavo.editor.widget.widget.newtool.SignatureImageTool
import wa.StringRes

class SignatureImageMapper : ToolMapper<SignatureImageTool, BaseToolState>() {

    /**
     * Forwards to map, which the ToolMapper dispatcher calls directly.
     */
    override fun create(tool: SignatureImageTool, documentActivityHost: EditorView): BaseToolState = map(tool, documentActivityHost)

    fun map(
        tool: SignatureImageTool,
        documentActivityHost: EditorView
    ): BaseToolState {
        val roleRepository = EditorToolsHolder.rolesController
        // With no matching role, roleName falls back to the localized not-assigned text and hint
        // stays null.
        val role = roleRepository.findRoleByTemplate(tool.properties.template.name)
        return BaseToolState(
            toolName = documentActivityHost.getHostContext().getString(StringRes.editor_dialog_signature_tool_name),
            required = tool.isRequired(),
            name = tool.properties.template.name,
            roleName = role?.name ?: documentActivityHost.getHostContext().getString(
                StringRes.not_assigned
            ),
            hint = role?.color
        )
    }
}
