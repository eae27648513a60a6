/*
 * Builds a FormulaTool from a TextTool by reading the name, validator and formula from its
 * TextToolTemplate and the required flag from the tool. The role is looked up by the template
 * name. With no match, the role name falls back to the not_assigned string and the hint to null.
 * Otherwise the role's name and color are used.
 */
package app.editor.toolsettings

import app.editor.toolsettings.ToolMapper as ToolDialogBuilder
import com.dratavo.editor.EditorToolsHolder as EditorSession
import com.dratavo.editor.activity.EditorView
import com.dratavo.editor.widget.widget.newtool.TextTool
import com.dratavo.editor.widget.widget.newtool.TextToolTemplate

internal class FormulaToolFactory : ToolDialogBuilder<TextTool, BaseToolState>() {
    override fun create(tool: TextTool, documentActivityHost: EditorView): BaseToolState {
        val role = EditorSession.rolesController.findRoleByTemplate((tool.properties.template as TextToolTemplate).name)
        return FormulaTool(
            toolName = documentActivityHost.getHostContext().getString(R.string.dialog_formula_tool_name),
            required = tool.isRequired,
            name = (tool.properties.template as TextToolTemplate).name,
            validatorName = (tool.properties.template as TextToolTemplate).validator.label,
            validatorId = (tool.properties.template as TextToolTemplate).validator.id,
            formula = (tool.properties.template as TextToolTemplate).formula,
            roleName = role?.name ?: documentActivityHost.getHostContext().getString(R.string.not_assigned),
            hint = role?.color
        )
    }
}
