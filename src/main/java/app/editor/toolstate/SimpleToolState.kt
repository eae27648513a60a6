/*
 * Constructor-state behaviour: selecting marks the view and asks the overlay to select the tool.
 * Deselecting clears the mark and scrolls the tool into view.
 */
package app.editor.toolstate

import app.editor.tools.ToolOverlayView
import com.dratavo.editor.widget.widget.newtool.BaseTool

class SimpleToolState : ToolState() {

    override fun onSelect(tool: BaseTool, overlay: ToolOverlayView) {
        tool.view.isSelected = true
        overlay.selectTool(tool)
    }

    override fun onDeselect(tool: BaseTool, overlay: ToolOverlayView) {
        tool.view.isSelected = false
        overlay.scrollToolIntoView(tool)
    }
}
