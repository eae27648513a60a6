package app.editor.model

import com.dratavo.editor.widget.widget.newtool.EditorDialogs
import i7.a_2

/**
 * Every field except destroyType stays null until its setter runs.
 */
class SessionDestroyRequest : BaseRequest() {
    /**
     * destroyType starts as an empty string, not null.
     */
    @a_2
    private var destroyType: String? = ""

    @a_2
    private var clearDataFlag: Boolean? = null

    @a_2
    private var sessionStartTime: String? = null

    @a_2
    private var message: String? = null

    /**
     * reason has no setter here, so it stays null.
     */
    @a_2
    private var reason: String? = null

    @a_2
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
