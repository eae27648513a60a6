/*
 * Submits each emitted PagingData to the pages adapter, bound to the given lifecycle; a null
 * emission throws NullPointerException through the non-null assertion.
 */
package com.dratavo.editor.activity

import androidx.lifecycle.Lifecycle
import app.document.PdfPage
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter

private class StateObserver(
    private val liveData: PagingDataAdapter<PdfPage, *>,
    private val owner: Lifecycle
) : (PagingData<PdfPage>?) -> Unit {
    override fun invoke(observer: PagingData<PdfPage>?) {
        liveData.submitData(owner, observer!!)
    }
}
