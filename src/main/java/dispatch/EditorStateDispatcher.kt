/*
 * Turns each FormMode change into onConstructorState or onFillingState calls on every attached
 * listener. attach appends, duplicates included, and detach removes all listeners at once.
 */
package dispatch

import app.mode.FormMode
import editorstate.EditorStateListener

/**
 * Passes the editor's mode changes on to the attached parts of the screen (its bars and pages),
 * in the order they were attached. Changes that come while nothing is attached are dropped.
 */
class EditorStateDispatcher {

    private val listeners = mutableListOf<EditorStateListener>()

    fun attach(vararg listeners: EditorStateListener) {
        this.listeners.addAll(listeners)
    }

    fun detach() {
        listeners.clear()
    }

    fun onEditorStateChanged(state: FormMode) {
        // Iterates over a copy, so a listener may attach or detach from inside a callback without
        // breaking the loop.
        listeners.toList().forEach {
            when (state) {
                FormMode.Constructor -> it.onConstructorState()
                FormMode.Filling -> it.onFillingState()
            }
        }
    }
}
