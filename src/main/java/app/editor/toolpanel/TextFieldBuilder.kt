/*
 * Adds the text field's settings rows to the dialog builder: a helper-text input, the required
 * switch, a validation selection, a default-value input, the name input and, when roles exist, the
 * recipient selection, each after a divider. The role check reads the shared editor session at
 * call time. Whether the last row appears therefore depends on the roles present when the dialog
 * is built.
 */
package app.editor.toolpanel

import app.editor.toolpanel.FillableToolDialogConfigurator as CorrectableTool
import app.editor.toolpanel.FillableToolConstructorDialog as ToolDialogBuilder
import android.content.Context
import app.editor.toolsettings.BaseToolState
import app.editor.toolsettings.TextToolModel
import app.editor.validation.ToolNameValidator
import app.resources.StringRes
import com.dratavo.editor.EditorToolsHolder as EditorSession

/**
 * Настройки для текстового поля: подсказка, обязательность, валидация, значение по умолчанию, имя и роль.
 */
object TextFieldBuilder : CorrectableTool {
    /**
     * Requires a TextToolModel; the cast throws ClassCastException for any other BaseToolState.
     */
    override fun configure(context: Context, toolSettings: BaseToolState, builder: ToolDialogBuilder) {
        builder.addInput(
            83,
            context.getString(StringRes.fillable_tool_helper_text),
            (toolSettings as TextToolModel).placeholder,
            context.getString(StringRes.fillable_tool_text_helper_placeholder)
        )
        builder.addDivider()
        builder.addSwitch(
            81,
            context.getString(StringRes.fillable_tool_required_text),
            toolSettings.required
        )
        builder.addDivider()
        // A null validatorName is shown as the localized none label, so the row always has text.
        // For example, a tool with no validator displays that label rather than an empty value.
        builder.addExtraSelection(
            84,
            context.getString(StringRes.fillable_tool_validation),
            (toolSettings as TextToolModel).validatorName
                ?: context.getString(StringRes.none)
        )
        builder.addDivider()
        builder.addInput(
            85,
            context.getString(StringRes.fillable_tool_default_text),
            (toolSettings as TextToolModel).initial,
            context.getString(StringRes.fillable_tool_initial_placeholder)
        )
        builder.addDivider()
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
