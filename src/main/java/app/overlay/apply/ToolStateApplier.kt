package app.overlay.apply

import android.os.Handler
import android.os.Looper
import app.editor.choice.animateOnUndoRedo
import app.editor.choice.FormulaEvaluator
import app.editor.choice.areToolsEqual
import app.editor.choice.copyTool as cloneTool
import datestamp.DateStampOwner
import app.editor.tools.ToolOverlayView as EditorOverlay
import com.dratavo.editor.widget.widget.newtool.ArrowTool
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import com.dratavo.editor.widget.widget.newtool.RadiogroupTool

/**
 * Mutates the overlay when the user moves through undo/redo history.
 *
 * The class owns three tiny primitives — [addTool], [removeMatchingTool] and
 * [replaceMatchingTool] — and reasons about every gesture (added / removed /
 * changed / radio-group mixed) in terms of them. A page tool is matched to a
 * state's tool by equality of their elements.
 */
internal object ToolStateApplier {

    /**
     * Top-level dispatcher for a single [state]. Routes the call to either a
     * radio-group specific code path or the generic add/remove/replace flow,
     * then runs [onFinish] after a short delay.
     *
     * @param state    the diff to apply.
     * @param overlay  the overlay that owns the visible tools.
     * @param onFinish invoked half a second later on the main thread.
     */
    fun apply(
        state: UndoRedoState,
        overlay: EditorOverlay,
        onFinish: () -> Unit,
    ) {
        // Only currentTool picks the branch. The radio-group path then reads toolBefore and
        // toolAfter, and either of them may be null or not a RadiogroupTool.
        if (state.currentTool is RadiogroupTool) {
            RadioGroupDiffer.apply(state, overlay)
        } else {
            StateDispatcher.apply(state, overlay)
        }
        // Fires 500 ms later whether or not anything changed, the same length as the undo/redo
        // animation in addTool.
        Handler(Looper.getMainLooper()).postDelayed({ onFinish() }, 500)
    }

    /**
     * Generic dispatcher for the non-radio-group branch.
     */
    private object StateDispatcher {

        fun apply(state: UndoRedoState, overlay: EditorOverlay) {
            when {
                // Each branch applies the inverse: an added tool is removed, a removed tool is
                // restored, and a changed tool is swapped for currentTool. A state matching none
                // does nothing, and a null currentTool throws.
                state.isAddition() -> removeMatchingTool(tool = state.currentTool!!, overlay = overlay)
                state.isRemoval() -> addTool(tool = state.currentTool!!, overlay = overlay)
                state.isChange() -> replaceMatchingTool(tool = state.currentTool!!, overlay = overlay)
            }
        }
    }

    /**
     * Reconciles a pair of (possibly radio-group-shaped) before/after states.
     * The diff is computed by hand: every state is a one-tool entry plus all
     * its radio-group siblings, the resulting list is bucketed into
     * "added / removed / changed", and each bucket is replayed with one of
     * the mutation primitives.
     */
    private object RadioGroupDiffer {

        fun apply(state: UndoRedoState, overlay: EditorOverlay) {
            val toolBefore = state.toolBefore as? RadiogroupTool
            val toolAfter = state.toolAfter as? RadiogroupTool
            val radioGroupStates = mutableListOf<RadioGroupChange>()

            // Phase 1 — flatten the "before" side into the diff list. Each entry
            // initially has only a toolBefore; phase 2 fills in the toolAfter
            // half where it matches.
            if (toolBefore != null) {
                val toolsBefore = mutableListOf<RadiogroupTool>(toolBefore)
                if (toolBefore.radioGroupItems != null) {
                    // Every sibling must be a RadiogroupTool, or the cast throws.
                    toolBefore.radioGroupItems!!.values.forEach { toolsBefore.add(it as RadiogroupTool) }
                }
                for (it in toolsBefore) {
                    radioGroupStates.add(RadioGroupChange(it.properties.element.localId, it, null))
                }
            }

            // Phase 2 — walk the "after" side. Anything already in the list is
            // updated in-place; anything that doesn't appear there is added
            // with only a toolAfter.
            if (toolAfter != null) {
                val toolsAfter = mutableListOf<RadiogroupTool>(toolAfter)
                if (toolAfter.radioGroupItems != null) {
                    toolAfter.radioGroupItems!!.values.forEach { toolsAfter.add(it as RadiogroupTool) }
                }
                for (it in toolsAfter) {
                    val value =
                        radioGroupStates.find { it1 -> it1.id == it.properties.element.localId }
                    if (value != null) {
                        value.toolAfter = it
                    } else {
                        radioGroupStates.add(RadioGroupChange(it.properties.element.localId, null, it))
                    }
                }
            }

            // Phase 3 — bucket by the kind of change. The three buckets map
            // 1:1 onto the three primitives below.
            val added =
                radioGroupStates.filter { it.toolBefore == null && it.toolAfter != null }
            val removed =
                radioGroupStates.filter { it.toolBefore != null && it.toolAfter == null }
            // An entry checked before and unchecked or gone after takes priority. Other differing
            // entries are replayed only when no such entry exists.
            var changed =
                radioGroupStates.filter { it.toolBefore?.isChecked == true && (it.toolAfter == null || !it.toolAfter!!.isChecked) }
            if (changed.isEmpty()) {
                changed =
                    radioGroupStates.filter { it.toolBefore != null && it.toolAfter != null && !it.toolBefore!!.areToolsEqual(it.toolAfter!!) }
            }
            // Order is changed, then added, then removed. Each entry is reverted to its
            // before-state.
            for (it in changed) {
                replaceMatchingTool(it.toolBefore!!, overlay = overlay)
            }
            for (it in added) {
                removeMatchingTool(it.toolAfter!!, overlay = overlay)
            }
            for (it in removed) {
                // forceSelected skips the animation and the toolbar reset for restored siblings.
                addTool(it.toolBefore!!, overlay = overlay, forceSelected = true)
            }
        }

        /**
         * Intermediate diff record for a radio-group child tool. The same id
         * can show up on both before- and after-sides; phase 2 stitches them
         * together so phase 3 can bucket the union.
         *
         * @param id         local id of the underlying radio-group tool.
         * @param toolBefore tool state before the gesture (or null).
         * @param toolAfter  tool state after the gesture (or null).
         */
        data class RadioGroupChange(
            val id: Long,
            val toolBefore: RadiogroupTool?,
            var toolAfter: RadiogroupTool?,
        )
    }

    // -----------------------------------------------------------------------
    // Private primitives
    // -----------------------------------------------------------------------

    /**
     * Tears down the page tool matching [tool]: deletes its DateStampOwner
     * stamp if applicable, removes it from the overlay view tree and from the
     * page, and clears the form-filling toolbar.
     */
    private fun removeMatchingTool(tool: BaseTool, overlay: EditorOverlay) {
        // Find the page tool that has the same element.
        val tool1 =
            overlay.page.getTools()?.find { it.properties.element == tool.properties.element }
        if (tool1 != null) {
            // The stamp is cleared only when both the requested tool and the page tool own one.
            if (tool is DateStampOwner && tool1 is DateStampOwner) {
                tool1.removeDateStamp(true)
            }
            // The view is detached before nullView, because removeView still needs tool1.view. The
            // page removal comes last, after the host has been sent the tool.
            tool1.deleteTool(true)
            overlay.removeView(tool1.view)
            tool1.nullView()
            overlay.sendToolToHost(tool1)
            overlay.page.removeTool(tool1)
            overlay.documentActivityHost.changeFillingStateToolbarView(null)
        }
    }

    /**
     * Replaces the page tool with the same element as [tool] with [tool]
     * itself. If no such tool exists [tool] is still added. Also pings the
     * checkbox pipeline if the new tool is a [CheckmarkTool].
     */
    private fun replaceMatchingTool(tool: BaseTool, overlay: EditorOverlay) {
        val tool1 =
            overlay.page.getTools()?.find { it.properties.element == tool.properties.element }
        if (tool1 != null) {
            // removeMatchingTool searches the page again by element, so the clone only has to
            // carry an equal element.
            removeMatchingTool(tool1.cloneTool(), overlay = overlay)
        }
        // The tool is added even when no page tool matched.
        addTool(tool, overlay)
        if (tool is CheckmarkTool) {
            overlay.documentActivityHost.onCheckMarkUpdate(tool, tool.isChecked)
        }
    }

    /**
     * Brings [tool] back onto the overlay.
     *
     * @param tool          tool to materialise (already structurally complete).
     * @param overlay       target overlay.
     * @param forceSelected true → skip the undo/redo animation and the
     *                      form-filling toolbar reset, false → run both.
     */
    private fun addTool(tool: BaseTool, overlay: EditorOverlay, forceSelected: Boolean = false) {
        // Content and template are forced visible so that a tool hidden before removal shows
        // again.
        if (tool.properties.content != null) {
            tool.properties.content!!.visible = true
        }

        if (tool.properties.template != null) {
            tool.properties.template!!.visible = true
        }

        // The tool goes into the page before attachTool, so later steps see it among the page
        // tools.
        overlay.page.addTool(tool)
        overlay.attachTool(tool)
        // The stamp is refreshed only after attaching, and only with content present and a
        // non-empty date.
        if (tool is DateStampOwner && tool.properties.content != null && tool.date.isNotEmpty()) tool.updateDateStamp()
        tool.view.requestLayout()
        overlay.sendToolToHost(tool)
        if (tool is ArrowTool) {
            // A restored ArrowTool also becomes the overlay's current tool.
            overlay.currentTool = tool
        }
        // Formulas run once the tool is back on the page, so dependents read the restored value.
        FormulaEvaluator.applyDependentFormulas(tool, overlay.page)
        if (!forceSelected) {
            tool.animateOnUndoRedo(
                500L,
                tool.view.context
            )
            overlay.documentActivityHost.changeFillingStateToolbarView(null)
        }
    }
}
