/*
 * Builds a focusable popup for one tool from the constructor popup layout and anchors it under the
 * tool's view. Each button dismisses the popup and then acts. Copies come from the overlay
 * helpers, and each copy is announced to EditorToolsHolder's tool-change dispatcher as any added
 * tool would be.
 */
package toolbar

import android.view.ViewGroup
import android.widget.PopupWindow
import app.editor.tools.ToolOverlayView
import app.overlay.ops.linkRadioGroupTools
import app.overlay.ops.placeWithoutOverlap
import com.dratavo.editor.EditorToolsHolder
import com.dratavo.editor.activity.EditorActivityV2
import com.dratavo.editor.activity.helper.PagesComponentController
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.RadiogroupTool
import com.dratavo.editor2.databinding.ConstructorToolPopupMenuBinding

/**
 * The menu of a field tapped again in the constructor, shown under the field: edit opens the
 * field's settings dialog, duplicate places a copy beside it (a radio's whole group is copied
 * under a new group id), delete removes it. Each copy is recorded as an added tool.
 */
internal object ConstructorToolMenu {

    fun show(activity: EditorActivityV2, pagesController: PagesComponentController, tool: BaseTool) {
        // With no page overlay shown there is nothing to copy into, so no menu opens at all.
        val overlay = pagesController.currentOverlayView ?: return
        val binding = ConstructorToolPopupMenuBinding.inflate(activity.layoutInflater)
        // The true argument makes the popup focusable, so it takes input, including the back key
        // that dismisses it.
        val popup = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        binding.editTool.setOnClickListener {
            // Dismissing before acting keeps the menu from staying over the dialog or the copy the
            // action brings up.
            popup.dismiss()
            activity.showEditFillableToolDialog(tool)
        }
        binding.duplicateTool.setOnClickListener {
            popup.dismiss()
            duplicate(overlay, tool)
        }
        binding.deleteTool.setOnClickListener {
            popup.dismiss()
            pagesController.deleteTool()
        }
        popup.showAsDropDown(tool.view)
    }

    private fun duplicate(overlay: ToolOverlayView, tool: BaseTool) {
        // For a radio group the copies come from linkRadioGroupTools, which is given the overlay
        // and its document rather than the tapped tool.
        val copies = if (tool is RadiogroupTool) {
            linkRadioGroupTools(overlay, overlay.page.document)
        } else {
            // placeWithoutOverlap may give null; listOfNotNull then leaves an empty list, and
            // nothing is dispatched.
            listOfNotNull(placeWithoutOverlap(tool, overlay, overlay.page.document))
        }
        copies.forEach { EditorToolsHolder.toolChangeDispatcher.onToolAdded(it) }
    }
}
