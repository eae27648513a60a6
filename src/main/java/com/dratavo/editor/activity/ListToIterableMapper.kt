/*
 * Returns the same list instance, typed as an Iterable of tools.
 */
package com.dratavo.editor.activity

import com.dratavo.editor.widget.widget.newtool.BaseTool

private object ListToIterableMapper : (List<BaseTool>) -> Iterable<BaseTool> {
    override fun invoke(list: List<BaseTool>) = list
}
