/*
 * Serves as the shared base view model for the document editor screen. It loads a cached project,
 * opens a working copy of its PDF, tracks the online/offline and filling/constructor modes, and
 * sends the UI one-shot events and LiveData. The init block restores startup state from a Bundle
 * or the SavedStateHandle. initProject then reads three cache records in parallel, replays the
 * stored operations into the shared EditorToolsHolder controllers and publishes a SigningMode.
 * Tools added later go through sendTool or sendTools, which register them with those controllers
 * and persist them as OperationEntity rows; subclasses supply context, token and userId and
 * override the no-op messaging hooks.
 */
package com.dratavo.editor.activity

import analytics.AnalyticsTracker
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.core.util.Pair
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingDataAdapter
import androidx.paging.PagingSource
import app.paging.cachedIn
import app.paging.toPagingDataFlow
import app.project.StorageFacade as ProjectCache
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dratavo.common_uses.CommonUtils
import com.dratavo.common_uses.EditorInterface
import com.dratavo.common_uses.ErrorHandler
import com.dratavo.common_uses.NewMessage
import com.dratavo.editor.EditorToolsHolder
import com.dratavo.editor.SessionPayload
import com.dratavo.editor.activity.helper.PagesComponentController
import com.dratavo.editor.widget.widget.newtool.AbstractImage
import com.dratavo.editor.widget.widget.newtool.ActionEvent
import com.dratavo.editor.widget.widget.newtool.BaseTool
import app.fields.DialogStateTracker as SignatureRequestDialogManager
import app.fields.ToolDialogType
import app.fields.FieldContentChecker as ToolsContentManager
import app.document.DocumentToolController as DocumentController
import app.document.PdfPage
import errors.LocalizedError
import feature.FeatureSet as Features
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import app.scheduler.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import app.editor.choice.SingleLiveEvent
import messages.MessageFactory
import metadata.PdfFileChecker
import metadata.RoleSyncResult
import app.model.ElementId
import network.ServerErrorException
import network.ServerMessageException
import settings.ViewerSettings
import pagination.PagesPagingSource as DocumentPagingSource
import app.editor.project.OperationEntity
import app.editor.project.ProjectInfo
import app.editor.remote.EditorRemoteRepository
import resources.R
import app.controller.RoleRepository as RolesController
import app.common.CustomSchedulers
import app.session.UserSessionManager
import app.mode.ConnectionMode
import app.mode.ConnectionState as EditorConnectionState
import app.mode.FormMode
import app.mode.SigningMode
import app.editor.model.ContextResponse
import app.editor.model.OfflineSyncRepository
import app.overlay.apply.UndoRedoListener
import app.overlay.apply.UndoRedoManager
import app.overlay.apply.UndoRedoState
import java.io.File
import java.io.FileOutputStream
import java.net.ConnectException
import java.net.URL
import java.net.UnknownHostException
import java.util.stream.Collectors

/**
 * Most editor state is read from and written to EditorToolsHolder rather than kept here. This
 * instance owns its Rx subscriptions, its LiveData, the undo/redo flags and the DocumentController
 * opened by initProjectRest.
 */
abstract class AbsEditorViewModel(
    protected var projectId: String,
    protected var systemId: String?,
    private var savedState: Bundle?,
    private val savedStateHandle: SavedStateHandle
) : ViewModel(), EditorView2, ErrorHandler.Listener, UndoRedoListener {
    companion object {
        private const val IS_UNDO_AVAILABLE_KEY = "IS_UNDO_AVAILABLE_KEY"
        private const val IS_REDO_AVAILABLE_KEY = "IS_REDO_AVAILABLE_KEY"
        const val REARRANGE_PAGES_SETTINGS_SAVE_EVENT_KEY = "editor-pages-save"
        private const val PAGE_SIZE = 10
        private const val PREFETCH_DISTANCE = 5
        /**
         * Works out to 20 pages, the count the pager asks for on its first load.
         */
        private const val INITIAL_SIZE = PAGE_SIZE * 2

        private const val STATE_KEY = "STATE_KEY"
        private const val WS_SETTINGS_KEY = "WS_SETTINGS_KEY"
        /**
         * The same key names the FormMode in the Bundle and backs the SavedStateHandle LiveData,
         * so either source can restore the mode.
         */
        private const val EDITOR_STATE_KEY = "currentEditorStateKey"

        private const val EDITOR_CONNECTION_STATE_KEY = "EDITOR_CONNECTION_STATE_KEY"

        /**
         * Lives in the companion, so one value is shared by every instance; onCleared resets it to
         * false.
         */
        var isFillableToolAdded = false
    }

    /**
     * Gets this instance as its listener; processError falls back to handleError for errors it
     * does not classify itself.
     */
    protected var errorHandler: ErrorHandler = ErrorHandler(this)

    /**
     * onCleared disposes it, and eraseSubscriptions may swap in a fresh one, so always read the
     * field rather than holding on to the reference.
     */
    protected var compositeDisposable = CompositeDisposable()

    /**
     * A BehaviorSubject replays its latest value to new subscribers, so late observers still learn
     * the current connection state.
     */
    protected var editorConnectionStateBehaviorSubjectInternal = BehaviorSubject.create<EditorConnectionState>()
    protected var loadingBehaviorSubject = BehaviorSubject.create<Boolean>()
    /**
     * SingleLiveEvent fields deliver each value once, for messages and dialogs that must not
     * reappear after a configuration change.
     */
    private var errorLiveDataInternal = SingleLiveEvent<String>()
    protected var showLoginActivityInternal = SingleLiveEvent<Any>()
    private var initEditorLiveDataInternal = MutableLiveData<SigningMode>()
    private var showContactSupportDialogLiveDataInternal = SingleLiveEvent<Any>()
    protected var finishActivityLiveDataInternal = SingleLiveEvent<Any>()
    private var showDoneDialogLiveDataInternal = SingleLiveEvent<ConnectionMode>()
    private var pagesComponentContainerLiveDataInternal = SingleLiveEvent<ViewerSettings>()
    private var toolsContentDialogTypeLiveDataInternal =
        SingleLiveEvent<Pair<ToolDialogType, ToolsContentManager.ToolsContentResult>>()
    private var saveSignatureRequestLiveDataInternal = SingleLiveEvent<Any>()

    private var showAutoAssignS2SFieldsDialogLiveDataInternal = SingleLiveEvent<String>()

    private var serviceSubscription: Disposable? = null
    private var eventSubscription: Disposable? = null
    private var connectionSubscriptionInternal: Disposable? = null
    private var secondConnectionSubscription: Disposable? = null
    private var disconnectSubscription: Disposable? = null

    /**
     * This instance registers itself as a listener in init and unregisters in onCleared, so its
     * undo/redo fields follow the manager's state.
     */
    private var undoRedoController: UndoRedoManager = EditorToolsHolder.listeners

    private val rolesController: RolesController = EditorToolsHolder.rolesController

    protected val dataProvider: EditorRemoteRepository = EditorRemoteRepository.getInstance(context)

    /**
     * Each PagingSource from the factory gets this view model and serves loads through loadPages.
     * With placeholders enabled, pages not yet loaded show up as null items.
     */
    private val pagingPager = Pager<Int, PdfPage>(
        config = PagingConfig(
            pageSize = PAGE_SIZE,
            prefetchDistance = PREFETCH_DISTANCE,
            enablePlaceholders = true,
            initialLoadSize = INITIAL_SIZE
        ),
        pagingSourceFactory = { DocumentPagingSource(this) }
    )

    /**
     * _undoRedoState and the two flags below mirror the last UndoRedoState; saveInstanceState
     * writes the flags to the Bundle so they survive process death.
     */
    private var _undoRedoState = SingleLiveEvent<UndoRedoState>()

    private var _isUndoAvailableField = false
    private var _isRedoAvailableField = false

    /**
     * Requires the Application class to implement EditorInterface, otherwise the cast throws.
     */
    private fun getCurrentConnectionState(): EditorConnectionState {
        return if ((context.applicationContext as EditorInterface).isOnline()) {
            EditorConnectionState.ONLINE
        } else {
            EditorConnectionState.OFFLINE
        }
    }

    /**
     * The observer set up in initObservers keeps this in step with every value the connection
     * subject emits.
     */
    private var currentEditorConnectionState: EditorConnectionState

    /**
     * Null until initProjectRest succeeds; getDocument falls back to a new, unopened controller
     * until then.
     */
    private var documentInternal: DocumentController? = null

    /**
     * Created lazily on the first field validation and disposed in onCleared.
     */
    private var toolsContentManager: ToolsContentManager? = null

    private val signatureRequestDialogManager: SignatureRequestDialogManager

    protected var editorStateLiveDataInternal: MutableLiveData<FormMode>

    /**
     * The connection subject first gets the value from the application's online check. The field
     * is then set to ONLINE unless the saved Bundle holds a state, and that value is emitted as
     * well.
     */
    init {
        currentEditorConnectionState = getCurrentConnectionState()
        editorConnectionStateBehaviorSubjectInternal.onNext(currentEditorConnectionState)

        // Gets both the handle and the Bundle, so its dialog state can be restored from either.
        signatureRequestDialogManager = SignatureRequestDialogManager(savedStateHandle, savedState)

        currentEditorConnectionState = EditorConnectionState.ONLINE
        savedState?.let {
            savedStateHandle[WS_SETTINGS_KEY] = it.getString(WS_SETTINGS_KEY)
            // A Bundle passed in must hold this key, since a missing value fails the cast to the
            // non-null type.
            currentEditorConnectionState =
                it.getSerializable(EDITOR_CONNECTION_STATE_KEY) as EditorConnectionState
        }

        editorConnectionStateBehaviorSubjectInternal.onNext(currentEditorConnectionState)

        // getLiveData returns a value already in the handle. Otherwise the Bundle's value is used,
        // which may be null if the key is absent, and a fresh start defaults to Filling.
        editorStateLiveDataInternal = savedStateHandle.getLiveData(EDITOR_STATE_KEY)
        if (editorStateLiveDataInternal.value == null) {
            editorStateLiveDataInternal.value = if (savedState != null) {
                savedState!!.getSerializable(EDITOR_STATE_KEY) as FormMode?
            } else {
                FormMode.Filling
            }
        }

        // Subscribes after the emissions above; the BehaviorSubject replays the latest one, so the
        // observer starts from the current state.
        initObservers()

        undoRedoController.addListener(this)
    }

    /**
     * Sets the owner only if the tool has content and its owner is null or empty, so an owner set
     * earlier is kept.
     */
    private fun fillOwnerWithUserId(tool: BaseTool, owner: String) {
        if (tool.properties.content != null
            && TextUtils.isEmpty(tool.properties.content.owner)
        ) {
            tool.properties.content.owner = owner
        }
    }

    /**
     * Null when there is no auth or no project; showDoneDialog treats null as no special launch
     * mode.
     */
    private fun getLaunchMode(): String? {
        return EditorToolsHolder.auth?.project?.modeLabel
    }

    /**
     * The subscription is not stored. It ends only when the subject completes, as
     * eraseSubscriptions makes it do, and restoreInstanceState calls this again for a new subject.
     */
    private fun initObservers() {
        editorConnectionStateBehaviorSubjectInternal
            .subscribe(object : Observer<EditorConnectionState> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(editorConnectionState: EditorConnectionState) {
                    currentEditorConnectionState = editorConnectionState
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    val autoAssignS2SFieldsDialogLiveData: LiveData<String>
        get() = showAutoAssignS2SFieldsDialogLiveDataInternal

    override val finishActivityLiveData: LiveData<Any>
        get() = finishActivityLiveDataInternal

    override val editorStateLiveData: LiveData<FormMode>
        get() = editorStateLiveDataInternal

    override val initEditorLiveData: LiveData<SigningMode>
        get() = initEditorLiveDataInternal

    override val doneDialogLiveData: LiveData<ConnectionMode>
        get() = showDoneDialogLiveDataInternal

    override val showContactSupportDialogLiveData: LiveData<Any>
        get() = showContactSupportDialogLiveDataInternal

    override val pagesComponentStateLiveData: LiveData<ViewerSettings>
        get() = pagesComponentContainerLiveDataInternal

    override val toolsContentDialogTypeLiveData: SingleLiveEvent<Pair<ToolDialogType, ToolsContentManager.ToolsContentResult>>
        get() = toolsContentDialogTypeLiveDataInternal

    override val saveSignatureRequestLiveData: LiveData<Any>
        get() = saveSignatureRequestLiveDataInternal

    override val currentConnectionEditorState: EditorConnectionState
        get() = currentEditorConnectionState

    override val errorLiveData: LiveData<String>
        get() = errorLiveDataInternal

    override val showLoginActivity: LiveData<Any>
        get() = showLoginActivityInternal

    /**
     * eraseSubscriptions completes the subject, so this getter installs a fresh one, with no
     * value, on the next read. Code in this class writes to the field directly and reaches
     * whichever subject was installed last.
     */
    override val loadingBehaviourSubject: BehaviorSubject<Boolean>
        get() {
            if (loadingBehaviorSubject.hasComplete()) {
                loadingBehaviorSubject = BehaviorSubject.create()
            }
            return loadingBehaviorSubject
        }

    /**
     * Same rule as loadingBehaviourSubject: a completed subject is replaced, and the new one has
     * no value until something emits.
     */
    override val editorConnectionStateBehaviorSubject: BehaviorSubject<EditorConnectionState>
        get() {
            if (editorConnectionStateBehaviorSubjectInternal.hasComplete()) {
                editorConnectionStateBehaviorSubjectInternal = BehaviorSubject.create()
            }
            return editorConnectionStateBehaviorSubjectInternal
        }

    /**
     * Always true here; subclasses override it. savePictureForToolToDevice and checkInternetStatus
     * decide on it.
     */
    open val isOnline: Boolean
        get() = true

    override val roles: List<RolesController.Role>
        get() = rolesController.roles

    /**
     * The constructor Bundle wins while it is set; eraseSubscriptions clears it, and later reads
     * then come from the SavedStateHandle.
     */
    protected val savedPagesComponentContainer: ViewerSettings?
        get() = if (savedState != null) {
            savedState!!.getParcelable(STATE_KEY) as ViewerSettings?
        } else {
            savedStateHandle[STATE_KEY]
        }

    /**
     * Returns null when no ViewerSettings were saved. They keep the focused tool's local id in
     * timeoutMillis and its page index in showTabs (see PagesComponentController.getSavedState).
     */
    override val focusedToolFromSavedState: BaseTool?
        get() {
            val savedPagesComponentContainer = savedPagesComponentContainer ?: return null
            return getDocument().findToolByLocalIdOnPage(
                savedPagesComponentContainer.activeToolId,
                savedPagesComponentContainer.pageActive
            )
        }

    override val undoRedoState: LiveData<UndoRedoState>
        get() = _undoRedoState

    abstract val context: Context

    abstract val token: String?

    abstract val userId: String

    protected val features: Features
        get() = EditorToolsHolder.editorController.features

    /**
     * Fetched from the tools controller on every access, so two reads in one method can see
     * different lists if tools were added in between.
     */
    override val tools: List<BaseTool>
        get() = EditorToolsHolder.toolsController.getAllTools()

    /**
     * isS2S, isL2F and isStandart compare the launch mode with exact lowercase labels; a missing
     * auth or project makes all three false.
     */
    override val isS2S: Boolean
        get() = EditorToolsHolder.auth?.project?.modeLabel == "s2s"

    override val isL2F: Boolean
        get() = EditorToolsHolder.auth?.project?.modeLabel == "l2f"

    private val isStandart: Boolean
        get() = EditorToolsHolder.auth?.project?.modeLabel == "standard"

    override val isSignOnly: Boolean
        get() = EditorToolsHolder.documentController.isSignatureOnly

    override val isReadOnly: Boolean
        get() = EditorToolsHolder.documentController.isViewAccess

    /**
     * Guards against the features being null before reading the fillable-only flag.
     */
    override val isOnlyFillableToolAvailable: Boolean
        get() = EditorToolsHolder.editorController.features != null &&
                EditorToolsHolder.editorController.features.isOnlyFillableMode

    /**
     * View access blocks every tool. Sign-only access blocks only tools that are neither signature
     * nor date tools, and a null tool is never blocked there. For example, a text field in a
     * sign-only document gives true, and a date field gives false.
     */
    override fun isOperationsUnavailable(tool: BaseTool?): Boolean {
        val documentController = EditorToolsHolder.documentController

        return documentController.isViewAccess ||
                (documentController.isSignatureOnly &&
                        (tool != null &&
                                !tool.isSignatureTool && !tool.isDateTool))
    }

    override val isUndoAvailableField: Boolean
        get() = _isUndoAvailableField

    override val isRedoAvailableField: Boolean
        get() = _isRedoAvailableField

    private fun killViewModel() {
        connectionSubscriptionInternal!!.dispose()
        secondConnectionSubscription!!.dispose()
        eventSubscription!!.dispose()
        serviceSubscription!!.dispose()
        disconnectSubscription!!.dispose()
    }

    /**
     * Does blocking network and file I/O, so it runs inside the Rx chains of sendTool and
     * sendTools after their subscribeOn. A visible image with no local path is downloaded while
     * online and saved as JPEG in filesDir, named by its element id. A hidden image has its saved
     * file deleted.
     */
    private fun savePictureForToolToDevice(image: AbstractImage) {
        if (image.isVisible) {
            if (image.pictureFilePath == null && isOnline) {
                try {
                    val url = URL(image.url)
                    val connection = url.openConnection()
                    // decodeStream returns null for data it cannot decode, and the compress call
                    // below then throws; the catch logs it and pictureFilePath stays null.
                    val bitmap = connection.inputStream.use { BitmapFactory.decodeStream(it) }
                    val pictureName = image.getElementIdString(userId, projectId)
                    val path = context.filesDir.path
                    val destinationFile = File(path, pictureName)
                    val fileToSave = destinationFile.absolutePath
                    val outStream = FileOutputStream(destinationFile)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
                    outStream.flush()
                    outStream.close()
                    // Set only after the file is written, so a failed attempt leaves the path null
                    // and the next call tries the download again.
                    image.pictureFilePath = fileToSave
                } catch (ex: Exception) {
                    Log.e("savePicture", ex.message.toString())
                }
            }
        } else if (image.pictureFilePath != null) {
            val pictureFile = File(image.pictureFilePath)
            pictureFile.delete()
        }
    }

    abstract fun trackABTowerMetricV2(eventName: String)

    open fun trackDoneMenuActionEvent(bundle: Bundle, isInternetAvailable: Boolean) {}

    /**
     * The mode is stored in the handle before the LiveData is updated, so it survives process
     * death. Constructor messaging needs ONLINE: a Constructor request while OFFLINE still sets
     * the mode, but sends the turn-off message.
     */
    override fun setEditorState(editorState: FormMode) {
        savedStateHandle[EDITOR_STATE_KEY] = editorState

        editorStateLiveDataInternal.value = editorState

        if (editorState == FormMode.Constructor && currentEditorConnectionState == EditorConnectionState.ONLINE) {
            onConstructorState()
        } else {
            onFillingState()
        }
    }

    override fun setEditorConnectionState(connectionState: EditorConnectionState) {
        // Skips duplicates, so no repeated emission reaches subscribers; the observer from
        // initObservers then updates currentEditorConnectionState.
        if (currentEditorConnectionState == connectionState) {
            return
        }
        editorConnectionStateBehaviorSubjectInternal.onNext(connectionState)

        // Leaves Constructor mode for Filling only when the new state isn't ONLINE and the device
        // really has no network.
        if (connectionState != EditorConnectionState.ONLINE &&
            editorStateLiveDataInternal.value == FormMode.Constructor &&
            !CommonUtils.isNetworkAvailable(context)
        ) {

            setEditorState(FormMode.Filling)
        }
    }

    /**
     * ONLINE is emitted only when the subject's value differs, while OFFLINE is emitted on every
     * call. This writes to the subject directly, so unlike setEditorConnectionState it never
     * switches Constructor mode off.
     */
    override fun checkInternetStatus() {
        if (isOnline) {
            val state = editorConnectionStateBehaviorSubjectInternal.value
            if (state != EditorConnectionState.ONLINE) {
                editorConnectionStateBehaviorSubjectInternal.onNext(EditorConnectionState.ONLINE)
            }
        } else {
            editorConnectionStateBehaviorSubjectInternal.onNext(EditorConnectionState.OFFLINE)
        }
    }

    /**
     * Rebuilds the connection subject if eraseSubscriptions completed it, attaches a new observer
     * and republishes the saved state. Missing undo/redo keys read as false, and the rebuilt
     * UndoRedoState leaves its other two fields null.
     */
    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            currentEditorConnectionState =
                it.getSerializable(EDITOR_CONNECTION_STATE_KEY) as EditorConnectionState

            if (editorConnectionStateBehaviorSubjectInternal.hasComplete()) {
                editorConnectionStateBehaviorSubjectInternal = BehaviorSubject.create()
            }
            initObservers()
            editorConnectionStateBehaviorSubjectInternal.onNext(currentEditorConnectionState)

            _isUndoAvailableField = it.getBoolean(IS_UNDO_AVAILABLE_KEY)
            _isRedoAvailableField = it.getBoolean(IS_REDO_AVAILABLE_KEY)
            _undoRedoState.value = UndoRedoState(_isUndoAvailableField, _isRedoAvailableField, null, null)
        }
    }

    override fun initProject() {
        initProjectRest()
    }

    /**
     * Writes the viewer settings to the Bundle and the SavedStateHandle, so
     * savedPagesComponentContainer finds them whichever source is present later. The WS settings
     * string is copied only when the handle has one.
     */
    override fun saveInstanceState(it: ViewerSettings, outState: Bundle) {
        outState.putParcelable(STATE_KEY, it)
        outState.putSerializable(EDITOR_STATE_KEY, editorStateLiveDataInternal.value)
        outState.putSerializable(EDITOR_CONNECTION_STATE_KEY, currentEditorConnectionState)

        if (savedStateHandle.get<Any>(WS_SETTINGS_KEY) != null) {
            outState.putString(WS_SETTINGS_KEY, savedStateHandle.get<String>(WS_SETTINGS_KEY))
        }
        savedStateHandle[STATE_KEY] = it

        signatureRequestDialogManager.saveState(outState)

        outState.putSerializable(EDITOR_STATE_KEY, editorStateLiveDataInternal.value)
        outState.putBoolean(IS_UNDO_AVAILABLE_KEY, _isUndoAvailableField)
        outState.putBoolean(IS_REDO_AVAILABLE_KEY, _isRedoAvailableField)
    }

    /**
     * Stops the connection subscriptions and every Rx chain in the composite before the shared
     * fillable flag is reset and this instance leaves the undo/redo manager.
     */
    override fun onCleared() {
        super.onCleared()
        disposeCurrentProjectInitialization()
        compositeDisposable.dispose()

        toolsContentManager?.dispose()

        isFillableToolAdded = false
        undoRedoController.removeListener(this)
    }

    /**
     * sendTextMessage is empty here, so the constructor on/off messages reach anything only
     * through a subclass override.
     */
    protected fun onConstructorState() {
        val message = MessageFactory.getTurnOnConstructorMessage(0L)
        sendTextMessage(message)
    }

    protected fun onFillingState() {
        val message = MessageFactory.getTurnOffConstructorMessage(0L)
        sendTextMessage(message)
    }

    /**
     * The three cache reads run together, and the zip fires only when all three succeed. Failures
     * go to processError, and loading is still cleared in doFinally.
     */
    protected fun initProjectRest() {
        // The three reads share userId and projectId; the zip below waits for all three.
        val projectInfoSingle = EditorToolsHolder.getCache(context).loadDocument(userId, projectId)
        val operationsSingle = EditorToolsHolder.getCache(context).loadElements(userId, projectId)
        val validatorsSingle = EditorToolsHolder.getCache(context).loadFiles(userId, projectId)

        val subscription = Single
            .zip(projectInfoSingle, operationsSingle, validatorsSingle) { projectInfo, operationEntityList, validators ->
                ElementId.setCounter(operationEntityList.size + 1L)

                // authRest holds the session JSON; a parse failure ends the chain in processError.
                val payload = Gson().fromJson(projectInfo.authRest, SessionPayload::class.java)
                EditorToolsHolder.auth = payload.auth
                EditorToolsHolder.sessionKey = payload.sessionStartTime

                // the auth payload's operations, as receiveAuthInfo reads them
                if ((payload.operations ?: payload.data) != null) {
                    for (data in (payload.operations ?: payload.data)!!) {
                        EditorToolsHolder.documentController.applyProperties(data, context)

                        EditorToolsHolder.editorController.handleProperties(data)

                        EditorToolsHolder.toolsController.loadTemplates(data)
                        // A "defaults" operation becomes the current operation and its tools are
                        // added to the roles; with several such operations, the last one wins.
                        if ("defaults" == data.properties.type) {
                            EditorToolsHolder.currentOperation = data
                            EditorToolsHolder.toolsController.addToolToRoles(data)
                        }
                    }
                }

                val gson = GsonBuilder().setLenient().create()
                val tmpToolsArray = ArrayList<ActionEvent>()
                // Rows with a pages cache are applied to the rearrange controller at once. The
                // others are parsed leniently as ActionEvent, take their id from the element
                // property and are passed to collectTools together.
                operationEntityList.forEach {
                    if (it.hasPagesCache()) {
                        EditorToolsHolder.rearrangeController.apply(
                            it,
                            EditorToolsHolder.toolsController,
                            EditorToolsHolder.documentController
                        )
                    } else {
                        val action = gson.fromJson(it.toolOperation, ActionEvent::class.java)
                        if (action != null) {
                            action.id = action.properties.element
                            tmpToolsArray.add(action)
                        }
                    }
                }

                EditorToolsHolder.collectTools(tmpToolsArray.toTypedArray(), validators.toList(), true, context)
                EditorToolsHolder.logCrashlyticsMessage("initProjectRest. pdfVersion: ${EditorToolsHolder.documentController.pdfVersion}")
                // The file URI and the metadata travel on to the map step, which uses only the PDF
                // version.
                Pair(
                    projectInfo.fileUri,
                    RoleSyncResult(
                        userId,
                        projectId,
                        systemId,
                        EditorToolsHolder.documentController.isSignatureOnly,
                        EditorToolsHolder.documentController.pdfVersion,
                        EditorToolsHolder.rolesController.getSelectedRole()?.color
                    )
                )
            }
            .map { uriPdfFileMetaDataPair ->
                val file = File(uriPdfFileMetaDataPair.first)
                val metaData = uriPdfFileMetaDataPair.second
                PdfFileChecker.isFileValid(context, file, metaData.pdfVersion, true)
                // the editor works on its copy, the ".tmp_rt.pdf" opened below
                file.copyTo(File(CommonUtils.getCacheDirectory(context), ".tmp_rt.pdf"), true)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                loadingBehaviorSubject.onNext(true)
            }
            .doFinally {
                loadingBehaviorSubject.onNext(false)
            }
            .subscribe({
                // signingMode below is derived from EditorToolsHolder.documentController, not from
                // this newly opened controller.
                val documentController = DocumentController(EditorToolsHolder)

                val rtCacheFile = File(CommonUtils.getCacheDirectory(context), ".tmp_rt.pdf")
                documentInternal = documentController
                documentInternal!!.open(rtCacheFile)

                val signingMode = SigningMode.getEditorState(
                    EditorToolsHolder.documentController,
                    EditorToolsHolder.editorController
                )
                initEditorLiveDataInternal.value = signingMode

                // Republishes any saved viewer settings so the pages component can restore its
                // earlier position once the document is open.
                pagesComponentContainerLiveDataInternal.value = savedPagesComponentContainer

                Log.e("initProjectRest", "success")
            }, { processError(it) })

        compositeDisposable.add(subscription)
    }

    /**
     * Only the two connection subscriptions are disposed; each is skipped when it is null or
     * already disposed.
     */
    override fun disposeCurrentProjectInitialization() {
        if (connectionSubscriptionInternal != null && !connectionSubscriptionInternal!!.isDisposed) {
            connectionSubscriptionInternal!!.dispose()
        }
        if (secondConnectionSubscription != null && !secondConnectionSubscription!!.isDisposed) {
            secondConnectionSubscription!!.dispose()
        }
    }

    override fun trackEvent(eventKey: String, bundle: Bundle?) {
        AnalyticsTracker.getInstance(context).track(eventKey, bundle)
    }

    /**
     * Drops the locally stored project, then closes the editor; a failure goes to processError.
     */
    override fun removeProjectFromDBAndClose() {
        // The value 1 only triggers the one-shot finish event.
        EditorToolsHolder.getCache(context)
            .deleteProject(userId, projectId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ finishActivityLiveDataInternal.value = 1 }, { processError(it) })
            .apply { compositeDisposable.add(this) }
    }

    /**
     * disconnectAndSave, disconnect, declineS2SAndDisconnect and sendTextMessage do nothing here
     * and are meant for subclass overrides.
     */
    override fun disconnectAndSave(data: String?) {}

    override fun disconnect(closeActivity: Boolean, fromDecline: Boolean) {}

    override fun declineS2SAndDisconnect(reason: String, afterSign: Boolean) {}

    override fun sendTextMessage(msg: NewMessage) {}

    /**
     * No login response counts as a guest. Checks run in order, so role assignment wins even for a
     * guest. An s2s project gives S2S only while ONLINE; offline it falls through to SIMPLE, as do
     * standard and read-only projects.
     */
    override fun showDoneDialog() {
        val loginResponse = UserSessionManager.getInstance(context).getLoginResponse()
        val guestUser = loginResponse == null || loginResponse.isBlankUser

        val mode = when {
            isRolesAssigningAvailable -> ConnectionMode.S2S_UPDATED
            guestUser -> ConnectionMode.BLANK
            !isReadOnly && getLaunchMode() != null && !isStandart -> {
                when {
                    isS2S && currentEditorConnectionState == EditorConnectionState.ONLINE -> {
                        ConnectionMode.S2S
                    }
                    isL2F -> ConnectionMode.L2F
                    else -> ConnectionMode.SIMPLE
                }
            }
            else -> ConnectionMode.SIMPLE
        }
        showDoneDialogLiveDataInternal.value = mode
    }

    open fun onErrorHandle(message: String) {
        errorLiveDataInternal.value = message
    }

    /**
     * Connection and unknown-host errors show the no-internet text, and a null error shows
     * nothing. Other errors are logged and then classified in order: localized errors, server
     * messages, server errors (code 500 opens the contact-support dialog instead of a message),
     * and finally errorHandler.
     */
    open fun processError(e: Throwable?) {
        if (e !is ConnectException && e !is UnknownHostException) {
            if (e != null) {
                CommonUtils.logException(e)
                val localizedError = e as? LocalizedError
                if (localizedError != null) {
                    errorLiveDataInternal.value = localizedError.getErrorMessage(context)
                    return
                }
                if (e is ServerMessageException) {
                    errorLiveDataInternal.value = e.message
                    return
                }
                if (e is ServerErrorException) {
                    if (e.code == 500) {
                        showContactSupportDialogLiveDataInternal.value = ""
                    } else {
                        errorLiveDataInternal.value = e.message
                    }
                    return
                }
                val error = errorHandler.handleError(e)
                // 401 errors are not shown to the user
                if (error?.first != null && error.first == 401) {
                    return
                }
                errorLiveDataInternal.value = error!!.second
            }
            return
        }
        errorLiveDataInternal.value = context.getString(R.string.no_internet_connection)
    }

    override fun onErrorDialog() {}

    /**
     * Needs network, loaded auth, a project that uses roles and at least one role; for example,
     * with useRoles true but no roles, this is false.
     */
    override val isRolesAssigningAvailable: Boolean get() {
        if (!CommonUtils.isNetworkAvailable(context) || EditorToolsHolder.auth == null) {
            return false
        }
        val auth = EditorToolsHolder.auth!!
        return auth.project.useRoles && roles.isNotEmpty()
    }

    /**
     * Completing the two subjects ends their subscribers, and the getters hand out new subjects
     * afterwards. With setComposite false, running chains keep going.
     */
    override fun eraseSubscriptions(owner: LifecycleOwner, setComposite: Boolean) {
        if (setComposite) {
            compositeDisposable.dispose()
            compositeDisposable = CompositeDisposable()
        }
        loadingBehaviorSubject.onComplete()
        editorConnectionStateBehaviorSubjectInternal.onComplete()
        pagesComponentContainerLiveDataInternal.removeObservers(owner)
        savedState = null
        toolsContentDialogTypeLiveDataInternal.removeObservers(owner)
        saveSignatureRequestLiveDataInternal.removeObservers(owner)
    }

    /**
     * Assigns the filtered tools to the first role and saves the roles.
     */
    open fun assignS2SFields() {
        // Throws if there are no roles; checkIfFieldsAreNotAssigned offers this only when exactly
        // one role exists.
        val role = rolesController.roles[0]

        tools.stream()
            .filter { it.isFillable }
            .forEach(RoleColorApplier(role))

        rolesController.assignTools(
            tools.stream().filter { it.isFillable }.collect(Collectors.toList()),
            role
        )

        // The tools list is read again for the assignment, so both steps see the fillable tools as
        // of that moment.
        rolesController.saveRoles(context, userId)
    }

    /**
     * Offers to auto-assign the fillable fields when there is only one role
     * and none of the fields is assigned yet.
     */
    open fun checkIfFieldsAreNotAssigned() {
        val fillableTools = tools.stream()
            .filter { it.isFillable }
            .collect(Collectors.toList())

        // For example, one role and three fillable fields with none assigned shows the dialog
        // named after that role; two roles or one assigned field shows nothing.
        if (isRolesAssigningAvailable && roles.size == 1) {
            if (fillableTools.isNotEmpty()) {
                if (fillableTools.stream().noneMatch { it.isToolAssigned() }) {
                    showAutoAssignS2SFieldsDialogLiveDataInternal.value = roles[0].name
                }
            }
        }
    }

    /**
     * Checks the document fields and shows the matching dialog,
     * or requests saving the signature request when no dialog is needed.
     */
    override fun validateDocumentFields() {
        // The manager is built on the first call and keeps the document it got then.
        if (toolsContentManager == null) {
            toolsContentManager = ToolsContentManager(getDocument())
        }
        toolsContentManager!!.validateFields { result ->
            val dialogType = signatureRequestDialogManager.determineDialogType(result, features.scenariosValid)

            if (dialogType == null) {
                saveSignatureRequestLiveDataInternal.value = true
            } else {
                toolsContentDialogTypeLiveDataInternal.value = Pair(dialogType, result)
            }
        }
    }

    /**
     * Checks the document fields after a tool loses focus (S2S only)
     * and shows the matching dialog, if any.
     */
    override fun validateDocumentFieldsOnToolUnfocused() {
        // Outside S2S mode nothing is validated when a tool loses focus.
        if (!isS2S) return

        if (toolsContentManager == null) {
            toolsContentManager = ToolsContentManager(getDocument())
        }
        toolsContentManager?.validateFields { result ->
            val dialogType = signatureRequestDialogManager.claimDialogToShow(
                result,
                features.scenariosValid
            ) ?: return@validateFields

            toolsContentDialogTypeLiveDataInternal.value = Pair(dialogType, result)
        }
    }

    /**
     * Until initProjectRest opens a document, each call builds a new controller through
     * currentDocument.
     */
    override fun getDocument(): DocumentController = documentInternal ?: currentDocument

    /**
     * Builds a new controller on every access; it is never opened here.
     */
    override val currentDocument: DocumentController get() = DocumentController(
        EditorToolsHolder
    )

    /**
     * Each page flow collection is added to the composite, so onCleared or eraseSubscriptions
     * stops delivery to the adapter.
     */
    override fun initPagination(lifecycle: Lifecycle, adapter: PagingDataAdapter<PdfPage, *>) {
        val scope = viewModelScope
        val flowable = pagingPager.toPagingDataFlow()
        flowable.cachedIn(scope)
        flowable
            .subscribe { adapter.submitData(lifecycle, it) }
            .also { compositeDisposable.add(it) }
    }

    /**
     * Keys start at 1, so key 3 returns pages 20 to 29. Key 1 has no previous key, and an empty
     * result has no next key, which ends paging after one empty load. Failures become
     * LoadResult.Error rather than breaking the stream.
     */
    override fun loadPages(params: PagingSource.LoadParams<Int>): Single<PagingSource.LoadResult<Int, PdfPage>> {
        val page = params.key ?: 1

        return Single.just(getDocument())
            .subscribeOn(Schedulers.io())
            .map<PagingSource.LoadResult<Int, PdfPage>> { documentController ->
                // Key k holds the k-th run of PAGE_SIZE pages, whatever size the pager asks for,
                // so runs never overlap.
                val pages = documentController.getPageRange((page - 1) * PAGE_SIZE, PAGE_SIZE)
                PagingSource.LoadResult.Page(
                    data = pages,
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (pages.isEmpty()) null else page + 1
                )
            }
            .onErrorReturn { PagingSource.LoadResult.Error(it) }
    }

    override fun onPrintFail(context: Context) {}

    /**
     * Keeps both flags for saveInstanceState and forwards the whole state to the UI.
     */
    override fun onUndoRedoStateChanged(state: UndoRedoState) {
        _isUndoAvailableField = state.canUndoNow()
        _isRedoAvailableField = state.canRedoNow()
        _undoRedoState.value = state
    }

    override fun processUndo(pagesComponentController: PagesComponentController) {
        undoRedoController.undo()
    }

    override fun processRedo(pagesComponentController: PagesComponentController) {
        undoRedoController.redo()
    }

    /**
     * Page UUIDs are set only while page rearranging is on; otherwise the tool keeps its page
     * properties as they are.
     */
    fun setPageAttributes(tool: BaseTool) {
        if (EditorToolsHolder.rearrangeController.isEnabled()) {
            tool.properties.pageUuid = EditorToolsHolder.rearrangeController.getPageUuid(tool.pageId)
        }
    }

    /**
     * A null tool is ignored. The tool is registered with the controllers on the calling thread,
     * and an image's picture is saved and the operation row written on CustomSchedulers.db. The
     * row is versioned with the current time when the content changed and with 0 otherwise.
     */
    override fun sendTool(tool: BaseTool?) {
        if (tool == null) {
            return
        }
        fillOwnerWithUserId(tool, userId)
        setPageAttributes(tool)
        EditorToolsHolder.toolsController.addTool(tool)
        EditorToolsHolder.toolsController.linkTools()
        EditorToolsHolder.validatorsController.addTool(tool)

        Single.just(tool)
            .flatMap { currentTool ->
                when (currentTool) {
                    is AbstractImage -> {
                        savePictureForToolToDevice(currentTool)
                    }
                }
                Single.just(currentTool)
            }
            .flatMapCompletable { toolToInsert ->
                EditorToolsHolder.getCache(context).addOperation(
                    OperationEntity(
                        userId = userId,
                        projectId = projectId,
                        toolOperation = toolToInsert.toString(),
                        createdAt = toolToInsert.properties.element.localId,
                        version = if (toolToInsert.isContentChanged) {
                            System.currentTimeMillis()
                        } else {
                            0L
                        }
                    )
                )
            }
            .subscribeOn(CustomSchedulers.db)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Log.e("sendTool", "add tool - $tool")
                },
                {
                    it.printStackTrace()
                }
            ).also {
                compositeDisposable.add(it)
            }

        // Companions and formulas go through sendTools, which does not follow their own companions
        // or formulas.
        if (tool.hasCompanions()) {
            tool.companions?.let { companions ->
                sendTools(companions)
            }
        }

        tool.formulas?.let {
            if (it.isNotEmpty()) {
                sendTools(it)
            }
        }
    }

    /**
     * Unlike sendTool, registration runs inside the Rx chain on CustomSchedulers.db, and the owner
     * is filled only for images. All rows are written in one addOperations call once every tool
     * has been processed.
     */
    override fun sendTools(tools: List<BaseTool>) {
        Single.just(tools)
            .flattenAsObservable { it }
            .flatMap { currentTool ->
                setPageAttributes(currentTool)
                if (currentTool is AbstractImage) {
                    savePictureForToolToDevice(currentTool)
                    fillOwnerWithUserId(currentTool, userId)
                }
                EditorToolsHolder.toolsController.addTool(currentTool)
                EditorToolsHolder.toolsController.linkTools()
                EditorToolsHolder.validatorsController.addTool(currentTool)

                Observable.just(
                    OperationEntity(
                        userId = userId,
                        projectId = projectId,
                        toolOperation = currentTool.toString(),
                        createdAt = currentTool.properties.element.localId,
                        version = if (currentTool.isContentChanged) {
                            System.currentTimeMillis()
                        } else {
                            0L
                        }
                    )
                )
            }
            .toList()
            .flatMapCompletable { operations ->
                EditorToolsHolder.getCache(context).addOperations(operations)
            }
            .subscribeOn(CustomSchedulers.db)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Log.e("sendTool", "add tools")
                },
                {
                    it.printStackTrace()
                }
            ).also {
                compositeDisposable.add(it)
            }
    }

    /**
     * Syncs the local project first, sends its context to the server with the given destroy type,
     * and then, if asked, removes the offline copy. The loading flag is on for the whole chain.
     */
    protected fun setContentAndDestroy(destroyType: String, withCheckOperationState: Boolean = true): Single<ContextResponse> {
        return setContentSingle
            .flatMap {
                dataProvider.setProjectContentRemote(
                    projectId,
                    EditorToolsHolder.sessionKey,
                    EditorToolsHolder.currentOperation,
                    destroyType,
                    null,
                    null,
                    it.getContextObject()
                )
            }
            .flatMap {
                if (withCheckOperationState) removeProjectFromDB(it) else Single.just(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                loadingBehaviorSubject.onNext(true)
            }
            .doFinally {
                loadingBehaviorSubject.onNext(false)
            }
    }

    /**
     * Builds a new Single on each access, taking userId, projectId and the PDF version at that
     * moment.
     */
    protected val setContentSingle: Single<ContextResponse>
        get() {
            val networkCache: ProjectCache = EditorToolsHolder.getCache(context)
            val userId = userId
            val projectId = projectId
            val pdfVersion = EditorToolsHolder.documentController.pdfVersion

            return OfflineSyncRepository.syncProject(
                networkCache,
                userId,
                projectId,
                pdfVersion,
                context,
                true
            )
        }

    /**
     * If the project can't be loaded, an empty ProjectInfo is used instead. A project kept for
     * offline use is deleted from the cache; otherwise hasRecords is called and the server
     * response is passed on unchanged.
     */
    internal fun removeProjectFromDB(destroyResponse: ContextResponse): Single<ContextResponse> {
        return EditorToolsHolder.getCache(context)
            .loadDocument(userId, projectId)
            .onErrorResumeNext { _: Throwable -> Single.just(ProjectInfo.createEmpty()) }
            .flatMap<ContextResponse> { projectInfo ->
                if (projectInfo.isAvailableOffline) {
                    return@flatMap EditorToolsHolder.getCache(context)
                        .deleteProject(userId, projectId)
                        .andThen(Single.just(destroyResponse))
                }
                Single
                    .fromCallable {
                        EditorToolsHolder.getCache(context).hasRecords(listOf(projectId), userId)
                    }
                    .flatMap { Single.just(destroyResponse) }
            }
    }
}
