package app.overlay.ops

import app.editor.tools.ToolOverlayView as EditorOverlay
import com.dratavo.editor.widget.widget.newtool.BaseTool

/**
 * Pulls a list of tools back inside the overlay when they would otherwise be
 * clipped by its bottom or right edge.
 */
internal object ToolBoundsClamp {

    fun clampToView(list: List<BaseTool>, overlayView: EditorOverlay) = clampAxes(list, overlayView)

    private fun clampAxes(list: List<BaseTool>, overlayView: EditorOverlay) {
        // The bottom overflow is measured from the last tool and the right overflow from the
        // first. The whole list shifts by one amount, so spacing is kept.
        val maxY = list.last().let { it.y + it.height - overlayView.correctHeight }
        val maxX = list.first().let { it.x + it.width - overlayView.correctWidth }
        if (maxY > 0) {
            list.forEach { it.y -= maxY }
        }
        if (maxX > 0) {
            list.forEach { it.x -= maxX }
        }
    }
}
