/*
 * Fills the constructor dialog for a checkmark tool. It adds a required switch, a
 * checked-by-default switch and a name input checked by ToolNameValidator, with dividers between
 * them. The role-assignment row is added only when rolesController holds at least one role.
 */
package app.editor.toolpanel

import android.content.Context
import app.editor.toolsettings.BaseToolState
import app.editor.toolsettings.CheckmarkState
import app.editor.validation.ToolNameValidator
import com.dratavo.editor.EditorToolsHolder
import com.dratavo.editor2.R

object BasicToolConfigurator : FillableToolDialogConfigurator {

    override fun configure(
        context: Context,
        toolSettings: BaseToolState,
        builder: FillableToolConstructorDialog
    ) {
        // Settings of any other type throw ClassCastException here.
        val checkmarkState = toolSettings as CheckmarkState

        builder.addSwitch(81, context.getString(R.string.fillable_tool_constructor_dialog_required_field_title), toolSettings.required)
        builder.addDivider()
        builder.addSwitch(86, context.getString(R.string.fillable_tool_constructor_dialog_checked_by_default_title), checkmarkState.isChecked())
        builder.addDivider()
        val toolName = context.getString(R.string.fillable_tool_constructor_dialog_field_name_title)
        builder.addInput(82, toolName, toolSettings.name, toolName, validator = ToolNameValidator())

        // Without roles there is nothing to assign, so the row and its leading divider are
        // skipped.
        if (EditorToolsHolder.rolesController.roles.isNotEmpty()) {
            builder.addDivider()
            builder.addExtraSelectionWithIcon(90, context.getString(R.string.fillable_tool_constructor_dialog_field_assigned_title), toolSettings.roleName, toolSettings.hint)
        }
    }
}
