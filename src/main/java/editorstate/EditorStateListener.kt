/*
 * EditorStateDispatcher calls exactly one of these two methods per mode change, the one matching
 * the new FormMode.
 */
package editorstate

/**
 * A part of the editor screen that changes with the editor's mode: the constructor (fields are
 * placed and set up) or filling.
 */
interface EditorStateListener {

    fun onConstructorState()

    fun onFillingState()
}
