/*
 * Adds the formula field's settings rows to the tool dialog builder: a formula input checked by
 * FormulaValidator, a format selection, the tool name input and, when the editor session has
 * roles, a recipient selection. A divider goes before every row but the first. The recipient
 * divider sits inside the roles check, so no divider is left dangling when there are no roles.
 */
package app.editor.toolpanel

import app.editor.toolpanel.FillableToolDialogConfigurator as CorrectableTool
import app.editor.toolpanel.FillableToolConstructorDialog as ToolDialogBuilder
import android.content.Context
import app.editor.toolsettings.BaseToolState
import app.editor.toolsettings.FormulaTool
import app.editor.validation.FormulaValidator
import app.editor.validation.ToolNameValidator
import app.resources.StringRes
import com.dratavo.editor.EditorToolsHolder as EditorSession

/**
 * Настройки для формульного поля: формула, формат, имя и роль.
 */
object FormulaFieldBuilder : CorrectableTool {
    /**
     * Requires toolSettings to be a FormulaTool; the cast throws ClassCastException for any other
     * BaseToolState.
     */
    override fun configure(context: Context, toolSettings: BaseToolState, builder: ToolDialogBuilder) {
        builder.addInput(
            89,
            context.getString(StringRes.fillable_tool_formula_text),
            (toolSettings as FormulaTool).formula,
            context.getString(StringRes.fillable_tool_formula_placeholder),
            context.getString(StringRes.fillable_tool_formula_description),
            FormulaValidator()
        )
        builder.addDivider()
        builder.addExtraSelection(
            84,
            context.getString(StringRes.fillable_tool_formula_format),
            (toolSettings as FormulaTool).validatorName
        )
        builder.addDivider()
        builder.addInput(
            82,
            context.getString(StringRes.fillable_tool_name_text),
            toolSettings.name,
            null,
            validator = ToolNameValidator()
        )
        // The roles are read at each configure call, so a role added later brings up this row the
        // next time the dialog is built.
        if (EditorSession.rolesController.roles.isNotEmpty()) {
            builder.addDivider()
            builder.addExtraSelectionWithIcon(
                90,
                context.getString(StringRes.fillable_tool_assign_a_recipient_text),
                toolSettings.roleName,
                toolSettings.hint
            )
        }
    }
}
