/*
 * Expects the overlay's current tool to be a RadiogroupTool. Siblings are found by matching
 * radioGroupName among the host's tools. Tools are deleted and appended, clamped, sorted and
 * relabelled. The dispatcher then receives a snapshot from before any change and a clone of the
 * lowest tool.
 */
package app.overlay.ops

import app.editor.choice.copyTool as cloneTool
import app.editor.tools.ToolOverlayView as EditorOverlay
import app.editor.toolsettings.BaseToolState
import app.editor.toolsettings.RadioGroupToolState
import app.model.ElementId
import com.dratavo.common_uses.DensityUtils
import com.dratavo.editor.EditorToolsHolder
import com.dratavo.editor.widget.widget.newtool.RadioToolTemplate
import com.dratavo.editor.widget.widget.newtool.RadiogroupTool

/**
 * Reconciles a radio group against updated [RadioGroupToolState] settings:
 * removes tools whose value was dropped, appends tools for newly-added values,
 * re-sorts the tools to match the new value order and re-assigns
 * values/initial/name to them.
 */
internal object RadioGroupUpdater {

    fun update(
        overlayView: EditorOverlay,
        settings: BaseToolState,
        pair: Pair<Float, Float>?
    ) {
        // Throws if there is no current tool or if it is not a radio group tool.
        val currentTool = overlayView.currentTool!! as RadiogroupTool
        // Taken before any deletion or move, so the later change event carries the old state.
        val anchorSnapshot = currentTool.cloneTool()

        val activityTools = overlayView.documentActivityHost.getTools()
        val tools = activityTools.filterIsInstance<RadiogroupTool>()
        val toolsOfType = tools.filter {
            it.properties.template.radioGroupName ==
                currentTool.properties.template.radioGroupName
        }.toMutableList()

        // One tool falls back to 4dp. Otherwise the gap between the first two listed tools is
        // used, e.g. y=100 and height 40 then y=150 gives 10.
        val currentMargin = if (toolsOfType.size == 1) {
            DensityUtils.dpToPx(4, overlayView.context)
        } else {
            toolsOfType[1].y.toInt() - (toolsOfType[0].y + toolsOfType[0].height).toInt()
        }

        val typedSettings = settings as RadioGroupToolState
        val toDelete = ArrayList<RadiogroupTool>()
        // Throws if values is null. A tool is dropped when its radioValue is absent from values.
        toolsOfType.forEach { if (!typedSettings.values!!.contains(it.radioValue)) toDelete.add(it) }
        val toAdd = ArrayList<String>()
        // A value listed twice but missing from the group is queued twice, because each check is
        // against the existing tools rather than against toAdd.
        typedSettings.values!!.forEach { v ->
            if (!toolsOfType.map { it.radioValue }.contains(v)) toAdd.add(v)
        }

        // Each dropped tool is taken out of the working list, its view, the page and the host in
        // turn.
        toDelete.forEach {
            toolsOfType.remove(it)
            it.deleteTool(true)
            overlayView.removeView(it.view)
            overlayView.page.removeTool(it)
            overlayView.documentActivityHost.sendTool(it)
        }

        // The remaining tool with the greatest y. If every tool was dropped, currentTool is used.
        val biggestTool = toolsOfType.maxByOrNull { it.y } ?: currentTool
        toAdd.forEachIndexed { index, radioValue ->
            val qwe = currentTool.deepCopy().apply {
                id = ElementId(0L)
                (properties.template as RadioToolTemplate).apply {
                    this.radioValue = radioValue
                    initial = typedSettings.initial
                    name = settings.name ?: name
                    visible = true
                }
                this.x = biggestTool.x
                // Example: anchor y=300, height 40, margin 10 places new tools at 350, 400 and so
                // on.
                this.y = biggestTool.y + (biggestTool.height + currentMargin) * (index + 1)
            }
            overlayView.addTool(qwe)
            toolsOfType.add(qwe as RadiogroupTool)
        }
        // Runs before sorting, so the clamp measures against the last appended tool.
        ToolBoundsClamp.clampToView(toolsOfType, overlayView)
        // Tools are ordered by the position of their radioValue within values.
        toolsOfType.sortWith(RadioOrderComparator(typedSettings))
        toolsOfType.forEachIndexed { index, res ->
            val template = res.properties.template as RadioToolTemplate
            // This reads values by list position, so the list length must match values.
            template.radioValue = typedSettings.values!![index]
            template.initial = typedSettings.initial
            template.name = settings.name ?: template.name
            settings.applyTo(res)
        }

        overlayView.page.document.deleteTool(null)
        val cloneTool = biggestTool.cloneTool()
        // Reports the pre-update snapshot as replaced by a clone of the anchor tool.
        EditorToolsHolder.toolChangeDispatcher.onToolChangedTo(anchorSnapshot, cloneTool)
    }

    private class RadioOrderComparator(
        private val settings: RadioGroupToolState
    ) : Comparator<RadiogroupTool> {
        override fun compare(o1: RadiogroupTool, o2: RadiogroupTool): Int {
            return compareValues(
                settings.values!!.indexOf(o1.radioValue),
                settings.values!!.indexOf(o2.radioValue)
            )
        }
    }
}
