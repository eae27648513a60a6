/*
 * Gson-filled holder of a single result string, read by ContextResponse.
 */
package app.editor.model

import com.google.gson.annotations.Expose

class ResponseData {
    @Expose
    private var result: String? = null

    fun getResult(): String? {
        return result
    }
}
