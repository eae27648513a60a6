/*
 * Adds a location, a pages configuration, an access flag and a launch value to the common request
 * fields, and Gson serializes them together.
 */
package app.editor.model

import app.controller.PagesController
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EditorRequest : BaseRequest() {
    @Expose
    private var location: String? = null

    /**
     * Sent under the key rearrange_v2_config rather than the field name.
     */
    @Expose
    @SerializedName("rearrange_v2_config")
    private var pagesConfig: PagesController.PagesConfig? = null

    /**
     * A non-null Boolean defaulting to false, so it is present in the JSON even without a setter
     * call.
     */
    @Expose
    private var requestAccess = false

    /**
     * Defaults to "editor" and has no setter here.
     */
    @Expose
    private var launch: String? = "editor"


    fun setLocation(location: String?) {
        this.location = location
    }

    fun setPagesConfig(pagesConfig: PagesController.PagesConfig?) {
        this.pagesConfig = pagesConfig
    }

    fun setRequestAccess(requestAccess: Boolean) {
        this.requestAccess = requestAccess
    }

}
