/*
 * Builds the smallest property set in this package. It has a required switch, the tool name input
 * checked by ToolNameValidator and, if the editor session has any roles, a divider plus a
 * recipient selection showing the tool's role name and hint.
 */
package app.editor.toolpanel

import app.editor.toolpanel.FillableToolDialogConfigurator as CorrectableTool
import app.editor.toolpanel.FillableToolConstructorDialog as ToolDialogBuilder
import android.content.Context
import app.editor.toolsettings.BaseToolState
import app.editor.validation.ToolNameValidator
import app.resources.StringRes
import com.dratavo.editor.EditorToolsHolder as EditorSession

/**
 * Конфигуратор свойств: обязательность + имя + роль.
 */
object NameFieldBuilder : CorrectableTool {
    override fun configure(context: Context, toolSettings: BaseToolState, builder: ToolDialogBuilder) {
        builder.addSwitch(
            81,
            context.getString(StringRes.fillable_tool_required_text),
            toolSettings.required
        )
        builder.addDivider()
        // The formula and list builders pass null here, but this one reuses the name label text as
        // the placeholder.
        builder.addInput(
            82,
            context.getString(StringRes.fillable_tool_name_text),
            toolSettings.name,
            context.getString(StringRes.fillable_tool_name_text),
            validator = ToolNameValidator()
        )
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
