package app.editor.model

import i7.a_2

class ResponseData {
    @a_2
    private var result: String? = null

    /**
     * ContextResponse compares this with "success"; it is null when absent.
     */
    fun getResult(): String? {
        return result
    }
}
