/*
 * A server reply carrying a context object. It counts as a success only when the nested data's
 * result equals "success"; null data or a null result counts as failure.
 */
package app.editor.model

import com.dratavo.common_uses.data.entity.Response
import com.google.gson.annotations.Expose

class ContextResponse : Response<ResponseData>() {
    @Expose
    private var contextObject: String? = null

    override fun isSuccessful(): Boolean {
        return data?.getResult() == "success"
    }

    fun getContextObject(): String? {
        return contextObject
    }
}
