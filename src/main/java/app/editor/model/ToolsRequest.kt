/*
 * Adds a version string and an array of operations to the common request fields; Gson serializes
 * the array as a JSON list.
 */
package app.editor.model

import com.dratavo.editor.widget.widget.newtool.ActionEvent as EditorDialogs
import com.google.gson.annotations.Expose

class ToolsRequest : BaseRequest() {
    @Expose
    private var pdfVersion: String? = null

    @Expose
    private var toolsOperations: Array<EditorDialogs>? = null

    fun setPdfVersion(pdfVersion: String?) {
        this.pdfVersion = pdfVersion
    }

    fun setToolsOperations(toolsOperations: Array<EditorDialogs>?) {
        this.toolsOperations = toolsOperations
    }

}
