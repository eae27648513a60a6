/*
 * Builds one radio tool per value through the document's createTool and tags each with the same
 * random group id. When a point is given, the tools are stacked downward from it. Each tool is
 * added, given the settings, clamped as a group, and only the last one is announced. When values
 * is null nothing is created, clamped or announced, though deleteTool(null) still runs.
 */
package app.overlay.ops

import app.editor.tools.ToolOverlayView as EditorOverlay
import app.editor.toolsettings.BaseToolState
import app.editor.toolsettings.RadioGroupToolState
import app.model.ElementId
import com.dratavo.common_uses.DensityUtils
import com.dratavo.editor.EditorToolsHolder
import com.dratavo.editor.widget.widget.newtool.RadioToolTemplate
import editor.tool.ToolType
import java.util.UUID

/**
 * Creates a radio group from a [RadioGroupToolState]: one radio tool per
 * value in `settings.values`, stacked from the given point when there is one,
 * all sharing a freshly-generated radio group id.
 */
internal object RadioToolCreator {

    fun create(
        overlayView: EditorOverlay,
        settings: BaseToolState,
        pair: Pair<Float, Float>?
    ) {
        val margin = DensityUtils.dpToPx(4, overlayView.context)
        // Generated once per call, so every tool built here joins the same group.
        val toolId = UUID.randomUUID().toString()

        val created = (settings as RadioGroupToolState).values?.map { value ->
            overlayView.page.document
                .createTool(
                    ToolType.Radio,
                    overlayView.page.id,
                    overlayView.context
                ).apply {
                    id = ElementId(0L)
                    (properties.template as RadioToolTemplate).apply {
                        radioValue = value
                        radioGroupId = toolId
                        initial = settings.initial
                        name = settings.name ?: name
                        roleBackgroundColor = settings.hint
                    }
                }
        }

        // Without a point, the tools keep the position createTool gave them.
        created?.forEachIndexed { index, newTool ->
            pair?.let { (x, y) ->
                newTool.apply {
                    properties.pageId = overlayView.page.id
                    if (index == 0) {
                        this.x = x
                        this.y = y
                    } else {
                        this.x = x
                        // Example: y=200, height 30, margin 8 gives 238 for index 1 and 276 for
                        // index 2. Index 0 would give the same result as its own branch.
                        this.y = y + (this.height + margin) * index
                    }
                }
            }
            overlayView.addTool(newTool, true)
            // Settings are applied after the tool is added and placed.
            settings.applyTo(newTool)
        }

        overlayView.page.document.deleteTool(null)
        created?.let {
            // The clamp reads the last tool for the vertical overflow and the first for the
            // horizontal, then shifts all of them by the same amount.
            ToolBoundsClamp.clampToView(it, overlayView)
            // Only the final tool of the group is passed to onToolAdded.
            EditorToolsHolder.toolChangeDispatcher.onToolAdded(it.last())
        }
    }
}
