/*
 * Records tool events as reversible change records on bounded undo and redo stacks, and tells
 * UndoRedoListener instances what can be undone or redone. Undo and redo each pop a record, push
 * its inverse onto the opposite stack, and send the popped record in the state so that a listener
 * can apply it. Both then raise a suppression flag, so the tool events caused by applying that
 * record are not recorded. The caller must call endSuppression afterwards to resume recording and
 * to re-enable undo and redo.
 */
package app.overlay.apply

import app.editor.choice.copyTool as cloneTool
import com.dratavo.editor.widget.widget.newtool.BaseTool
import java.util.Stack

class UndoRedoManager : ToolListener {

    private val undoStack: Stack<ChangeHolder> = Stack()
    private val redoStack: Stack<ChangeHolder> = Stack()

    private val listeners: MutableList<UndoRedoListener> = ArrayList()

    // While set, tool events are not recorded and undo/redo are reported as unavailable
    private var isListenerSuppressed = false

    fun undo() {
        // With nothing to undo, listeners still get a state with no record and unchanged flags.
        if(undoStack.isEmpty()) {
            notifyStateChanged()
            return
        }
        val record = undoStack.pop()
        // Undoing ADDED(null→A) stores REMOVED(A→null) for redo; redo later pops that record and
        // pushes its inverse, ADDED(null→A), back onto undo.
        pushRedo(record.inverted())
        isListenerSuppressed = true
        notifyStateChanged(undoRecord = record)
    }

    fun redo() {
        if(redoStack.isEmpty()) {
            notifyStateChanged()
            return
        }
        val record = redoStack.pop()
        // shouldClearRedo is false so that the remaining redo records survive a redo.
        pushChange(record.inverted(), shouldClearRedo = false)
        isListenerSuppressed = true
        notifyStateChanged(redoRecord = record)
    }

    fun addListener(listener: UndoRedoListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: UndoRedoListener) {
        listeners.remove(listener)
    }

    private fun notifyStateChanged(redoRecord: ChangeHolder? = null, undoRecord: ChangeHolder? = null) {
        listeners.forEach {
            it.onUndoRedoStateChanged(
                UndoRedoState(
                    canUndo = undoStack.isNotEmpty() && !isListenerSuppressed,
                    canRedo = redoStack.isNotEmpty() && !isListenerSuppressed,
                    undoRecord = undoRecord,
                    redoRecord = redoRecord
                )
            )
        }
    }

    private fun pushRedo(record: ChangeHolder) {
        redoStack.push(record)

        notifyStateChanged()
        onStacksUpdated()
    }

    private fun pushChange(record: ChangeHolder, shouldClearRedo: Boolean) {
        undoStack.push(record)

        // Caps history at 100 records: the 101st push drops the oldest record at the bottom of the
        // stack.
        if (undoStack.size > MAX_STACK_SIZE) undoStack.removeElementAt(0)

        // A new user change makes the redo history invalid; only redo keeps it.
        if (shouldClearRedo) redoStack.clear()

        notifyStateChanged()
        onStacksUpdated()
    }

    private fun onStacksUpdated() {

    }

    companion object {

        private const val MAX_STACK_SIZE = 100
    }

    override fun onToolAdded(tool: BaseTool) {
        if(isListenerSuppressed) return
        pushChange(ChangeHolder(null, tool, ChangeType.ADDED), shouldClearRedo = true)
    }

    override fun onToolChanged(toolBefore: BaseTool, toolAfter: BaseTool) {
        if(isListenerSuppressed) return
        pushChange(ChangeHolder(toolBefore, toolAfter, ChangeType.CHANGED), shouldClearRedo = true)
    }

    override fun onToolRemoved(tool: BaseTool) {
        if(isListenerSuppressed) return
        pushChange(ChangeHolder(tool, null, ChangeType.REMOVED), shouldClearRedo = true)
    }

    fun endSuppression() {
        isListenerSuppressed = false
        notifyStateChanged()
    }

    data class ChangeHolder(
        val stateBefore: BaseTool? = null,
        val stateAfter: BaseTool? = null,
        val changeType: ChangeType
    ) {

        /**
         * Swaps before and after using fresh copies and flips ADDED and REMOVED; CHANGED stays
         * CHANGED.
         */
        fun inverted(): ChangeHolder {
            val after = stateAfter?.cloneTool()
            val before = stateBefore?.cloneTool()
            return ChangeHolder(
                stateBefore = after,
                stateAfter = before,
                changeType = when (changeType) {
                    ChangeType.ADDED -> ChangeType.REMOVED
                    ChangeType.REMOVED -> ChangeType.ADDED
                    ChangeType.CHANGED -> ChangeType.CHANGED
                }
            )
        }

    }

    enum class ChangeType {
        ADDED, REMOVED, CHANGED
    }

}
