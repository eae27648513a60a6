/*
 * Passes a ContextResponse on unchanged, or, when removeProject was set at construction, returns
 * the model's removeProjectFromDB result for it.
 */
package com.dratavo.editor.activity

import io.reactivex.Single
import io.reactivex.SingleSource
import app.editor.model.ContextResponse

private class RemoveProjectOrPassMapper(
    private val removeProject: Boolean,
    private val model: AbsEditorViewModel
) : (ContextResponse) -> SingleSource<out ContextResponse> {
    override fun invoke(it: ContextResponse): SingleSource<out ContextResponse> =
        if (removeProject) model.removeProjectFromDB(it) else Single.just(it)
}
