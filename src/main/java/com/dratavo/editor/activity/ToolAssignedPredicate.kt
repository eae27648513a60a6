/*
 * True exactly when the given tool reports that it is assigned.
 */
package com.dratavo.editor.activity

import com.dratavo.editor.widget.widget.newtool.BaseTool

private object ToolAssignedPredicate : (BaseTool) -> Boolean {
    override fun invoke(tool: BaseTool) = tool.isToolAssigned()
}
