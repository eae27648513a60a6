/*
 * Extends SingleFormEditorViewModel with concrete print, email and save-on-exit actions. onPrint
 * and onEmail run setContentSingle, toggle loadingBehaviorSubject around it, and on success post
 * to continueExportLiveData. disconnectAndSave runs setContentAndDestroy and posts to
 * finishActivityLiveDataInternal. Every failure goes to processError, and each subscription is
 * added to compositeDisposable.
 */
package com.dratavo.singleform.editor

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import com.dratavo.common_uses.EditorInterface
import com.dratavo.singleform.SingleFormApplication

class SingleFormRestEditorViewModel(
    fileName: String?,
    contentUri: String?,
    private val stateHandle: Bundle?,
    private val savedStateHandle: SavedStateHandle
) : SingleFormEditorViewModel(fileName, contentUri, stateHandle, savedStateHandle) {

    override fun onPrint() {
        // Work runs on the IO scheduler and results arrive on the main thread. doOnSubscribe and
        // doFinally set the loading flag true at start, then false after success, error or
        // disposal.
        setContentSingle
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingBehaviorSubject.onNext(true) }
            .doFinally { loadingBehaviorSubject.onNext(false) }
            .subscribe({
                Log.e("onPrint", "success")
                // The posted empty string carries no content and serves only as a signal.
                continueExportLiveData.postValue("")
            }, {
                Log.e("onPrint", "fail")
                processError(it)
            }).apply { compositeDisposable.add(this) }
    }

    public override fun onPrintFail(context: Context) {

    }

    /**
     * This is re-evaluated on every read. It throws ClassCastException if the application does not
     * implement EditorInterface.
     */
    override val isOnline: Boolean get() =
        (SingleFormApplication.getAppContext() as EditorInterface).isOnline()

    override fun disconnectAndSave(content: String?) {
        setContentAndDestroy("finalize")
            .subscribe({
                Log.e("disconnectAndSave", "success")
                // On failure, nothing is posted here, so the screen is finished only after a
                // successful save.
                finishActivityLiveDataInternal.postValue(1)
            }, {
                Log.e("disconnectAndSave", "fail")
                processError(it)
            }).apply { compositeDisposable.add(this) }
    }

    override fun trackABTowerMetricV2(eventName: String) {

    }

    override fun trackDocumentReadyEvent() {

    }

    override fun onEmail() {
        // This is the same pipeline as onPrint and differs only in its log tag.
        setContentSingle
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingBehaviorSubject.onNext(true) }
            .doFinally { loadingBehaviorSubject.onNext(false) }
            .subscribe({
                Log.e("onEmail", "success")
                continueExportLiveData.postValue("")
            }, {
                Log.e("onEmail", "fail")
                processError(it)
            }).apply { compositeDisposable.add(this) }
    }
}
