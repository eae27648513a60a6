/*
 * Exception subclass that carries only a message and adds nothing else.
 */
package app.editor.model

class EditorException(message: String) : Exception(message)
