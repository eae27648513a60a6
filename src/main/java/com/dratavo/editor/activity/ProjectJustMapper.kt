/*
 * Ignores the incoming boolean and emits the ContextResponse given at construction as a one-item
 * Single.
 */
package com.dratavo.editor.activity

import io.reactivex.Single
import io.reactivex.SingleSource
import app.editor.model.ContextResponse

private class ProjectJustMapper(private val response: ContextResponse) : (Boolean) -> SingleSource<out ContextResponse> {
    override fun invoke(it: Boolean): SingleSource<out ContextResponse> = Single.just(response)
}
