/*
 * Declares the contract for an editor screen's backing object. It exposes observable LiveData and
 * RxJava BehaviorSubject streams for dialogs, errors, loading, connection and form-mode changes.
 * It also offers flags and tool lists describing the current document. Its commands cover saving
 * and restoring state, connecting and disconnecting, sending tools, undo/redo and field
 * validation. Implementers must also supply the members of BaseView and PagesLoader.
 */
package com.dratavo.editor.activity

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import app.controller.RoleRepository
import app.document.DocumentToolController
import app.fields.FieldContentChecker
import app.fields.ToolDialogType
import app.overlay.apply.UndoRedoState
import com.dratavo.common_uses.NewMessage
import com.dratavo.editor.activity.helper.PagesComponentController
import com.dratavo.editor.widget.widget.newtool.BaseTool
import settings.ViewerSettings
import app.mode.ConnectionMode
import app.mode.ConnectionState
import app.mode.FormMode
import app.mode.SigningMode
import com.dratavo.common_uses.mvp_base.BaseView
import io.reactivex.subjects.BehaviorSubject
import pagination.PagesLoader
import androidx.core.util.Pair as Pair2

interface EditorView2: BaseView, PagesLoader {

    val showContactSupportDialogLiveData: LiveData<Any>
    val roles: List<RoleRepository.Role>
    val initEditorLiveData: LiveData<SigningMode>
    val doneDialogLiveData: LiveData<ConnectionMode>
    val finishActivityLiveData: LiveData<Any>
    val errorLiveData: LiveData<String>
    val saveSignatureRequestLiveData: LiveData<Any>
    val showLoginActivity: LiveData<Any>
    val pagesComponentStateLiveData: LiveData<ViewerSettings>
    /**
     * A BehaviorSubject keeps its latest Boolean and emits it to each new subscriber, so late
     * observers still learn whether loading is in progress.
     */
    val loadingBehaviourSubject: BehaviorSubject<Boolean>
    /**
     * Pairs the dialog type to show with the field checker's result, using androidx Pair.
     */
    val toolsContentDialogTypeLiveData: LiveData<Pair2<ToolDialogType, FieldContentChecker.ToolsContentResult>>
    val editorConnectionStateBehaviorSubject: BehaviorSubject<ConnectionState>
    /**
     * Gives the connection state synchronously, for callers that do not subscribe to the subject
     * above.
     */
    val currentConnectionEditorState: ConnectionState
    val editorStateLiveData: LiveData<FormMode>
    val undoRedoState: LiveData<UndoRedoState>
    val isL2F: Boolean
    val isS2S: Boolean
    val isSignOnly: Boolean
    val isReadOnly: Boolean
    val isUndoAvailableField: Boolean
    val isRedoAvailableField: Boolean
    val tools: List<BaseTool>
    /**
     * Nullable, so callers must handle the case where no focused tool is available.
     */
    val focusedToolFromSavedState: BaseTool?

    val currentDocument: DocumentToolController?
    val isOnlyFillableToolAvailable: Boolean
    val isRolesAssigningAvailable: Boolean

    /**
     * The Bundle is nullable, so implementations must cope with having no saved state.
     */
    fun restoreInstanceState(savedInstanceState: Bundle?)
    fun initProject()
    fun disposeCurrentProjectInitialization()
    fun checkInternetStatus()
    /**
     * Stores the given ViewerSettings together with editor state in outState.
     */
    fun saveInstanceState(pagesComponentSettings: ViewerSettings, outState: Bundle)
    fun sendTextMessage(message: NewMessage)
    fun eraseSubscriptions(lifecycleOwner: LifecycleOwner, whileStop: Boolean)
    fun disconnect(showCongratsDialog: Boolean, whileStop: Boolean)
    fun declineS2SAndDisconnect(reason: String, flushEditorsAfter: Boolean)

    /**
     * The reason defaults to null, so callers may omit it.
     */
    fun disconnectAndSave(reason: String? = null)
    fun setEditorConnectionState(state: ConnectionState)
    fun removeProjectFromDBAndClose()

    fun setEditorState(state: FormMode)

    fun sendTool(tool: BaseTool?)
    fun sendTools(tool: List<BaseTool>)
    fun processUndo(fragmentController: PagesComponentController)
    fun processRedo(fragmentController: PagesComponentController)
    fun trackDocumentReadyEvent()
    fun onErrorDialog()
    fun validateDocumentFieldsOnToolUnfocused()
    fun validateDocumentFields()
    fun trackEvent(name: String, params: Bundle?)
    fun onPrintFail(context: Context)
    fun showDoneDialog()
    /**
     * Accepts a null tool, so the check must be defined when no tool is given.
     */
    fun isOperationsUnavailable(tool: BaseTool?): Boolean
}
