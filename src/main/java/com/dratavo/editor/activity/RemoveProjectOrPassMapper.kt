package com.dratavo.editor.activity

import jd.r_2
import jd.v_2
import app.editor.model.ContextResponse

private class RemoveProjectOrPassMapper(
    private val removeProject: Boolean,
    private val model: AbsEditorViewModel
) : (ContextResponse) -> v_2<out ContextResponse> {
    /**
     * When removeProject is set, the result comes from removeProjectFromDB; otherwise the response
     * passes through unchanged.
     */
    override fun invoke(it: ContextResponse): v_2<out ContextResponse> =
        if (removeProject) model.removeProjectFromDB(it) else r_2.p(it)
}
