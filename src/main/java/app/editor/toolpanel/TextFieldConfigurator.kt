/*
 * Fills the builder with the rows for a text tool: placeholder input, required switch, validation
 * selector, default-text input, name input and, only when roles exist, an assigned-role row, with
 * a divider between each pair. The settings are cast to TextToolModel, so another state type
 * throws ClassCastException at the first row.
 */
package app.editor.toolpanel

import app.editor.toolpanel.FillableToolDialogConfigurator as CorrectableTool
import android.content.Context
import app.editor.toolsettings.TextToolModel
import app.editor.toolsettings.BaseToolState
import app.editor.validation.ToolNameValidator
import com.dratavo.editor.EditorToolsHolder as EditorSession
import res.StringRes

object TextFieldConfigurator : CorrectableTool {

    override fun configure(
        context: Context,
        toolSettings: BaseToolState,
        builder: FillableToolConstructorDialog
    ) {
        val hintField = context.getString(StringRes.placeholderTitle)
        val hintHint = context.getString(StringRes.placeholderHint)
        builder.addInput(
            83, hintField, (toolSettings as TextToolModel).placeholder,
            hintHint
        )
        builder.addDivider()

        val requiredLabel = context.getString(StringRes.requiredFieldTitle)
        builder.addSwitch(81, requiredLabel, toolSettings.required)
        builder.addDivider()

        val validator = context.getString(StringRes.validationTitle)
        // A null validatorName is shown as the localized "none" string, so the selector never
        // shows an empty value.
        builder.addExtraSelection(
            84, validator,
            (toolSettings as TextToolModel).validatorName ?: context.getString(StringRes.none)
        )
        builder.addDivider()

        val value = context.getString(StringRes.defaultTextTitle)
        val valueHint = context.getString(StringRes.defaultTextHint)
        builder.addInput(
            85, value, (toolSettings as TextToolModel).initial,
            valueHint
        )
        builder.addDivider()

        val nameValue = context.getString(StringRes.fieldNameTitle)
        // The field title is also passed as the hint, and ToolNameValidator checks the entered
        // name.
        builder.addInput(
            82, nameValue, toolSettings.name, nameValue,
            validator = ToolNameValidator()
        )

        // The assignment row and its divider appear only when at least one role is defined.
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
