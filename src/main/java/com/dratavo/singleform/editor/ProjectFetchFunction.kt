/*
 * Maps a login response to FormApi's createProjectPdf call for its project_id; a null response
 * throws on the !! before any request is made.
 */
package com.dratavo.singleform.editor

import com.dratavo.common_uses.data.entity.LoginResponse
import com.dratavo.common_uses.data.entity.ResponseStatus
import api.FormApi
import io.reactivex.Single

internal class ProjectFetchFunction(private val formApi: FormApi) : Function1<LoginResponse?, Single<out ResponseStatus>> {
    override fun invoke(lr: LoginResponse?): Single<out ResponseStatus> = formApi.createProjectPdf(lr!!.project_id)
}
