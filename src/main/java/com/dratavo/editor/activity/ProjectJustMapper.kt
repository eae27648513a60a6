package com.dratavo.editor.activity

import jd.r_2
import jd.v_2
import app.editor.model.ContextResponse

private class ProjectJustMapper(private val response: ContextResponse) : (Boolean) -> v_2<out ContextResponse> {
    /**
     * The Boolean is ignored; the captured response is always emitted.
     */
    override fun invoke(it: Boolean): v_2<out ContextResponse> = r_2.p(response)
}
