/*
 * Holds session data read by Gson. Every field is marked with Expose, and the private setters mean
 * the fields are filled by Gson reflection rather than by callers.
 */
package com.dratavo.editor

import com.google.gson.annotations.Expose
import com.dratavo.common_uses.Auth
import com.dratavo.editor.widget.widget.newtool.ActionEvent

class SessionPayload {
    @Expose
    var operations: Array<ActionEvent>? = null
        private set

    @Expose
    var data: Array<ActionEvent>? = null
        private set

    @Expose
    var sessionStartTime: String? = null
        private set

    @Expose
    private var sessionHash: String? = null

    @Expose
    var auth: Auth? = null
        private set

    @Expose
    var contextObject: String? = null
        private set

    @Expose
    private var uid: String? = null
}
