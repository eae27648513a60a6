/*
 * Tool behaviour used when the editor is not in constructor state. On select, it records the tool
 * as the overlay's current tool and marks its view selected. Unless the same non-fillable element
 * is being reselected, it also refreshes the host toolbar and the prev/next buttons. It then wires
 * listeners by tool kind and raises non-fillable views. On deselect, it recomputes dependent
 * formulas for fillable text tools, drops text focus, clears the selected mark and rebinds the
 * view to the overlay.
 */
package app.editor.toolstate

import app.editor.choice.FormulaEvaluator
import app.editor.tools.ToolOverlayView
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import com.dratavo.editor.widget.widget.newtool.TextDateTool
import com.dratavo.editor.widget.widget.newtool.TextDropdownTool
import com.dratavo.editor.widget.widget.newtool.TextTool

class FocusedToolState : ToolState() {

    override fun onSelect(tool: BaseTool, overlay: ToolOverlayView) {
        run {
            // Reselecting the same non-fillable element (same type, subtype and localId) only
            // refreshes currentTool and skips the toolbar and navigation updates. The steps after
            // run still execute.
            if (overlay.currentTool?.type == tool.type && overlay.currentTool?.subtype == tool.subtype &&
                overlay.currentTool?.properties?.element?.localId == tool.properties.element.localId && !tool.isFillable()
            ) {
                overlay.currentTool = tool
                return@run
            }

            overlay.currentTool = tool
            overlay.documentActivityHost.changeFillingStateToolbarView(tool)

            if (tool.isFillable()) {
                // hasNeighbourTools answers (previous exists, next exists).
                val (isPrevAvailable, isNextAvailable) =
                    overlay.page.hasNeighbourTools(tool)
                // Arguments go as (next, previous), the reverse of the order hasNeighbourTools
                // returns them.
                overlay.documentActivityHost.updateNextPrevToolButtons(
                    isNextAvailable,
                    isPrevAvailable
                )
            }
        }

        tool.view.isSelected = true

        if (tool is AbstractTextTool) {
            tool.onFocusChanged(true)
            tool.setFocusedOperationListener(overlay)
        }

        if (tool is CheckmarkTool) {
            tool.setOnCheckMarkUpdateListener(overlay)
        }

        // Date text tools additionally trigger the overlay's onPageReady on selection.
        if (tool is TextDateTool) {
            overlay.onPageReady()
        }

        if (tool is TextDropdownTool) {
            overlay.focusCurrentToolView()
        }

        // Fillable tools keep their z-order; every other tool's view is raised above its siblings.
        if (!tool.isFillable()) {
            tool.view.bringToFront()
        }

    }

    override fun onDeselect(
        tool: BaseTool,
        overlay: ToolOverlayView
    ) {
        // Formulas that depend on a fillable text tool are recomputed when that tool loses
        // selection.
        if (tool.isFillable() && tool is TextTool) {
            FormulaEvaluator.applyDependentFormulas(tool, overlay.page)
        }

        if (tool is AbstractTextTool) {
            tool.onFocusChanged(false)
        }

        tool.view.isSelected = false
        overlay.bindToolView(tool.view)
    }
}
