/*
 * Fills the builder with the rows for a radio-group tool: a required switch, the item list, a name
 * input with ToolNameValidator, and an assigned-role row only when roles exist, with dividers
 * between them. The settings are cast to RadioGroupToolState, so any other state type throws
 * ClassCastException.
 */
package app.editor.toolpanel

import app.editor.toolpanel.FillableToolDialogConfigurator as CorrectableTool
import android.content.Context
import app.editor.validation.ToolNameValidator
import app.editor.toolsettings.RadioGroupToolState
import app.editor.toolsettings.BaseToolState
import com.dratavo.editor.EditorToolsHolder as EditorSession
import res.StringRes

object GroupFieldConfigurator : CorrectableTool {

    override fun configure(
        context: Context,
        toolSettings: BaseToolState,
        builder: FillableToolConstructorDialog
    ) {
        val requiredLabel = context.getString(StringRes.requiredFieldTitle)
        builder.addSwitch(81, requiredLabel, toolSettings.required)
        builder.addDivider()

        val value = context.getString(StringRes.groupItemsFieldName)
        // Item values are copied into a new ArrayList, so list edits don't touch the stored values
        // directly; null values pass null.
        builder.addList(
            87,
            value,
            (toolSettings as RadioGroupToolState).values?.let { ArrayList(it.toList()) }
        )
        builder.addDivider()

        val nameValue = context.getString(StringRes.fieldNameTitle)
        builder.addInput(
            82, nameValue, toolSettings.name, null,
            validator = ToolNameValidator()
        )

        // With no roles, neither the extra divider nor the assignment row is added.
        if (EditorSession.rolesController.roles.isNotEmpty()) {
            builder.addDivider()
            builder.addExtraSelectionWithIcon(
                90,
                context.getString(StringRes.fieldAssignedTitle),
                toolSettings.roleName,
                toolSettings.hint
            )
        }
    }
}
