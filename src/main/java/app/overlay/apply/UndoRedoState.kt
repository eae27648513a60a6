/*
 * Snapshot handed to undo/redo listeners: the availability flags plus the record being undone or
 * redone, if any. Each getter reads the undo record first and falls back to the redo record.
 */
package app.overlay.apply

import com.dratavo.editor.widget.widget.newtool.BaseTool

class UndoRedoState(
    private val canUndo: Boolean = false,
    private val canRedo: Boolean = false,
    private val undoRecord: UndoRedoManager.ChangeHolder? = null,
    private val redoRecord: UndoRedoManager.ChangeHolder? = null
) {

    val pageId: Int?
        get() = currentTool?.pageId

    /**
     * For an addition this is the record's after state, otherwise its before state; for example,
     * REMOVED(A→null) yields A and CHANGED(A→B) yields A.
     */
    val currentTool: BaseTool?
        get() {
            return if (isAddition()) {
                undoRecord?.stateAfter ?: redoRecord?.stateAfter
            } else {
                undoRecord?.stateBefore ?: redoRecord?.stateBefore
            }
        }

    val toolAfter: BaseTool?
        get() = undoRecord?.stateAfter ?: redoRecord?.stateAfter

    val toolBefore: BaseTool?
        get() = undoRecord?.stateBefore ?: redoRecord?.stateBefore

    /**
     * Each type check returns false when no record is set.
     */
    fun isChange(): Boolean {
        return undoRecord?.changeType == UndoRedoManager.ChangeType.CHANGED
                || redoRecord?.changeType == UndoRedoManager.ChangeType.CHANGED
    }

    fun isAddition(): Boolean {
        return undoRecord?.changeType == UndoRedoManager.ChangeType.ADDED
                || redoRecord?.changeType == UndoRedoManager.ChangeType.ADDED
    }

    fun isRemoval(): Boolean {
        return undoRecord?.changeType == UndoRedoManager.ChangeType.REMOVED
                || redoRecord?.changeType == UndoRedoManager.ChangeType.REMOVED
    }

    fun canUndoNow(): Boolean {
        return canUndo
    }

    fun canRedoNow(): Boolean {
        return canRedo
    }

}
