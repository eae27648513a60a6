/*
 * Fills the constructor dialog for a text tool. It adds a placeholder input, a required switch, a
 * validation picker, a field-name input and, when roles exist, a role-assignment row, with
 * dividers between them. The settings must be a TextToolModel, or the first cast throws
 * ClassCastException.
 */
package app.editor.toolpanel

import android.content.Context
import app.editor.toolsettings.BaseToolState
import app.editor.toolsettings.TextToolModel
import app.editor.validation.ToolNameValidator
import com.dratavo.editor.EditorToolsHolder
import com.dratavo.editor2.R

object PlaceholderToolConfigurator: FillableToolDialogConfigurator {

    override fun configure(
        context: Context,
        toolSettings: BaseToolState,
        builder: FillableToolConstructorDialog
    ) {
        builder.addInput(83, context.getString(R.string.fillable_tool_constructor_dialog_placeholder_title), (toolSettings as TextToolModel).placeholder, context.getString(R.string.tool_placeholder))
        builder.addDivider()
        builder.addSwitch(81, context.getString(R.string.fillable_tool_constructor_dialog_required_field_title), toolSettings.required)
        builder.addDivider()

        // A null validatorName shows the localized "none" string, so the row is never blank.
        builder.addExtraSelection(84, context.getString(R.string.fillable_tool_constructor_dialog_validation_title), (toolSettings as TextToolModel).validatorName ?: context.getString(R.string.none))
        builder.addDivider()

        val toolName = context.getString(R.string.fillable_tool_constructor_dialog_field_name_title)
        builder.addInput(82, toolName, toolSettings.name, toolName, validator = ToolNameValidator())

        // The divider sits inside the check, so no divider is left at the end when there are no
        // roles.
        if (EditorToolsHolder.rolesController.roles.isNotEmpty()) {
            builder.addDivider()
            builder.addExtraSelectionWithIcon(90, context.getString(R.string.fillable_tool_constructor_dialog_field_assigned_title), toolSettings.roleName, toolSettings.hint)
        }
    }
}
