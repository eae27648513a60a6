package app.editor.model

import app.controller.PagesController
import i7.a_2
import i7.c_2

/**
 * Adds editor-only fields on top of the shared BaseRequest fields.
 */
class EditorRequest : BaseRequest() {
    @a_2
    private var location: String? = null

    @a_2
    @c_2("rearrange_v2_config")
    private var pagesConfig: PagesController.PdfEditorParameters? = null

    @a_2
    private var requestAccess = false

    /**
     * launch defaults to "editor" and has no setter; requestAccess defaults to false.
     */
    @a_2
    private var launch: String? = "editor"


    fun setLocation(location: String?) {
        this.location = location
    }

    fun setPagesConfig(pagesConfig: PagesController.PdfEditorParameters?) {
        this.pagesConfig = pagesConfig
    }

    fun setRequestAccess(requestAccess: Boolean) {
        this.requestAccess = requestAccess
    }

}
