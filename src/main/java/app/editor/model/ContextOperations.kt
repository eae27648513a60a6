/*
 * Gson-filled reply holding a context object string and an array of operations, which are read
 * back through getters.
 */
package app.editor.model

import com.dratavo.editor.widget.widget.newtool.ActionEvent as EditorDialogs
import com.google.gson.annotations.Expose

class ContextOperations {
    @Expose
    private var contextObject: String? = null

    @Expose
    private var operations: Array<EditorDialogs>? = null

    fun getContextObject() = contextObject
    fun getOperations(): Array<EditorDialogs>? = operations

}
