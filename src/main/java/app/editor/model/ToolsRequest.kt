package app.editor.model

import com.dratavo.editor.widget.widget.newtool.EditorDialogs
import i7.a_2

/**
 * Carries the PDF version and tool operations; both stay null until set.
 */
class ToolsRequest : BaseRequest() {
    @a_2
    private var pdfVersion: String? = null

    @a_2
    private var toolsOperations: Array<EditorDialogs>? = null

    fun setPdfVersion(pdfVersion: String?) {
        this.pdfVersion = pdfVersion
    }

    fun setToolsOperations(toolsOperations: Array<EditorDialogs>?) {
        this.toolsOperations = toolsOperations
    }

}
