/*
 * Builds a dropdown state from a dropdown tool. It copies name, placeholder, default value and the
 * free-text flag from the tool's text template, and takes the options from the tool's dropdown
 * items.
 */
package app.editor.toolsettings

import app.editor.R
import com.dratavo.editor.EditorToolsHolder
import com.dratavo.editor.activity.EditorView
import com.dratavo.editor.widget.widget.newtool.TextDropdownTool
import com.dratavo.editor.widget.widget.newtool.TextToolTemplate

internal class TextDropdownStateFactory : ToolMapper<TextDropdownTool, BaseToolState>() {

    /**
     * The declared return type is BaseToolState, though the object built is a TextDropdownState,
     * so callers that need isAllowCustomText must cast.
     */
    override fun create(tool: TextDropdownTool, documentActivityHost: EditorView): BaseToolState {
        val role = EditorToolsHolder.rolesController
            .findRoleByTemplate((tool.properties.template as TextToolTemplate).name)

        // Without a matching role, roleName becomes the localized not-assigned text and hint is
        // null.
        return TextDropdownState(
            toolName = documentActivityHost.getHostContext().getString(R.string.dropdown_group_tool_name),
            required = tool.isRequired,
            name = (tool.properties.template as TextToolTemplate).name,
            placeholder = (tool.properties.template as TextToolTemplate).placeholder,
            initial = (tool.properties.template as TextToolTemplate).initial,
            items = tool.dropDownItems.asList(),
            allowCustomText = (tool.properties.template as TextToolTemplate).allowCustomText,
            roleName = role?.name ?: documentActivityHost.getHostContext().getString(R.string.not_assigned),
            hint = role?.color
        )
    }
}
