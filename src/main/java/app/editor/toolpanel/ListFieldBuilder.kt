/*
 * Fills the tool dialog builder with the settings rows for a dropdown list field, in a fixed
 * order: helper text, the required switch, the list items, the custom-text switch, the initial
 * value, the tool name and, only when the session has roles, the recipient selection. Dividers are
 * added before every row except the first, so the order on screen matches the call order here.
 */
package app.editor.toolpanel

import app.editor.toolpanel.FillableToolDialogConfigurator as CorrectableTool
import app.editor.toolpanel.FillableToolConstructorDialog as ToolDialogBuilder
import android.content.Context
import app.editor.toolsettings.BaseToolState
import app.editor.toolsettings.TextDropdownState
import app.editor.validation.ToolNameValidator
import app.resources.StringRes
import com.dratavo.editor.EditorToolsHolder as EditorSession

/**
 * Настройки для выпадающего списка: обязательность, список, редактирование, значение по умолчанию и т.д.
 */
object ListFieldBuilder : CorrectableTool {
    /**
     * toolSettings must be a TextDropdownState; the first cast throws ClassCastException for any
     * other state.
     */
    override fun configure(context: Context, toolSettings: BaseToolState, builder: ToolDialogBuilder) {
        builder.addInput(
            83,
            context.getString(StringRes.fillable_tool_helper_text),
            (toolSettings as TextDropdownState).placeholder,
            context.getString(StringRes.fillable_tool_helper_placeholder)
        )
        builder.addDivider()
        builder.addSwitch(
            81,
            context.getString(StringRes.fillable_tool_required_text),
            toolSettings.required
        )
        builder.addDivider()
        // The builder gets a new ArrayList copied from items, so edits made through it do not
        // change the list held by toolSettings; a null items list is passed on as null.
        builder.addList(
            87,
            context.getString(StringRes.fillable_tool_list_items_text),
            (toolSettings as TextDropdownState).items?.let { ArrayList(it) }
        )
        builder.addDivider()
        builder.addSwitch(
            88,
            context.getString(StringRes.fillable_tool_allow_entering_custom_text),
            (toolSettings as TextDropdownState).isAllowCustomText()
        )
        builder.addDivider()
        builder.addExtraSelection(
            85,
            context.getString(StringRes.fillable_tool_initial_text),
            (toolSettings as TextDropdownState).initial
        )
        builder.addDivider()
        builder.addInput(
            82,
            context.getString(StringRes.fillable_tool_name_text),
            toolSettings.name,
            null,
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
