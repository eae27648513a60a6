/*
 * Callbacks for tool events; every method does nothing by default.
 */
package app.overlay.apply

import com.dratavo.editor.widget.widget.newtool.BaseTool

interface ToolListener {

    fun onToolAdded(tool: BaseTool) {}

    fun onToolRemoved(tool: BaseTool) {}

    fun onToolChanged(toolBefore: BaseTool, toolAfter: BaseTool) {}
}
