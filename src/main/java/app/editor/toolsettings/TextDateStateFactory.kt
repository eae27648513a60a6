/*
 * Builds a TextDateState from a date tool by copying name, placeholder and validator from its text
 * template and looking up the role assigned to that template name.
 */
package app.editor.toolsettings

import app.editor.R
import com.dratavo.editor.EditorToolsHolder
import com.dratavo.editor.activity.EditorView
import com.dratavo.editor.widget.widget.newtool.TextDateTool
import com.dratavo.editor.widget.widget.newtool.TextToolTemplate

internal class TextDateStateFactory : ToolMapper<TextDateTool, TextDateState>() {

    override fun create(tool: TextDateTool, documentActivityHost: EditorView): TextDateState {
        // When no role matches the template name, roleName falls back to the localized
        // not-assigned text and hint stays null; otherwise hint takes the role's color.
        val role = EditorToolsHolder.rolesController
            .findRoleByTemplate((tool.properties.template as TextToolTemplate).name)

        // A template without a validator leaves both validatorName and validatorId null.
        return TextDateState(
            toolName = documentActivityHost.getHostContext().getString(R.string.dialog_date_tool_name),
            required = tool.isRequired,
            name = (tool.properties.template as TextToolTemplate).name,
            placeholder = (tool.properties.template as TextToolTemplate).placeholder,
            validatorName = (tool.properties.template as TextToolTemplate).validator?.name,
            validatorId = (tool.properties.template as TextToolTemplate).validator?.id,
            roleName = role?.name ?: documentActivityHost.getHostContext().getString(R.string.not_assigned),
            hint = role?.color
        )
    }
}
