/*
 * Callbacks from a tool settings panel: page, item, value, label and required changes, clearing,
 * and name and formula-variable checks.
 */
package app.editor.toolpanel

interface ToolCallbacks {
    fun setPageIndex(pageIndex: Int)
    fun onItemSelected(position: Int, wrapper: Any?)
    fun onValueChanged(valueWrapper: String)
    fun setRequired(required: Boolean)
    fun onLabelChanged(labelWrapper: String)
    fun onCleared()
    fun validateFormulaVariable(variableName: String): Boolean
    fun validateToolName(label: String): Boolean
}
