/*
 * Keeps drawn strokes on an undo stack whose contents are the visible strokes, and moves strokes
 * between it and a redo stack. After each change it reports the visible list to the listener,
 * together with whether undo and redo are possible.
 */
package drawsign

import com.dratavo.editor.editor_signature.view.DrawViewRedesign
import java.util.Stack

class StrokeHistory(private val listener: StrokeListener) {

    private val undoStack: Stack<DrawViewRedesign.Stroke> = Stack()
    private val redoStack: Stack<DrawViewRedesign.Stroke> = Stack()

    /**
     * On an empty stack undo does nothing and sends no notification.
     */
    fun undo() {
        if(undoStack.isNotEmpty()) {
            redoStack.push(undoStack.pop())
            notifyChanged(undoStack)
        }
    }

    /**
     * Replaces the visible strokes but leaves the redo stack as it is.
     */
    fun setStrokes(strokes: List<DrawViewRedesign.Stroke>) {
        undoStack.clear()
        undoStack.addAll(strokes)
        notifyChanged(undoStack)
    }

    fun redo() {
        if(redoStack.isNotEmpty()) {
            undoStack.push(redoStack.pop())
            notifyChanged(undoStack)
        }
    }

    private fun notifyChanged(strokes : MutableList<DrawViewRedesign.Stroke>) {
        listener.onStrokesChanged(strokes, undoStack.isNotEmpty(), redoStack.isNotEmpty())
    }

    interface StrokeListener {
        fun onStrokesChanged(
            strokes: MutableList<DrawViewRedesign.Stroke>,
            isUndoPossible: Boolean,
            isRedoPossible: Boolean
        )

    }

}
