package app.editor.model

import com.dratavo.editor.widget.widget.newtool.EditorDialogs
import i7.a_2

/**
 * Getters only, and either field may be null.
 */
class ContextOperations {
    @a_2
    private var contextObject: String? = null

    @a_2
    private var operations: Array<EditorDialogs>? = null

    fun getContextObject() = contextObject
    fun getOperations(): Array<EditorDialogs>? = operations

}
