package app.editor.toolsettings

import app.editor.toolsettings.ToolMapper as ToolDialogBuilder
import com.dratavo.common_uses.data.entity.editor.SignatureToolTemplate
import com.dratavo.editor.EditorToolsHolder as EditorSession
import com.dratavo.editor.activity.EditorView
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool

internal class SignatureToolFactory : ToolDialogBuilder<SignatureCurveTool, BaseToolState>() {
    override fun create(tool: SignatureCurveTool, documentActivityHost: EditorView): BaseToolState {
        // If no role matches the signature template name, the "not assigned" text is used and the
        // hint colour is null. Only the shared BaseToolState fields are kept.
        val role = EditorSession.rolesController.findRoleByTemplate((tool.properties.template as SignatureToolTemplate).name)
        return BaseToolState(
            toolName = documentActivityHost.getHostContext().getString(R.string.dialog_signature_tool_name),
            required = tool.isRequired,
            name = (tool.properties.template as SignatureToolTemplate).name,
            roleName = role?.name ?: documentActivityHost.getHostContext().getString(R.string.not_assigned),
            hint = role?.color
        )
    }
}
