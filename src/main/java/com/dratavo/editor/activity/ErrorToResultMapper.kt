/*
 * Turns a Room empty-result error into an empty ProjectInfo, so a missing project loads as an
 * empty one; any other error is re-emitted unchanged.
 */
package com.dratavo.editor.activity

import io.reactivex.Single
import io.reactivex.SingleSource
import app.editor.project.ProjectInfo
import androidx.room.EmptyResultSetException

private object ErrorToResultMapper : (Throwable) -> SingleSource<out ProjectInfo> {
    override fun invoke(e: Throwable): SingleSource<out ProjectInfo> =
        if (e !is EmptyResultSetException) {
            Single.error(e)
        } else {
            Single.just(ProjectInfo.createEmpty())
        }
}
