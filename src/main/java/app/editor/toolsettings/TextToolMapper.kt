/*
 * Builds a TextToolModel from a text tool. It copies the template's name, placeholder, initial
 * value and validator into the model, and resolves the role from the template name for the role
 * label and color hint.
 */
package app.editor.toolsettings

import com.dratavo.editor.EditorToolsHolder
import com.dratavo.editor.activity.EditorView
import com.dratavo.editor.widget.widget.newtool.TextTool
import wa.StringRes

class TextToolMapper : ToolMapper<TextTool, TextToolModel>() {

    /**
     * Forwards to map, the method the ToolMapper dispatcher calls for plain text tools.
     */
    override fun create(tool: TextTool, documentActivityHost: EditorView): TextToolModel = map(tool, documentActivityHost)

    fun map(
        tool: TextTool,
        documentActivityHost: EditorView
    ): TextToolModel {
        val roleRepository = EditorToolsHolder.rolesController
        val role = roleRepository.findRoleByTemplate(tool.properties.template.name)
        // A template without a validator leaves both validatorName and validatorId null.
        // Placeholder and initial are copied unchanged, nulls included.
        return TextToolModel(
            toolName = documentActivityHost.getHostContext().getString(StringRes.editor_dialog_text_tool_name),
            required = tool.isRequired(),
            name = tool.properties.template.name,
            placeholder = tool.properties.template.placeholder,
            validatorName = tool.properties.template.validator?.name,
            validatorId = tool.properties.template.validator?.id,
            initial = tool.properties.template.initial,
            roleName = role?.name ?: documentActivityHost.getHostContext().getString(
                StringRes.not_assigned
            ),
            hint = role?.color
        )
    }
}
