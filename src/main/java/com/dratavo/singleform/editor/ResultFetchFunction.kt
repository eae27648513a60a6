/*
 * Maps a ResponseStatus to FormApi's downloadForm call, passing its result field, and returns the
 * Observable of raw response bodies.
 */
package com.dratavo.singleform.editor

import com.dratavo.common_uses.data.entity.ResponseStatus
import retrofit2.Response
import io.reactivex.Observable
import api.FormApi
import okhttp3.ResponseBody

internal class ResultFetchFunction(private val formApi: FormApi) : Function1<ResponseStatus, Observable<out Response<ResponseBody>>> {
    override fun invoke(res: ResponseStatus): Observable<out Response<ResponseBody>> = formApi.downloadForm(res.result)
}
