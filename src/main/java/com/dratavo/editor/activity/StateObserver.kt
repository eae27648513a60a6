package com.dratavo.editor.activity

import androidx.lifecycle.k_2
import app.document.PdfPage
import r0.o0_2
import r0.p0_2

private class StateObserver(
    private val liveData: p0_2<PdfPage, *>,
    private val owner: k_2
) : (o0_2<PdfPage>?) -> Unit {
    override fun invoke(observer: o0_2<PdfPage>?) {
        // A null observer throws a NullPointerException here instead of reaching liveData.f.
        liveData.f(owner, observer!!)
    }
}
