package app.overlay.ops

import android.graphics.RectF
import app.document.DocumentToolController
import app.editor.tools.ToolOverlayView as EditorOverlay
import com.dratavo.common_uses.DensityUtils
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.RadioToolTemplate as CheckmarkToolTemplate
import com.dratavo.editor.widget.widget.newtool.RadiogroupTool
import java.util.UUID

/**
 * Moves [rect] along [edge] by [margin] until it no longer touches a visible fillable tool of the page.
 * Returns null once the moved rect is no longer inside the overlay.
 */
private fun fitBoundsRecursive(overlayView: EditorOverlay, edge: Edge, rect: RectF, margin: Int): RectF? {
    // Tool bounds in page coordinates; hidden tools and tools that are neither fillable nor
    // formula never block placement.
    val hasIntersections = overlayView.page.getTools()!!.asSequence()
        .filter(FillableVisibleFilter)
        .map(ToolBoundsMapper)
        .filter {
            // An identical rect counts as touching too. The mapper builds a fresh RectF, so
            // intersect() changing it leaves the tool as it was.
            it.intersect(rect) || it == rect || it.contains(rect)
        }
        .count() != 0

    if (!hasIntersections) return rect
    // Shifts the caller's rect in place, so callers pass a copy.
    edge.shift(rect, margin)

    // Recursion ends either on a free spot or when the rect has left the overlay. Each step moves
    // by one margin.
    return if (edge.isInside(overlayView, rect)) {
        fitBoundsRecursive(overlayView, edge, rect, margin)
    } else {
        null
    }
}

/**
 * Null means this edge found no free spot inside the overlay.
 */
fun fitBounds(overlayView: EditorOverlay, edge: Edge, bounds: RectF, margin: Int): RectF? =
    fitBoundsRecursive(overlayView, edge, bounds, margin)

/**
 * Copies the tools of the current tool's radio group, moving each copy off the other tools.
 * The copies share a new group id and the name of the first copy.
 */
fun linkRadioGroupTools(overlayView: EditorOverlay, document: DocumentToolController): MutableList<BaseTool> {
    // Stays empty when there is no current tool.
    val movedTools = mutableListOf<BaseTool>()

    // The current tool must be a RadiogroupTool or the cast below throws. It matches its own group
    // id, so it is copied as well.
    overlayView.currentTool
        ?.let { currentTool ->
            overlayView.documentActivityHost.getTools()
                .filterIsInstance<RadiogroupTool>()
                .filter {
                    // filter current tool and the tools from the same radio group
                    (currentTool as RadiogroupTool).properties.template.radioGroupId ==
                        it.properties.template.radioGroupId
                }
        }
        ?.also { list ->
            // New group id shared by all copies
            val groupId = UUID.randomUUID().toString()
            // Taken from the first copy, so every copy ends up with one shared name.
            var title: String? = null
            list.forEach {
                placeWithoutOverlap(it, overlayView, document)?.also { tool ->
                    if (title == null) {
                        title = tool.name
                    }
                    tool.properties.template.name = title
                    (tool.properties.template as CheckmarkToolTemplate).setRadioGroupId(groupId)
                    movedTools.add(tool)
                }
            }
        }
        ?.also {
            // Runs whenever there was a current tool, even if nothing was copied.
            overlayView.currentTool = null
        }

    return movedTools
}

fun placeWithoutOverlap(tool: BaseTool?, overlayView: EditorOverlay, document: DocumentToolController): BaseTool? {
    tool ?: return null
    // The page still holds the source, so the copy starts out overlapping it.
    val copy = document.copyTool(tool)
    // Step size for each move, 4 dp in pixels, e.g. 8 px at density 2.0.
    val margin = DensityUtils.dpToPx(4, overlayView.context)
    val toolBounds = RectF(copy.x, copy.y, copy.x + copy.width, copy.y + copy.height)

    // First edge, by order, along which the copy can be moved off the other tools
    val adjustedBounds = Edge.values().asSequence()
        .sortedBy { it.order }
        .map { edge -> fitBounds(overlayView, edge, RectF(toolBounds), margin) }
        .filter(NonNullRectFilter)
        .firstOrNull()
        ?: RectF(toolBounds)

    // If no edge found a spot, the copy keeps the source's position.
    copy.x = adjustedBounds.left
    copy.y = adjustedBounds.top

    // The position is set before the copy is added and sent, so both carry the moved bounds.
    overlayView.addTool(copy, false)
    overlayView.documentActivityHost.sendTool(copy)
    // Keeps the selected tool drawn above the new copies.
    overlayView.currentTool?.view?.bringToFront()

    return copy
}
