package com.dratavo.singleform.editor

import com.dratavo.common_uses.data.entity.ResponseStatus
import retrofit2.Response as BaseTool
import io.reactivex.Observable
import api.FormApi
import okhttp3.ResponseBody as EditorSession

internal class ResultFetchFunction(private val formApi: FormApi) : Function1<ResponseStatus, Observable<out BaseTool<EditorSession>>> {
    /**
     * Downloads the form named by the result field of the creation response.
     */
    override fun invoke(res: ResponseStatus): Observable<out BaseTool<EditorSession>> = formApi.downloadForm(res.result)
}
