package com.dratavo.editor.activity

import com.dratavo.editor.widget.widget.newtool.BaseTool

/**
 * Returns whether the tool is fillable, as a reusable predicate object.
 */
private object FillableToolPredicateSecond : (BaseTool) -> Boolean {
    override fun invoke(tool: BaseTool) = tool.isFillable()
}
