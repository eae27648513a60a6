package com.dratavo.editor.activity

import com.dratavo.editor.widget.widget.newtool.BaseTool

/**
 * True exactly when the given tool reports itself as fillable.
 */
private object FillableToolPredicate : (BaseTool) -> Boolean {
    override fun invoke(tool: BaseTool) = tool.isFillable()
}
