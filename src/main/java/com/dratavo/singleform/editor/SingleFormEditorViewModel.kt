/*
 * Adapts the shared editor model to the single-form app. Context, token and user id are read from
 * the application on every access, and with no auth bundle the token is null and the user id
 * empty. Start-over deletes the cached project and then recreates the activity; print and email
 * are abstract.
 */
package com.dratavo.singleform.editor

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import app.editor.choice.SingleLiveEvent
import com.dratavo.common_uses.AuthProvider
import com.dratavo.editor.EditorToolsHolder
import com.dratavo.editor.activity.AbsEditorViewModel
import com.dratavo.singleform.SingleFormApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The editor model of the single-form app. The form's id is the project id and the content uri
 * its system id. The identity comes from the application, which is the AuthProvider. Print and
 * email are left to subclasses; they signal through continueExportLiveData when the activity may
 * go on with the export.
 */
abstract class SingleFormEditorViewModel(
    fileName: String?,
    contentUri: String?,
    stateHandle: Bundle?,
    savedStateHandle: SavedStateHandle
) : AbsEditorViewModel(fileName.orEmpty(), contentUri, stateHandle, savedStateHandle) {

    /**
     * Gets a value (the exported file's path, or an empty string) when an export may continue.
     */
    val continueExportLiveData = SingleLiveEvent<String>()

    override val context: Context
        get() = SingleFormApplication.getAppContext()

    /**
     * The application context must implement AuthProvider; otherwise this cast, and the one for
     * userId, throws ClassCastException on every read.
     */
    override val token: String?
        get() = (context as AuthProvider).authBundle?.accessToken

    /**
     * Empty rather than null when there is no auth bundle; deleteProject receives this same value.
     */
    override val userId: String
        get() = (context as AuthProvider).authBundle?.userId.orEmpty()

    abstract fun onPrint()

    abstract fun onEmail()

    /**
     * Drops the locally stored copy of the form and recreates the screen, which then loads the
     * form again from the start. Loading is shown meanwhile; a failure goes to processError.
     */
    fun onChooseStartOver(activity: Activity) {
        // The delete runs on the io scheduler and its result arrives on the main thread, where
        // recreate is called. doFinally turns loading off after success and failure alike. Adding
        // the subscription to compositeDisposable lets clearing the model cancel a pending delete
        // before the activity is used.
        EditorToolsHolder.getCache(context)
            .deleteProject(userId, projectId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingBehaviorSubject.onNext(true) }
            .doFinally { loadingBehaviorSubject.onNext(false) }
            .subscribe({ activity.recreate() }, { processError(it) })
            .apply { compositeDisposable.add(this) }
    }
}
