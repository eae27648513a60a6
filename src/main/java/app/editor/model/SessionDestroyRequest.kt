/*
 * Adds a destroy type, a clear-data flag, a start time, a message, a reason and a default
 * operation to the common request fields.
 */
package app.editor.model

import com.dratavo.editor.widget.widget.newtool.ActionEvent as EditorDialogs
import com.google.gson.annotations.Expose

class SessionDestroyRequest : BaseRequest() {
    /**
     * Defaults to an empty string rather than null, so it is still serialized under Gson's default
     * null skipping.
     */
    @Expose
    private var destroyType: String? = ""

    @Expose
    private var clearDataFlag: Boolean? = null

    /**
     * Kept as a plain string, so its format is whatever the caller passes.
     */
    @Expose
    private var sessionStartTime: String? = null

    @Expose
    private var message: String? = null

    @Expose
    private var reason: String? = null

    @Expose
    private var defaults: EditorDialogs? = null

    fun setClearDataFlag(clearDataFlag: Boolean?) {
        this.clearDataFlag = clearDataFlag
    }

    fun setDefaults(defaults: EditorDialogs?) {
        this.defaults = defaults
    }

    fun setDestroyType(destroyType: String?) {
        this.destroyType = destroyType
    }

    fun setMessage(message: String?) {
        this.message = message
    }

    fun setSessionStartTime(sessionStartTime: String?) {
        this.sessionStartTime = sessionStartTime
    }
}
