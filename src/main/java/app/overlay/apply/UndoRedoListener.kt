/*
 * Receives UndoRedoState snapshots that UndoRedoManager builds when its stacks or suppression flag
 * change.
 */
package app.overlay.apply

interface UndoRedoListener {
    fun onUndoRedoStateChanged(state: UndoRedoState)
}
