/*
 * Abstract base activity for a paged document editor: a subclass supplies the view model through
 * initViewModel, and the activity wires that model's LiveData and Rx streams to a
 * PagesComponentController (pages, overlays and their tools) and a BarsController (toolbars).
 * Startup runs through onCreate, then initEditor when the model emits a signing mode, and ends in
 * onEditorReady once EditorReadyCounter has counted two ready calls from the observer handed to
 * both controllers; onEditorReady flushes work queued on postOperationsDispatcher. Connection
 * changes come in through editorConnectionStateBehaviorSubject, are kept in connectionState, and
 * drive the offline banners, tool and tab availability and the send button label. Dialog buttons
 * come back through onClickPositive and onNegativeClick, keyed by numeric ids. Closing paths set
 * an activity result carrying the project id, project JSON and extra bundle, then ask the model to
 * disconnect and save.
 */
package com.dratavo.editor.activity

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.dratavo.common_uses.DensityUtils
import com.dratavo.common_uses.EditorInterface
import com.dratavo.common_uses.NewMessage
import com.dratavo.common_uses.data.entity.LoginResponse
import com.dratavo.common_uses.mvp_base.BaseMvpActivity
import com.dratavo.editor.EditorToolsHolder as EditorSession
import com.dratavo.editor.PDFDrawerLayout
import com.dratavo.editor.RecipientItemView
import com.dratavo.editor.activity.helper.PagesComponentController
import com.dratavo.editor.widget.pagelayout.PageBitmapCache
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.DefaultsSettingsHelper
import com.dratavo.editor.widget.widget.newtool.TextDateTool
import com.dratavo.editor.widget.widget.newtool.TextSelectionListener
import app.analytics.AmplitudeTracker
import app.base.DialogUtils
import dispatch.ComponentObserver
import dispatch.EditorStateDispatcher
import app.document.DocumentToolController
import app.editor.dialog.SaveDraftDialogFragment
import editor.R
import app.mode.ConnectionState
import app.mode.ConnectionMode as DoneDialogType
import app.mode.FormMode
import app.mode.SigningMode
import editor.tool.ToolType as ConstructorItem
import app.overlay.apply.ToolProvider
import app.overlay.apply.UndoRedoState
import app.common.KeyboardUtils.hideKeyboard
import app.common.KeyboardUtils.showKeyboard
import app.model.DebouncedClickListener
import app.model.Savable as Defaults
import app.model.ElementId
import observers.SimpleObserver
import operations.PostOperationsDispatcher
import app.controller.RoleRepository.Role
import app.session.UserSessionManager
import app.editor.toolsettings.BaseToolState as ToolProperties
import app.text.TextProperties
import app.todo.TodoHost
import toolbar.BarsController
import toolbar.ToolbarPanel
import editor.toolbar2.ToolType
import app.editor.toolpanel.ToolDialogHost
import app.editor.toolpanel.ValidatorDialogs
import app.toolsettings.Alignment
import app.toolsettings.TextStyle2
import app.toolsettings.ToolSettingsListener
import java.io.File
import java.util.Calendar

abstract class EditorActivityV2 : BaseMvpActivity(), View.OnLongClickListener, EditorView,
    ToolSettingsListener, TodoHost, TextSelectionListener, ToolDialogHost, ToolbarPanel.ToolbarListener,
    ToolProvider {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun setCommonArgumentsForEditorIntent(
            intent: Intent,
            projectId: String,
            userId: String,
            file: File,
            projectJson: String? = null
        ) {
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(Uri.fromFile(file), "application/pdffillereditor")
            intent.putExtra(Intent.EXTRA_UID, arrayOf(projectId))
            intent.putExtra(CLIENT_ID_KEY, userId)
            intent.putExtra(PROJECT_JSON, projectJson)
        }

        /**
         * These tags and preference names are private. OFFLINE_PREFS gets the user id appended in
         * showOfflineFirstTimeDialog, so the first-time flag is kept per user.
         */
        private const val OFFLINE_EDITOR_DONE_DIALOG_TAG = "offlineEditorDoneDialogTag"
        private const val OFFLINE_FIRST_TIME_DIALOG_TAG = "offlineFirstTimeDialogTag"
        private const val OFFLINE_PREFS = "offlinePrefs"
        private const val OFFLINE_IS_FIRST_TIME = "isFirstTime"
        const val HELP_ACTIVITY_REQUEST_CODE = 167
        /**
         * Key under which doneActionId is saved and restored across recreation.
         */
        const val CHOICE_ACTION_ID_KEY = "CHOICE_ACTION_ID_KEY"
        const val IS_SIGNING_BY_OWNER_MODE = "IS_SIGNING_BY_OWNER_MODE"
        /**
         * Both S2S mode strings are passed as the mode to saveAndClose and disconnectAndSave.
         * handleFinishActivity compares against them to decide which screen opens instead of plain
         * finishing.
         */
        const val S2S_REVIEW_AND_SEND_MODE = "S2S Review and Send"
        const val S2S_MANAGE_SIGNERS_MODE = "S2S Manage Signers"
        const val TOOL_FOCUSED_KEY = "TOOL_FOCUSED_KEY"
        const val CLIENT_ID_KEY = "CLIENT_ID_KEY"
        const val PROJECT_JSON = "PROJECT_JSON"
        const val EDITOR_ADDITIONAL_BUNDLE_KEY = "EDITOR_ADDITIONAL_BUNDLE_KEY"
        const val EDITOR_DONE_DIALOG_TAG = "editorDoneDialogTag"
        const val ACTION_CLOSE_KEY = "ACTION_CLOSE_KEY"
        /**
         * Dialog id matched in onClickPositive, where the data is expected to be a Calendar or
         * null.
         */
        const val DATE_PICKER_ID = 10000
    }

    private var appBar: AppBarLayout? = null
    private var connectedRelativeLayout: RelativeLayout? = null
    private var offlineModeRelativeLayout: RelativeLayout? = null
    private var onlineAvailableTextView: TextView? = null
    private var tryConnectTextView: TextView? = null
    private var canReconnect = false
    private var onOpenedOtherActivity = false
    override var toolbarAnimationEnabled = false
    private var containerS2S: LinearLayout? = null
    private var containerS2SScrollView: HorizontalScrollView? = null

    /**
     * getCurrentUserId and onDialogSelectionChanged assert this is non-null, so it has to be set
     * before either runs.
     */
    protected var clientId: String? = null
    /**
     * saveAndClose and saveDoneDialogClickActionAndFinish assert this is non-null. putExtrasToHelp
     * turns a null into the text "null".
     */
    protected var projectId: String? = null
    protected var systemId: String? = null
    private var projectJson: String? = null
    private var drawerLayout: PDFDrawerLayout? = null
    private var promptOrErrorContainer: FrameLayout? = null

    /**
     * Saved and restored under TOOL_FOCUSED_KEY, so the jump to the first unfilled tool happens
     * once per editing session, not on every recreation.
     */
    private var isToolWasFocused = false
    /**
     * Created in onCreate before any observer is registered; almost every callback here forwards
     * to it.
     */
    lateinit var pagesComponentController: PagesComponentController
    private var userData: LoginResponse? = null
    private var constructorButton: View? = null
    /**
     * Takes the ACTION_ID from the bundle given to saveAndClose (for example "MY_DOCS" from
     * closeS2SEditor), or "" when absent.
     */
    private var doneActionId = ""
    /**
     * Assigned by initDoneDialogRunnable; the runnable clears this field before it asks for the
     * done dialog.
     */
    private var showDoneDialogRunnable: Runnable? = null
    /**
     * Set by showEditFillableToolDialog or restored from saved state. fillToolWithSettings and
     * onEditorReady use it to make that tool current again on the visible overlay.
     */
    private var currentToolId: ElementId? = null
    private var isEditorReady = false
    protected lateinit var viewModel: EditorView2
    /**
     * Holds the subscriptions made here and through addToCompositeDisposable; all are disposed in
     * onDestroy.
     */
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    private val componentObserverImpl = EditorReadyCounter()
    private val postOperationsDispatcher = PostOperationsDispatcher()
    /**
     * Created lazily, on the first analytics event that is logged.
     */
    private val amplitudeManager by lazy { AmplitudeTracker.getInstance(this) }

    lateinit var barsController: BarsController

    private val toolIdKey = "currentToolId"

    /**
     * Starts as ONLINE, but onCreate overwrites it from the application's online flag before
     * anything reads it.
     */
    private var connectionState = ConnectionState.ONLINE

    /**
     * A replay subject hands every earlier value to late subscribers. A subscription made in
     * showOfflineFirstTimeDialog during onCreate therefore still receives the true emitted later
     * by onEditorReady.
     */
    private val onPageLoadedReplaySubject: io.reactivex.subjects.ReplaySubject<Boolean> = io.reactivex.subjects.ReplaySubject.create()

    /**
     * Registered as a field initializer because result launchers have to be registered before the
     * activity is started. openSubComponent routes only request code 190 here.
     */
    private val galleryActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
            // The result is handed on with the same 190 code, so the pages controller treats it
            // like the old onActivityResult path.
            pagesComponentController.onActivityResult(
                190,
                it.data,
                viewModel.currentDocument
            )
            // After returning from the picker, the internet status is checked again. When the
            // application reports offline, the text tool is selected on the toolbar.
            viewModel.checkInternetStatus()
            if ((application as EditorInterface).isOnline().not()) {
                barsController.selectToolbarItem(ToolType.TOOL_TEXT)
            }
        }

    /**
     * Attached to both controllers in onCreate and detached in onDestroy; initEditor feeds it
     * every distinct editor state.
     */
    private val editorStateDispatcher = EditorStateDispatcher()

    /**
     * Called exactly once, in onCreate, before anything touches viewModel. The saved bundle is
     * passed on so the model can restore itself.
     */
    abstract fun initViewModel(savedInstanceState: Bundle?): EditorView2

    /**
     * Runs each time initEditorLiveData emits. The toolbars are built for the signing mode:
     * read-only, sign-only (which asserts features is non-null), or the full toolbar, which is
     * built only when features is non-null. Afterwards the pages are built with the same ready
     * observer, so each build can count toward EditorReadyCounter.
     */
    private fun initEditor(signingMode: SigningMode) {
        when (signingMode) {
            SigningMode.READ_ONLY -> barsController.buildReadOnly(componentObserverImpl)
            SigningMode.SIGN_ONLY -> barsController.buildSignOnly(
                signingMode.features!!,
                componentObserverImpl,
                viewModel.currentConnectionEditorState
            )

            else -> if (signingMode.features != null) barsController.build(
                signingMode.features!!.toolbar,
                componentObserverImpl,
                viewModel.currentConnectionEditorState
            )
        }

        pagesComponentController.build(viewModel, componentObserverImpl)
        if (!::barsController.isInitialized) {
            barsController = BarsController(this, pagesComponentController)
        }
        // The done button is debounced and only asks the model. The model's answer arrives later
        // in onDoneDialog through doneDialogLiveData.
        barsController.setOnDoneClickListener(DebouncedClickListener { showDoneDialogFromView() })
        viewModel.run {
            // distinctUntilChanged stops a repeated equal state from re-dispatching and re-running
            // the app bar animation. Constructor shows the recipients panel; every other state
            // hides it.
            editorStateLiveData.distinctUntilChanged().observe(this@EditorActivityV2) { editorState ->
                editorStateDispatcher.onEditorStateChanged(editorState)
                showRecipientsPanel(editorState == FormMode.Constructor)
            }
        }
        // Reports hasInternetConnection, the broader test, to the trackOffline hook.
        checkIsOnline()
    }

    private fun showDoneDialogFromView() {
        viewModel.showDoneDialog()
    }

    /**
     * Refreshes the undo and redo buttons first. When the state names a page, the overlay is
     * switched to it if needed before the state is applied to it.
     */
    private fun onUndoRedoStateChanged(state: UndoRedoState) {
        barsController.updateUndoRedoState(state)
        // getPageId turns the page id into the value compared with the current overlay's page id
        // and passed to onPageSelected.
        state.pageId?.let {
            val pageIndex = pagesComponentController.getPageId(it)
            if (pagesComponentController.currentOverlayView?.page?.id != pageIndex) {
                pagesComponentController.onPageSelected(pageIndex)
                // After a page switch, the state is applied on a later main-thread pass, once
                // onPageSelected has returned, so it reaches the newly selected overlay rather
                // than the old one.
                Handler(Looper.getMainLooper()).post {
                    pagesComponentController.currentOverlayView?.applyUndoRedoState(state)
                }
            } else {
                pagesComponentController.currentOverlayView?.applyUndoRedoState(state)
            }
        }
    }

    /**
     * Subscriptions added here live until onDestroy disposes the composite.
     */
    override fun addToCompositeDisposable(disposable: io.reactivex.disposables.Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun changeFillingStateToolbarView(tool: BaseTool?) {
        barsController.changeFillingStateToolbarView(tool, 0)
    }

    override fun changeFillingStateToolbarView(tool: BaseTool?, index: Int) {
        barsController.changeFillingStateToolbarView(tool, index)
    }

    /**
     * Settings always go to the overlay's current tool, so the tool recorded in currentToolId is
     * selected first when one is set. The field is not cleared here, so later calls select the
     * same tool again.
     */
    override fun fillToolWithSettings(settings: ToolProperties, pair: Pair<Float, Float>?) {
        currentToolId?.let {
            pagesComponentController.currentOverlayView?.setCurrentToolById(it)
        }
        pagesComponentController.fillToolWithSettings(settings, pair)
    }

    fun getCompositeDisposable(): io.reactivex.disposables.CompositeDisposable {
        return compositeDisposable
    }

    protected fun getConnectionState(): ConnectionState {
        return connectionState
    }

    override val currentToolConstructorItem: ConstructorItem? get() {
        return barsController.getCurrentToolConstructorItem()
    }

    override val currentToolbarItem: ToolType? get() {
        return barsController.getCurrentToolbarItem()
    }

    override fun getDocument(): DocumentToolController {
        return viewModel.getDocument()
    }

    protected fun getOnPageLoadedReplaySubject(): io.reactivex.subjects.ReplaySubject<Boolean> {
        return onPageLoadedReplaySubject
    }

    /**
     * Only the CONNECTING to ONLINE transition does anything here: the connected banner is shown
     * for 3000 ms and then hidden. Showing it also hides the offline banner through
     * setConnectedVisibility. Subclasses may override this to handle other transitions.
     */
    protected open fun handleOfflineHeaders(previousState: ConnectionState) {
        if (previousState == ConnectionState.CONNECTING
            && connectionState == ConnectionState.ONLINE
        ) {
            setConnectedVisibility(View.VISIBLE)
            // The delayed hide runs even if the state changes again during those 3000 ms.
            Handler().postDelayed({
                setConnectedVisibility(View.GONE)
            }, 3000)
        }
    }

    override fun onChangeGravity(gravity: Alignment) {
        pagesComponentController.setGravity(gravity)
    }

    override fun onChangeStyle(style: TextStyle2) {
        pagesComponentController.setStyle(style)
    }

    /**
     * Both arguments are ignored. The follow-up is delayed 100 ms so it runs after the dismissing
     * dialog has finished with the focus and keyboard.
     */
    override fun onDismiss(properties: TextProperties?, text: String?) {
        Handler(Looper.getMainLooper()).postDelayed({ onDismissDelayed() }, 100)
    }

    /**
     * A current TextDateTool keeps the keyboard closed and brings the toolbar back. Any other
     * tool, or none, gets the keyboard reopened and its view focused. The text settings item is
     * deselected in both cases.
     */
    private fun onDismissDelayed() {
        // With no overlay or no current tool, the check is false and the else branch runs with
        // null views.
        if (pagesComponentController.currentOverlayView?.currentTool is TextDateTool) {
            hideKeyboard(pagesComponentController.currentOverlayView?.currentTool?.view, false)
            barsController.setToolbarVisible(true)
        } else {
            showKeyboard(pagesComponentController.currentOverlayView?.currentTool?.view)
            pagesComponentController.currentOverlayView?.currentTool?.view?.requestFocus()
        }
        // findViewById returns null when the item is not in the layout, so the deselect is skipped
        // then.
        findViewById<View>(R.id.textSettingsItem)?.isSelected = false
    }

    /**
     * Maps the model's done-dialog type to an action. In this method only L2F produces a fragment
     * to show; the other types open their own dialogs, close, or do nothing. An analytics action
     * is tracked and the keyboard is hidden before any branch.
     */
    protected open fun onDoneDialog(type: DoneDialogType) {
        trackEditorAction("editor_event", "editor_done_btn_click")
        hideKeyboard(pagesComponentController.currentOverlayView?.currentTool?.view)
        var dialog: DialogFragment? = null
        when (type) {
            DoneDialogType.BLANK -> handleBlankUser()
            DoneDialogType.S2S -> showEditorDoneDialogS2S()
            DoneDialogType.SIMPLE -> showEditorDoneDialogRegular()
            // Shown under the fixed tag "doneDialog" further down.
            DoneDialogType.L2F -> dialog = SaveDraftDialogFragment()
            // Calls the base onBackPressed directly, skipping this class's override. In the ready
            // state that override would ask for the done dialog again.
            DoneDialogType.NO_SOCKET -> super.onBackPressed()
            DoneDialogType.S2S_UPDATED -> closeS2SEditor(S2S_REVIEW_AND_SEND_MODE)
            else -> Unit
        }

        // The toast is hidden for every type, including those that open nothing.
        pagesComponentController.hideToast()
        if (dialog != null) {
            dialog.show(supportFragmentManager, "doneDialog")
        }
    }

    /**
     * Only code 190 is launched through galleryActivityResult and gets its result back. Every
     * other code starts the activity without any result.
     */
    override fun openSubComponent(intent: Intent, code: Int) {
        if (code == 190) {
            galleryActivityResult.launch(intent)
            return
        }
        startActivity(intent)
    }

    override fun saveToolsDefaults(defaultsContainer: Defaults.SavedContent) {
        DefaultsSettingsHelper.saveDefaults(this, defaultsContainer)
    }

    protected fun setConnectionState(connectionState: ConnectionState) {
        this.connectionState = connectionState
    }

    /**
     * Switching to Filling is tracked as leaving the fields constructor. Other states are set
     * without tracking.
     */
    fun setEditorState(editorState: FormMode) {
        viewModel.setEditorState(editorState)
        if (editorState == FormMode.Filling) {
            trackEvent("fields_constructor_exit")
        }
    }

    override fun showOfflineDialog() {
        showOfflineDialog(null, 723)
    }

    /**
     * The factory may return null for an id it does not handle; nothing is shown then.
     */
    override fun showSelectionDialog(id: Int, settings: ToolProperties) {
        val fragment = ValidatorDialogs.createValidatorFragment(
            this, pagesComponentController, viewModel, id, settings
        )
        if (fragment != null) {
            showFragment(fragment)
        }
    }

    /**
     * The dialog is tagged with its class's simple name, so a second dialog of the same class is
     * not added while one is still in the fragment manager.
     */
    override fun openSubComponent(dialog: DialogFragment) {
        if (supportFragmentManager
            .findFragmentByTag(dialog.javaClass.simpleName) == null
        ) {
            supportFragmentManager.beginTransaction()
                .add(dialog, dialog.javaClass.simpleName).commit()
        }
    }

    /**
     * A null or empty message falls back to the default offline text. The offline-mode warning
     * string is always passed as the second text.
     */
    fun showOfflineDialog(message: String?, requestCode: Int) {
        val title = if (TextUtils.isEmpty(message)) {
            getString(com.dratavo.common_uses.R.string.offline_dialog_message)
        } else {
            message
        }
        val onlineWarning = getString(com.dratavo.common_uses.R.string.offline_mode)
        DialogUtils.showOfflineDialog(
            supportFragmentManager,
            title,
            onlineWarning,
            requestCode
        )
    }

    /**
     * Passes the broader hasInternetConnection value, so CONNECTING and OFFLINE_WITH_INTERNET are
     * reported as having internet.
     */
    private fun checkIsOnline() {
        trackOffline(hasInternetConnection())
    }

    /**
     * Online: closes with a fixed action bundle and hands the mode on to saveAndClose and from
     * there to disconnectAndSave. Offline: asks for confirmation with the offline done dialog
     * instead.
     */
    private fun closeS2SEditor(mode: String) {
        if (isOnline) {
            // The ACTION_ID here becomes doneActionId in saveAndClose.
            val actionBundle = Bundle().apply {
                putString("ACTION_ID", "MY_DOCS")
                putString("ACTION_TYPE", "")
            }
            saveAndClose(actionBundle, mode)
        } else {
            showOfflineEditorDoneDialog()
        }
    }

    /**
     * Tablets are skipped entirely. On phones, going offline selects tab 0 (Filling, which the tab
     * listener applies to the model) and dims the Constructor tab at position 1 to 0.5 alpha,
     * making it unclickable. Going online restores full alpha and clickability, but does not
     * reselect a tab.
     */
    private fun constructorButtonOnlineStatus(status: Boolean) {
        if (DensityUtils.isTablet(this)) {
            return
        }
        val tabLayout = findViewById<TabLayout>(R.id.editorModeTabs)
        // Tab positions 0 and 1 are the ones created in updateToEditorRedesign. Before those tabs
        // exist, getTabAt returns null and only isEnabled changes.
        tabLayout?.let { tab ->
            if (!status) tab.getTabAt(0)?.select()
            tabLayout.getTabAt(1)?.view?.isClickable = status
            tabLayout.getTabAt(1)?.view?.alpha = if (status) 1f else 0.5f
            tabLayout.isEnabled = status
        }
    }

    /**
     * Dismisses only when a DialogFragment with that tag exists and its dialog is showing. A
     * missing tag is a no-op.
     */
    private fun dismissDialog(tag: String) {
        val dialog = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
        if (dialog?.dialog?.isShowing == true) {
            dialog.dialog?.dismiss()
        }
    }

    private fun isDialogShowing(tag: String): Boolean {
        val dialog = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
        return dialog?.dialog?.isShowing == true
    }

    /**
     * Runs at most once per session, guarded by the saved isToolWasFocused flag, and never in
     * read-only mode. onCreate queues it on postOperationsDispatcher under key 3.
     */
    private fun focusFirstUnfilledFillableTool() {
        if (!isToolWasFocused && !viewModel.isReadOnly) {
            isToolWasFocused = true
            val tool = viewModel.getDocument().getFirstUnfilledTool()
            pagesComponentController.goToTool(tool, true)
        }
    }

    /**
     * Only applies when roles can be assigned and the layout has a send button. The label reads
     * send when ONLINE and save-offline in every other state.
     */
    private fun handleOfflineSendButtonStatus() {
        if (viewModel.isRolesAssigningAvailable) {
            val button = findViewById<Button>(R.id.sendButton) ?: return
            val textId = if (isOnline) {
                R.string.send
            } else {
                shared.R.string.save_offline
            }
            button.text = button.resources.getString(textId)
        }
    }

    private fun handleOfflineToolsStatus() {
        setToolbarItemsOnlineStatus(isOnline)
        constructorButtonOnlineStatus(isOnline)
    }

    /**
     * This is broader than isOnline. CONNECTING and OFFLINE_WITH_INTERNET also count as having
     * internet here.
     */
    private fun hasInternetConnection(): Boolean {
        return connectionState == ConnectionState.OFFLINE_WITH_INTERNET ||
                connectionState == ConnectionState.ONLINE ||
                connectionState == ConnectionState.CONNECTING
    }

    /**
     * One-shot: the runnable nulls the field before it runs, so the done dialog is requested once
     * per runnable created here.
     */
    fun initDoneDialogRunnable() {
        showDoneDialogRunnable = Runnable {
            showDoneDialogRunnable = null
            viewModel.showDoneDialog()
        }
    }

    /**
     * Builds the RESULT_OK intent, records the chosen action id, asks the model to disconnect and
     * save with the optional mode, then passes the same intent to the onDoneDialogCLicked hook.
     * Callers are closeS2SEditor (with a mode) and the doneSaveAndClose button (mode null).
     */
    private fun saveAndClose(actionData: Any?, mode: String? = null) {
        val data = Intent()
        // The cast fails at runtime when actionData is null or not a Bundle.
        val actionBundle = actionData as Bundle
        data.putExtra("EDITOR_ACTION", actionBundle)
        // Throws when projectId was never set.
        data.putExtra(Intent.EXTRA_UID, arrayOf(projectId!!))
        data.putExtra(PROJECT_JSON, projectJson)
        data.putExtra(EDITOR_ADDITIONAL_BUNDLE_KEY, intent.getBundleExtra(EDITOR_ADDITIONAL_BUNDLE_KEY))
        // The result is set before disconnectAndSave, so it is already in place whenever the
        // activity finishes.
        setResult(Activity.RESULT_OK, data)
        // A bundle without ACTION_ID yields "".
        doneActionId = actionBundle.getString("ACTION_ID", "")
        viewModel.disconnectAndSave(mode)
        // Subclasses receive the same intent that was set as the result; this base hook does
        // nothing.
        onDoneDialogCLicked(data)
    }

    /**
     * Showing the connected banner hides the offline one. The nested call passes GONE, which does
     * not call back, so the pair of methods cannot recurse endlessly.
     */
    private fun setConnectedVisibility(visibility: Int) {
        connectedRelativeLayout?.visibility = visibility
        if (visibility == View.VISIBLE) {
            setOfflineModeVisibility(View.GONE)
        }
    }

    /**
     * Mirror of setConnectedVisibility: showing the offline banner hides the connected one, and
     * GONE stops the mutual calls.
     */
    private fun setOfflineModeVisibility(visibility: Int) {
        offlineModeRelativeLayout?.visibility = visibility
        if (visibility == View.VISIBLE) {
            setConnectedVisibility(View.GONE)
        }
    }

    private fun setToolbarItemsOnlineStatus(status: Boolean) {
        barsController.setToolbarItemsOnlineStatus(status)
    }

    /**
     * Sets the buttons from the model's current flags. Later changes arrive through undoRedoState
     * in subscribeToData. barsController and viewModel must both exist first, which is why
     * onCreate calls this only after creating them.
     */
    private fun setupUndoRedoUi() {
        val undoAvailable = viewModel.isUndoAvailableField
        val redoAvailable = viewModel.isRedoAvailableField
        barsController.updateUndoRedoState(UndoRedoState(undoAvailable, redoAvailable))
        // Each click passes the pages controller, so the model can apply the undone or redone step
        // to the pages.
        barsController.setOnUndoClickListener { viewModel.processUndo(pagesComponentController) }
        barsController.setOnRedoClickListener { viewModel.processRedo(pagesComponentController) }
    }

    private fun showEditorDoneDialogRegular() {
        if (isOnline) {
            showDoneDialogRegular(EDITOR_DONE_DIALOG_TAG)
        } else {
            showOfflineEditorDoneDialog()
        }
    }

    /**
     * Tagged with the fully qualified class name, with no duplicate check, unlike
     * openSubComponent(dialog).
     */
    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .add(fragment, fragment.javaClass.name)
            .commit()
    }

    private fun showOfflineEditorDoneDialog() {
        DialogUtils.showConfirmDialog(supportFragmentManager, this, OFFLINE_EDITOR_DONE_DIALOG_TAG)
    }

    /**
     * onCreate passes !isOnline, so the flow runs only while ONLINE and for a logged-in user. The
     * first time such a user opens the editor online, the offline-mode dialog is shown once the
     * first page has loaded, and the flag is stored so it never shows again for that user.
     */
    private fun showOfflineFirstTimeDialog(isOffline: Boolean) {
        if (!isOffline) {
            val response = UserSessionManager.getInstance(this).getLoginResponse() ?: return
            // For example, user id 42 reads the preferences file named OFFLINE_PREFS followed by
            // 42.
            val sharedPreferences = getSharedPreferences(OFFLINE_PREFS + response.userId, MODE_PRIVATE)
            // A missing flag reads as true, meaning the user has not seen the dialog yet.
            if (sharedPreferences.getBoolean(OFFLINE_IS_FIRST_TIME, true)) {
                // The replay subject delivers onEditorReady's true even if that emission happened
                // before this subscription.
                val disposable = onPageLoadedReplaySubject.subscribe({ isLoaded: Boolean ->
                    if (isLoaded) {
                        // The flag is cleared before the dialog is shown, so a crash or rotation
                        // afterwards does not show it a second time.
                        sharedPreferences.edit().putBoolean(OFFLINE_IS_FIRST_TIME, false).apply()
                        showOfflineDialog(null, 723)
                    }
                }, { error: Throwable ->
                    error.printStackTrace()
                })
                compositeDisposable.add(disposable)
            }
        }
    }

    /**
     * Ignored unless roles can be assigned. When visible, the recipient strip replaces the toolbar
     * and the app bar grows from app_bar_height to app_bar_height_with_recipients; when hidden,
     * the reverse happens. The animation always starts from the other height, so a repeated call
     * with the same value animates again, which the distinctUntilChanged in initEditor prevents
     * for state changes.
     */
    private fun showRecipientsPanel(isVisible: Boolean) {
        if (!viewModel.isRolesAssigningAvailable) {
            return
        }
        containerS2S?.visibility = if (isVisible) View.VISIBLE else View.GONE
        containerS2SScrollView?.visibility = if (isVisible) View.VISIBLE else View.GONE
        findViewById<View>(R.id.toolbarContainer)?.visibility = if (isVisible) View.GONE else View.VISIBLE
        // The start and end heights are chosen as a pair by isVisible, so the animation always
        // runs toward the height that matches the new visibility.
        val animator = ValueAnimator.ofInt(
            resources.getDimensionPixelSize(
                if (isVisible) R.dimen.app_bar_height else R.dimen.app_bar_height_with_recipients
            ),
            resources.getDimensionPixelSize(
                if (isVisible) R.dimen.app_bar_height_with_recipients else R.dimen.app_bar_height
            )
        )
        // 200 ms, driven by the update listener below.
        animator.duration = 200
        // On every frame, the app bar height and the top margins of the prompt container and
        // drawer get the same value, so the content below the bar moves with it. Setting
        // layoutParams again is what makes each change take effect.
        animator.addUpdateListener {
            val value = animator.animatedValue as Int
            val appBarParams = appBar?.layoutParams
            appBarParams?.height = value
            appBar?.layoutParams = appBarParams
            promptOrErrorContainer?.let { container ->
                val params = container.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = value
                container.layoutParams = params
            }
            drawerLayout?.let { drawer ->
                val params = drawer.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = value
                drawer.layoutParams = params
            }
        }
        animator.start()
    }

    /**
     * Cancels the result and closes this activity together with the activities below it in the
     * task that share its affinity.
     */
    private fun shutdownWebSocketAndFinishAffinity() {
        setResult(Activity.RESULT_CANCELED)
        // finishAffinity closes the whole affinity stack, not just this screen.
        finishAffinity()
    }

    /**
     * i1 is handed to the dispatcher as the key. onCreate uses 3 for the first-tool focus and
     * subscribeToData uses 1 for restoring the pages state.
     */
    override fun addPostOperation(operation: Runnable, i1: Int) {
        postOperationsDispatcher.post(i1, operation)
    }

    fun bottomABAction(v: View) {
        barsController.bottomABAction(v)
    }

    /**
     * Only when the current overlay has a conditional tools listener. Its requested tools are sent
     * to the model when the list is non-empty, and errors are only printed. The subscription is
     * disposed with the activity.
     */
    override fun checkConditionalTools() {
        if (pagesComponentController.currentOverlayView?.conditionalToolsListener != null) {
            val disposable = pagesComponentController.currentOverlayView!!.conditionalToolsListener
                .requestTools()
                .subscribe({ tools: List<BaseTool> ->
                    if (tools.isNotEmpty()) {
                        // An empty list sends nothing.
                        sendTools(tools)
                    }
                }, { error: Throwable ->
                    error.printStackTrace()
                })
            compositeDisposable.add(disposable)
        }
    }

    open fun clearFocus() {
        pagesComponentController.currentOverlayView?.clearFocus()
    }

    open fun closeConnection() {
        viewModel.disconnect(false, false)
    }

    open fun closeEditorFromOffline() {
        shutdownWebSocketAndFinishAffinity()
    }

    fun declineS2S(reason: String, z: Boolean) {
        viewModel.declineS2SAndDisconnect(reason, z)
    }

    override fun disableScroll() {
        pagesComponentController.disableScroll()
    }

    override fun enableScroll() {
        pagesComponentController.enableScroll()
    }

    override fun getCompanionTools(fieldName: String): List<BaseTool> {
        return viewModel.getDocument().getToolsByNames(listOf(fieldName))
    }

    protected fun getConnectedRelativeLayout(): RelativeLayout? {
        return connectedRelativeLayout
    }

    protected fun getConstructorButton(): View? {
        return constructorButton
    }

    fun getCurrentTool(): BaseTool? {
        return pagesComponentController.currentOverlayView?.currentTool
    }

    protected fun getDoneActionId(): String {
        return doneActionId
    }

    /**
     * Before any overlay exists, for example while restoring, the tool focused in saved state is
     * returned instead of a live one.
     */
    override fun getFocusedTool(): BaseTool? {
        return if (pagesComponentController.currentOverlayView == null) {
            viewModel.focusedToolFromSavedState
        } else {
            pagesComponentController.currentOverlayView!!.currentTool
        }
    }

    open fun getHostActivity(): Activity {
        return this
    }

    override fun getHostContext(): Context {
        return this
    }

    protected fun getOfflineModeRelativeLayout(): RelativeLayout? {
        return offlineModeRelativeLayout
    }

    protected fun getOnlineAvailableTextView(): TextView? {
        return onlineAvailableTextView
    }

    /**
     * Null until an overlay exists; otherwise the overlay's corrected width and height.
     */
    override fun getOverlaySizes(): Point? {
        if (pagesComponentController.currentOverlayView != null) {
            val correctWidth = pagesComponentController.currentOverlayView!!.correctWidth
            val correctHeight = pagesComponentController.currentOverlayView!!.correctHeight
            return Point(correctWidth, correctHeight)
        }
        return null
    }

    protected fun getProjectJson(): String? {
        return projectJson
    }

    override fun getTools(): List<BaseTool> {
        return viewModel.tools
    }

    protected fun getTryConnectTextView(): TextView? {
        return tryConnectTextView
    }

    /**
     * Throws when clientId was never set.
     */
    override fun getCurrentUserId(): String {
        return clientId!!
    }

    /**
     * The bars are refreshed only for a non-null tool; null still reaches goToTool.
     */
    override fun goToTool(tool: BaseTool?) {
        pagesComponentController.goToTool(tool)
        if (tool != null) {
            updateBars(tool)
        }
    }

    protected open fun handleBlankUser() {
        onOpenedOtherActivity = true
        (application as EditorInterface).handleBlankUser(this)
    }

    /**
     * The base editor has no offline data, so onConnectionLost shows the no-connection dialog and
     * onConnectionSuccess dismisses it, unless a subclass overrides this.
     */
    open fun hasOfflineData(): Boolean {
        return false
    }

    protected fun hideRearrangePages() {
        pagesComponentController.rearrangePagesVisibility(View.GONE)
    }

    open fun hideTodo() {
        pagesComponentController.hideTodo()
    }

    /**
     * False while the LiveData holds no value yet, as well as in Filling.
     */
    override val isConstructorState: Boolean get() {
        return viewModel.editorStateLiveData.value == FormMode.Constructor
    }

    fun isEditorReady(): Boolean {
        return isEditorReady
    }

    override val isL2FOrS2S: Boolean get() {
        return viewModel.isL2F || viewModel.isS2S
    }

    /**
     * Only the ONLINE state counts. The send label, help, Constructor tab, toolbar items and S2S
     * close all use this narrower test.
     */
    override val isOnline: Boolean get() {
        return connectionState == ConnectionState.ONLINE
    }

    override fun isOperationsUnavailable(tool: BaseTool?): Boolean {
        return viewModel.isOperationsUnavailable(tool)
    }

    override fun isSignOnly(): Boolean {
        return viewModel.isSignOnly
    }

    override val isToolbarToolView: Boolean get() {
        return barsController.isToolbarToolView()
    }

    /**
     * Returns the negation of the controller's flag of the same name.
     */
    override fun needToChangeToolbarOnFocusLost(): Boolean {
        return !pagesComponentController.needToChangeToolbarOnFocusLost
    }

    override fun nextPage() {
        pagesComponentController.nextPage()
    }

    /**
     * Each press does only the first matching step. In Constructor it switches to Filling; with a
     * focused tool it clears focus and sends the operation; once ready with an empty back stack it
     * asks for the done dialog; otherwise the default back action runs. For example, Constructor
     * with a focused tool takes two presses before the done dialog is requested.
     */
    override fun onBackPressed() {
        if (isConstructorState) {
            viewModel.setEditorState(FormMode.Filling)
        } else if (getFocusedTool() != null) {
            pagesComponentController.clearFocusAndSendOperation()
        } else if (isEditorReady && supportFragmentManager.backStackEntryCount == 0) {
            viewModel.showDoneDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onChangeBackgroundColor(color: String?) {
        pagesComponentController.setBackgroundColor(color)
    }

    override fun onChangeBorderColor(color: String?) {
        pagesComponentController.setBorderColor(color)
    }

    override fun onChangeFont(fontName: String?) {
        pagesComponentController.setFont(fontName)
    }

    override fun onChangeFontSize(fontSize: Int) {
        pagesComponentController.setFontSize(fontSize)
    }

    override fun onChangeTextColor(color: String?) {
        pagesComponentController.setToolColor(color!!)
    }

    override fun onChangeToolSize(isIncreased: Boolean) {
        if (isIncreased) pagesComponentController.increaseTool()
        else pagesComponentController.decreaseTool()
    }

    override fun onCheckMarkUpdate(tool: BaseTool, isCompleted: Boolean) {
        pagesComponentController.currentOverlayView?.updateCheckMark(tool, isCompleted)
        updateBars(tool)
    }

    /**
     * The base handler runs first. Branches that return skip the close check at the end; 120, 131
     * and 143 fall through to it, but that check's id list does not include them.
     */
    override fun onClickPositive(data: Any?, dialogId: Int) {
        // Each branch handles one dialog id; ids matched by no branch only reach the close check.
        super.onClickPositive(data, dialogId)
        when (dialogId) {
            120 -> {
                finish()
            }

            123 -> {
                viewModel.onErrorDialog()
                return
            }

            // The data is taken as an ARGB Int; masking keeps the low 24 bits and formats them as
            // six hex digits. For example, 0xFF336699 gives "336699". The bars receive the raw
            // Int.
            11 -> {
                pagesComponentController.setToolColor(
                    String.format(
                        "%06X",
                        0xFFFFFF and (data as Int)
                    )
                )
                barsController.onColorSelected(this, data)
                return
            }

            140 -> {
                pagesComponentController.clearFocusAndSendOperation()
                return
            }

            // A dismissed date picker gives null data and changes nothing.
            DATE_PICKER_ID -> {
                if (data == null) {
                    return
                }
                pagesComponentController.setDate(data as Calendar)
                barsController.onDateSelected()
                return
            }

            R.id.doneSaveAndClose -> {
                saveAndClose(data)
                return
            }

            // Acts only while the regular done dialog is showing: the offline done dialog is
            // dismissed first if it is also up, then the regular one.
            131 -> if (isDialogShowing(EDITOR_DONE_DIALOG_TAG)) {
                if (isDialogShowing(OFFLINE_EDITOR_DONE_DIALOG_TAG)) {
                    dismissDialog(OFFLINE_EDITOR_DONE_DIALOG_TAG)
                }
                dismissDialog(EDITOR_DONE_DIALOG_TAG)
            }

            143 -> {
                viewModel.validateDocumentFields()
            }
        }

        // Each of these ids ends the session with RESULT_OK through closeConnection, just as a
        // save-signature request does in subscribeToData.
        if (dialogId == 3984 || dialogId == 4563 || dialogId == 7682 || dialogId == 8326 || dialogId == 9235 || dialogId == 9876) {
            setResult(Activity.RESULT_OK)
            closeConnection()
        }
    }

    override fun onClose() {
        barsController.onClose()
    }

    /**
     * The application is marked offline. With offline data, the model moves to OFFLINE; without
     * it, a no-connection dialog is shown.
     */
    override fun onConnectionLost() {
        (application as EditorInterface).setOnline(false)
        if (hasOfflineData()) {
            viewModel.setEditorConnectionState(ConnectionState.OFFLINE)
        } else {
            DialogUtils.showNoConnectionDialog(this, supportFragmentManager)
        }
    }

    /**
     * With offline data, the model moves to OFFLINE_WITH_INTERNET rather than ONLINE. Otherwise
     * the no-connection dialog is dismissed.
     */
    override fun onConnectionSuccess() {
        (application as EditorInterface).setOnline(true)
        if (hasOfflineData()) {
            viewModel.setEditorConnectionState(ConnectionState.OFFLINE_WITH_INTERNET)
        } else {
            DialogUtils.dismissNoConnectionDialog(supportFragmentManager)
        }
    }

    /**
     * The order matters. viewModel must exist before the loading subscription, undo and redo setup
     * and showOfflineFirstTimeDialog use it. Both controllers must exist before subscribeToData,
     * because its observers call into them. The layout's views are looked up after setContentView,
     * and before the observers that change them are registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editor_v2)
        DefaultsSettingsHelper.initDefaults(this)
        // Initial state from the application's online flag only: ONLINE or OFFLINE, never
        // CONNECTING or OFFLINE_WITH_INTERNET.
        connectionState = if ((application as EditorInterface).isOnline()) {
            ConnectionState.ONLINE
        } else {
            ConnectionState.OFFLINE
        }
        // On recreation, the focus flag is kept and toolbar animation is turned off. On a fresh
        // start, the page bitmap cache is cleared instead.
        if (savedInstanceState != null) {
            isToolWasFocused = savedInstanceState.getBoolean(TOOL_FOCUSED_KEY)
            toolbarAnimationEnabled = false
        } else {
            // Cleared only on a fresh start, so bitmaps survive a recreation.
            PageBitmapCache.clear()
        }

        // The subclass decides which model to build and how it uses the saved bundle.
        viewModel = initViewModel(savedInstanceState)

        // true shows the loading UI and false hides it.
        viewModel.loadingBehaviourSubject.subscribe(object : SimpleObserver<Boolean>() {
            override fun onNext(value: Boolean) {
                if (value) {
                    showLoading()
                } else {
                    dismissLoading()
                }
            }
        })

        // If initEditor later finds barsController not yet initialized, it creates one itself.
        pagesComponentController = PagesComponentController(this)
        barsController = BarsController(
            this,
            pagesComponentController
        )
        barsController.setToolbarListener(this)

        userData = UserSessionManager.getInstance(this).getLoginResponse()
        // Only passes false, and so only starts the first-time flow, while ONLINE.
        showOfflineFirstTimeDialog(!isOnline)

        // Needs both viewModel and barsController from the lines above.
        setupUndoRedoUi()

        connectedRelativeLayout = findViewById(R.id.connectedLayout)
        offlineModeRelativeLayout = findViewById(R.id.offlineModeLayout)
        onlineAvailableTextView = findViewById(R.id.onlineAvailableText)
        containerS2S = findViewById(R.id.containerS2S)
        containerS2SScrollView = findViewById(R.id.containerS2SScrollView)
        appBar = findViewById(R.id.appBar)
        drawerLayout = findViewById(R.id.drawerLayout)
        promptOrErrorContainer = findViewById(R.id.promptOrErrorContainer)
        // Attached before subscribeToData, so the first editor state passed on by initEditor
        // reaches controllers that are already attached.
        editorStateDispatcher.attach(barsController, pagesComponentController)
        subscribeToData()

        // Queued under key 3 and run when onEditorReady calls dispatchAll.
        postOperationsDispatcher.post(3) {
            focusFirstUnfilledFillableTool()
        }

        // Started after subscribeToData, so the observers for its results are already registered.
        viewModel.initProject()
        // Builds the mode tabs that constructorButtonOnlineStatus and the tab listener rely on,
        // and sets up keyboard inset handling.
        updateToEditorRedesign()
        updateToS2SDesign()
    }

    /**
     * Tears down in this order: the pages controller, every Rx subscription held here, the model's
     * subscriptions for this activity, any unfinished project initialization, and finally the
     * state dispatcher's link to the controllers.
     */
    override fun onDestroy() {
        super.onDestroy()
        pagesComponentController.onDestroy()
        compositeDisposable.dispose()
        // isFinishing is passed along so the model knows whether the activity is ending for good.
        viewModel.eraseSubscriptions(this, isFinishing)
        viewModel.disposeCurrentProjectInitialization()
        editorStateDispatcher.detach()
    }

    override fun onDialogSelectionChanged(dialogId: Int, selectionIndex: Int) {
        ValidatorDialogs.handleOverlayAction(
            pagesComponentController, supportFragmentManager, viewModel,
            dialogId, selectionIndex, this, getCurrentUserId()
        )
    }

    override fun onDismissColorSettings() {
        findViewById<View>(R.id.textColorItem)?.isSelected = false
        findViewById<View>(R.id.fillColorItem)?.isSelected = false
    }

    protected open fun onDoneDialogCLicked(intent: Intent) {
    }

    protected open fun onEditorClosed() {
    }

    /**
     * Fires once, when EditorReadyCounter reaches its count. It marks the editor ready, registers
     * this activity as the session's tool provider, runs all queued post operations, and emits
     * true to the page-loaded replay subject, which can trigger the first-time offline dialog. It
     * then builds the page previews.
     */
    open fun onEditorReady() {
        viewModel.trackDocumentReadyEvent()
        isEditorReady = true
        EditorSession.toolChangeDispatcher.setProvider(this)
        // Runs everything queued through addPostOperation and postOperationsDispatcher.post,
        // including the pages-state restore and the first-tool focus.
        postOperationsDispatcher.dispatchAll()
        // Late subscribers also get this value, because the subject replays it.
        onPageLoadedReplaySubject.onNext(true)

        pagesComponentController.buildPagesPreviews(viewModel, true)

        // When the owner signs their own document, the signature tool is selected after a 1000 ms
        // delay.
        intent.getBundleExtra(EDITOR_ADDITIONAL_BUNDLE_KEY)?.let {
            if (it.getBoolean(IS_SIGNING_BY_OWNER_MODE)) {
                Handler(Looper.getMainLooper()).postDelayed(
                    { barsController.selectToolbarItem(ToolType.TOOL_SIGN) }, 1000
                )
            }
        }

        // When a tool id was restored or recorded for the touch dialog, it is made current again
        // on a later main-thread pass.
        if (currentToolId != null) {
            Handler(Looper.getMainLooper()).post {
                pagesComponentController.currentOverlayView?.setCurrentToolById(currentToolId!!)
            }
        }
    }

    override fun onFillableToolUnfocused() {
        viewModel.validateDocumentFieldsOnToolUnfocused()
    }

    override fun onPagesPreviewsShown() {
        trackEventOnEditorPagesClick()
    }

    override val isEditorHintWasShown: Boolean
        get() = barsController.isHintShown()

    fun onHelpButton(v: View) {
        trackEventOnHelpClicked()
        if (isOnline) {
            onOpenedOtherActivity = true
            (application as EditorInterface).openHelp(this)
        } else {
            showOfflineDialog(
                getString(com.dratavo.common_uses.R.string.offline_help_message),
                723
            )
        }
    }

    override fun onLineDirectionChanged(direction: String) {
        currentToolbarItem?.setDirection(direction, this)
    }

    /**
     * Returning false leaves the long click unconsumed, so other handlers still see it.
     */
    override fun onLongClick(view: View?): Boolean {
        pagesComponentController.onLongClick(view)
        return false
    }

    /**
     * The base handler runs first. 131 closes the editor through finishAffinity; 120 finishes only
     * this activity; 140 refreshes the bars when a fillable tool is focused; 143 and 2354 cancel
     * the result and save a draft.
     */
    override fun onNegativeClick(dialogId: Int) {
        super.onNegativeClick(dialogId)

        if (dialogId == 131) {
            closeEditorFromOffline()
        } else if (dialogId == 120) {
            finish()
        } else if (dialogId == 140 && getFocusedTool() != null && getFocusedTool()!!.isFillable) {
            updateBars(getFocusedTool()!!)
        } else if (dialogId == 143 || dialogId == 2354) {
            setResult(Activity.RESULT_CANCELED)
            saveDraft()
        }
    }

    /**
     * The recipient strip is rebuilt for the new launch. This activity's intent is not replaced
     * here, so later reads of intent still return the original launch intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        updateToS2SDesign()
        intent?.let {
            // Only the presence of the key matters, not its value.
            if (it.hasExtra(ACTION_CLOSE_KEY)) {
                viewModel.removeProjectFromDBAndClose()
            }
        }
    }

    fun onNextFillableTool(v: View) {
        trackEventOnNextFillableTool()
        pagesComponentController.nextTool()
    }

    override fun onOpen(mode: Int) {
        barsController.onOpen(mode)
    }

    /**
     * Paired with onResume: the session holder refers to this activity only while it is resumed.
     */
    override fun onPause() {
        super.onPause()
        pagesComponentController.hideToast()
        EditorSession.activityHolder.attach(null)
    }

    override fun onPostResume() {
        super.onPostResume()
    }

    fun onPreviousFillableTool(v: View) {
        trackEventOnPreviousFillableTool()
        pagesComponentController.previousTool()
    }

    /**
     * Runs after onCreate, so viewModel already exists here. The tool id comes back from the JSON
     * that onSaveInstanceState wrote with Gson. A missing action id falls back to "".
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        if (savedInstanceState.containsKey(toolIdKey)) {
            val toolIdJson = savedInstanceState.getString(toolIdKey)
            // Gson rebuilds the ElementId from its JSON fields.
            currentToolId = Gson().fromJson(toolIdJson, ElementId::class.java)
        }
        // Falls back to "" when nothing was saved.
        doneActionId = savedInstanceState.getString(CHOICE_ACTION_ID_KEY, "")
        viewModel.restoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        EditorSession.activityHolder.attach(this)
    }

    /**
     * Saves the focus flag, the chosen action id, the model's state together with the pages
     * controller's saved state, and the id of a tool to reselect.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(TOOL_FOCUSED_KEY, isToolWasFocused)
        outState.putString(CHOICE_ACTION_ID_KEY, doneActionId)
        viewModel.saveInstanceState(pagesComponentController.getSavedState(), outState)

        // The current tool's element is saved only when currentToolId is also set. In every other
        // case currentToolId itself is used, and nothing is saved when it is null.
        var toolId = getCurrentTool()?.properties?.element
        if (toolId == null || currentToolId == null) {
            toolId = currentToolId
        } else {
            toolId = getCurrentTool()?.properties?.element
        }
        // The id goes in as JSON so onRestoreInstanceState can rebuild it with Gson.
        if (toolId != null) {
            outState.putString(toolIdKey, Gson().toJson(toolId))
        }
        // The base call comes last, after all of this class's own keys are in the bundle.
        super.onSaveInstanceState(outState)
    }

    open fun onShowLogin() {}

    override fun onTextSelected(text: String?, isSelected: Boolean) {
        pagesComponentController.onTextSelected(text, isSelected)
    }

    override fun onToolbarAnimationEnd() {
        barsController.refreshToolbar()
    }

    override fun onToolbarAnimationStart() {
    }

    fun onToolbarItemSelected(v: View) {
        barsController.onToolbarItemSelected(v)
    }

    fun openPageList(v: View) {
        pagesComponentController.buildPagesPreviews(viewModel)
        pagesComponentController.showPagesPreviews()
    }

    override fun previousPage() {
        pagesComponentController.previousPage()
    }

    override fun provideCurrentTool(): BaseTool? {
        return pagesComponentController.currentOverlayView?.currentTool
    }

    override fun provideTools(): List<BaseTool> {
        return viewModel.tools
    }

    /**
     * Adds the client id, the project id and whether more than fillable tools are available.
     */
    fun putExtrasToHelp(intent: Intent) {
        intent.putExtra("client_id_key", clientId)
        // A null projectId becomes the text "null".
        intent.putExtra("project_id_key", projectId.toString())
        // Inverted: true when not only fillable tools are available.
        intent.putExtra("fillable_help_key", !viewModel.isOnlyFillableToolAvailable)
    }

    /**
     * Like saveAndClose, but the bundle may be null, doneActionId is left unchanged, no mode is
     * passed, and no hook is called. It does not call finish itself.
     */
    protected fun saveDoneDialogClickActionAndFinish(actionBundle: Bundle?) {
        val data = Intent()
        data.putExtra("EDITOR_ACTION", actionBundle)
        data.putExtra(Intent.EXTRA_UID, arrayOf(projectId!!))

        data.putExtra(PROJECT_JSON, projectJson)
        data.putExtra(EDITOR_ADDITIONAL_BUNDLE_KEY, intent.getBundleExtra(EDITOR_ADDITIONAL_BUNDLE_KEY))
        setResult(Activity.RESULT_OK, data)
        // Disconnects and saves with no mode.
        viewModel.disconnectAndSave()
    }

    open fun saveDraft() {
        viewModel.disconnectAndSave()
    }

    override fun scrollToPageAndFocusTool(tool: BaseTool) {
        pagesComponentController.goToTool(tool)
    }

    fun searchMode(v: View) {
    }

    override fun selectToolbarItemForTool(tool: BaseTool) {
        barsController.selectToolbarItemForTool(tool)
    }

    open fun sendOperation(message: NewMessage) {
        viewModel.sendTextMessage(message)
    }

    override fun sendTool(tool: BaseTool?) {
        viewModel.sendTool(tool)
    }

    override fun sendTools(tools: List<BaseTool>) {
        viewModel.sendTools(tools)
    }

    protected fun setConnectedRelativeLayout(connectedRelativeLayout: RelativeLayout?) {
        this.connectedRelativeLayout = connectedRelativeLayout
    }

    protected fun setConstructorButton(constructorButton: View?) {
        this.constructorButton = constructorButton
    }

    /**
     * No-op while there is no current page layout.
     */
    override fun setCurrentZoom(scale: Float, redrawBitmap: Boolean) {
        pagesComponentController.currentPagelayout?.setZoom(scale, redrawBitmap)
    }

    protected fun setDoneActionId(doneActionId: String) {
        this.doneActionId = doneActionId
    }

    fun setEditorReady(editorReady: Boolean) {
        isEditorReady = editorReady
    }

    protected fun setOfflineModeRelativeLayout(offlineModeRelativeLayout: RelativeLayout?) {
        this.offlineModeRelativeLayout = offlineModeRelativeLayout
    }

    protected fun setOnlineAvailableTextView(onlineAvailableTextView: TextView?) {
        this.onlineAvailableTextView = onlineAvailableTextView
    }

    protected fun setProjectJson(projectJson: String?) {
        this.projectJson = projectJson
    }

    protected fun setTryConnectTextView(tryConnectTextView: TextView?) {
        this.tryConnectTextView = tryConnectTextView
    }

    /**
     * The base editor returns false; subclasses override to change it.
     */
    open fun shouldAttachTools() = false

    /**
     * Throws when the layout was never found or set. Unlike setConnectedVisibility, it does not
     * hide the offline banner.
     */
    fun showConnectedLayout() {
        connectedRelativeLayout!!.visibility = View.VISIBLE
    }

    /**
     * Empty here; showEditorDoneDialogRegular calls it with EDITOR_DONE_DIALOG_TAG, so the regular
     * done dialog exists only in subclasses that override it.
     */
    protected open fun showDoneDialogRegular(s: String?) {}

    /**
     * Shows [message] in the error dialog; an empty message shows the contact-support dialog.
     */
    open fun showCustomDialog(message: String) {
        DialogUtils.showErrorMessage(supportFragmentManager, this, message)
    }

    override fun showEditFillableToolDialog(focusedTool: BaseTool, event: MotionEvent?) {
        // fillToolWithSettings makes it current again for the dialog's save, as picking a
        // recipient in the dialog redraws the pages and takes the focus from it
        currentToolId = focusedTool.properties.element
        // The dialog is built from the focused tool and the touch event, which may be null.
        val newInstance = ValidatorDialogs.createTouchDialog(this, focusedTool, event)
        showFragment(newInstance)
    }

    protected open fun showEditorDoneDialogS2S() {
        DialogUtils.showS2SSavedDialog(supportFragmentManager, this)
    }

    protected fun showRearrangePages() {
        pagesComponentController.rearrangePagesVisibility(View.VISIBLE)
    }

    fun showSpellPopup(v: View) {
    }

    override fun showToolPropertyTutorialDialog(tutorialString: String) {
        showFragment(ValidatorDialogs.createMessageDialog(tutorialString))
    }

    // A saved order (RESULT_OK) redraws the pages and their previews in the new order.
    private val rearrangeActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) pagesComponentController.refreshEditorAfterRearrange()
        }

    // The screen gets the editor's extras: its user and project (setCommonArgumentsForEditorIntent).
    open fun startRearrangeActivity() {
        rearrangeActivityResult.launch(Intent(this, com.dratavo.rearrange.EditorRearrangePagesActivity::class.java).putExtras(intent))
    }

    /**
     * Registers every model observer, so a subclass overriding this must call it or repeat these
     * registrations. All LiveData observers are tied to this activity's lifecycle.
     */
    open fun subscribeToData() {
        viewModel.errorLiveData.observe(this) { this.showCustomDialog(it) }
        viewModel.showLoginActivity.observe(this) { this.onShowLogin() }
        viewModel.finishActivityLiveData.observe(this) { handleFinishActivity(it) }
        // The empty message makes showCustomDialog show the contact-support dialog.
        viewModel.showContactSupportDialogLiveData.observe(this) { showCustomDialog("") }
        viewModel.doneDialogLiveData.observe(this, ::onDoneDialog)
        viewModel.initEditorLiveData.observe(this, ::initEditor)
        // A restored pages state is not applied at once; it is queued under key 1 until
        // onEditorReady runs the queue.
        viewModel.pagesComponentStateLiveData.observe(this, { state ->
            postOperationsDispatcher.post(1) {
                pagesComponentController.restoreState(state, viewModel)
            }
        })
        // Each new state is handled in order: keep the old state, store the new one, report
        // internet, update the banners, then update tool and tab availability and the send label.
        // The old state is read first so that handleOfflineHeaders can detect the CONNECTING to
        // ONLINE change.
        viewModel.editorConnectionStateBehaviorSubject.subscribe(object : SimpleObserver<ConnectionState>() {
            override fun onNext(newState: ConnectionState) {
                // Read before setConnectionState overwrites it.
                val previousState = getConnectionState()
                setConnectionState(newState)
                checkIsOnline()
                handleOfflineHeaders(previousState)
                handleOfflineToolsStatus()
                handleOfflineSendButtonStatus()
            }
        })

        // The pair's first part builds the dialog from its second part. The fragment is tagged
        // with the Pair class's name.
        viewModel.toolsContentDialogTypeLiveData.observe(this) { pair ->
            supportFragmentManager.beginTransaction()
                .add(pair.first.createDialog(this, pair.second), pair.javaClass.name)
                .commit()
        }

        // A save-signature request closes with RESULT_OK through closeConnection.
        viewModel.saveSignatureRequestLiveData.observe(this) {
            setResult(Activity.RESULT_OK)
            closeConnection()
        }

        viewModel.undoRedoState.observe(this) { state ->
            onUndoRedoStateChanged(state)
        }
    }

    /**
     * Only the two S2S mode strings open another screen, and the activity stays open then. Any
     * other value, including null, runs the onEditorClosed hook and finishes.
     */
    private fun handleFinishActivity(params: Any?) {
        // Review-and-send receives the project JSON.
        if (params is String && params == S2S_REVIEW_AND_SEND_MODE) {
            (application as EditorInterface).openReviewAndSend(this, projectJson)
        } else if (params is String && params == S2S_MANAGE_SIGNERS_MODE) {
            (application as EditorInterface).openManageSigners(
                this,
                projectJson,
                (EditorSession.rolesController.roles as Iterable<Role>)
                    .associate { it.roleId to it.fields.size })
        } else {
            // The hook runs before finish, while the activity is still alive.
            onEditorClosed()
            finish()
        }
    }

    open fun trackEditorAction(action: String?, label: String?) {}

    open fun trackEditorActionFromDeeplink(action: String?, label: String?) {}

    override fun trackEvent(eventKey: String, bundle: Bundle?) {
        viewModel.trackEvent(eventKey, bundle)
    }

    protected open fun trackOffline(hasInternet: Boolean) {}

    override fun updateBars(focusedTool: BaseTool, z: Boolean) {
        barsController.updateBars(focusedTool, z)
    }

    override fun showTextBars() {
        barsController.showTextBars()
    }

    override fun hideTextBars() {
        barsController.hideTextBars()
    }

    /**
     * Copies the given tool's properties into the overlay's current tool. Any exception is logged
     * and swallowed, so a failed copy leaves the current tool unchanged.
     */
    override fun updateCurrentToolWithTool(tool: BaseTool) {
        try {
            // No-op when there is no overlay or no current tool.
            pagesComponentController.currentOverlayView?.currentTool?.copyContent(tool.properties)
        } catch (e: Exception) {
            DensityUtils.logException(e)
        }
    }

    override fun updateNextPrevToolButtons(z: Boolean, z1: Boolean) {
        barsController.updateNextPrevToolButtons(z, z1)
    }

    // Calls onEditorReady once every expected component has reported that it is ready
    inner class EditorReadyCounter : ComponentObserver {
        /**
         * Never reset, so onEditorReady fires only on the call that brings the count to exactly 2.
         * Later calls push it past 2 and do nothing.
         */
        private var readyCount = 0
        private val expectedCount = 2

        override fun onComponentReady() {
            // Each build in initEditor that receives this observer can report once.
            readyCount++
            if (readyCount == expectedCount) {
                onEditorReady()
            }
        }
    }

    private fun trackEventOnEditorPagesClick() {
        trackEditorAction("editor_pages_clicks", null)
        trackEditorAction("editor_event", "pages")
        amplitudeManager.logEvent("Editor Pages Clicked")
    }

    private fun trackEventOnHelpClicked() {
        trackEditorAction("editor_event", "help")
        amplitudeManager.logEvent("Help Opened")
    }

    private fun trackEventOnNextFillableTool() {
        trackEditorAction("editor_event", "next_fillable_tool")
        amplitudeManager.logEvent("Next Field Btn Clicked")
    }

    private fun trackEventOnPreviousFillableTool() {
        trackEditorAction("editor_event", "previous_fillable_tool")
        amplitudeManager.logEvent("Previous Field Btn Clicked")
    }

    /**
     * Sets light status and navigation bars, builds the Filling and Constructor tabs with their
     * selection styling, and makes the keyboard tools container follow the on-screen keyboard.
     */
    private fun updateToEditorRedesign() {
        // Above Q, the window insets controller sets both light-bar flags; older versions set the
        // equivalent system UI flags on the decor view.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            val windowInsetsController: WindowInsetsController? =
                window.insetsController
            windowInsetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            )
        } else {
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        }

        // Without the tab layout in this layout, no tabs are built.
        val tabLayout = findViewById<TabLayout>(R.id.editorModeTabs)
        // The first tab added to an empty TabLayout becomes selected. The listener is added only
        // afterwards, so the start-up selection neither sets the editor state nor applies the
        // selected background.
        tabLayout?.let { tab ->
            tab.newTab().also {
                it.setText(R.string.tab_filling_title)
                it.setCustomView(R.layout.item_tab_filling)
                tabLayout.addTab(it)
            }

            tabLayout.newTab().also {
                it.setText(R.string.tab_constructor_title)
                it.setCustomView(R.layout.item_tab_constructor)
                it.customView?.setBackgroundColor(
                    ContextCompat.getColor(
                        this@EditorActivityV2,
                        R.color.tab_background
                    )
                )

                tabLayout.addTab(it)
            }

            // Position 1 switches the model to Constructor and position 0 to Filling, each with
            // its own selected background. Unselecting restores the plain background and the
            // unselected text color.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    tab.customView?.setBackgroundColor(
                        ContextCompat.getColor(
                            this@EditorActivityV2,
                            R.color.tab_background
                        )
                    )
                    tab.customView?.let { container ->
                        val tv = container.findViewById<TextView>(android.R.id.text1)
                        tv?.setTextColor(
                            ContextCompat.getColor(this@EditorActivityV2, R.color.tab_text_unselected)
                        )
                    }
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Position 1 is the Constructor tab added above; any other position is treated
                    // as Filling.
                    if (tab.position == 1) {
                        viewModel.setEditorState(FormMode.Constructor)
                        tab.customView?.setBackgroundResource(
                            com.dratavo.common_uses.R.drawable.bg_tab_constructor_selected
                        )
                    } else {
                        viewModel.setEditorState(FormMode.Filling)
                        tab.customView?.setBackgroundResource(
                            com.dratavo.common_uses.R.drawable.bg_tab_filling_selected
                        )
                        amplitudeManager.logEvent("Editor ToolBar Opened")
                    }
                    tab.customView?.let {
                        val tv = it.findViewById<TextView>(android.R.id.text1)
                        tv?.setTextColor(
                            ContextCompat.getColor(this@EditorActivityV2, R.color.tab_text_selected)
                        )
                    }
                }
            })
        }

        // The keyboard tools container and the shadow above the toolbar settings respond to
        // keyboard visibility.
        val guidelineUp = findViewById<FrameLayout>(R.id.keyboardToolsContainer)
        val topFrame = findViewById<View>(R.id.toolbarToolSettingsShadow)

        var isKeyboardVisible = false
        val rootView = window.decorView
        // Records whether the keyboard (IME) is visible for the animation callback. It also shows
        // the shadow only while the keyboard is up and switches the keyboard state icon. The
        // bottom margin is reset to 0 here; onProgress then moves it.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            // The visibility flag is already updated when the container is missing; only the view
            // changes are skipped.
            guidelineUp ?: return@setOnApplyWindowInsetsListener insets
            val buttonNext = findViewById<ImageView>(R.id.keyboardStateIcon)
            topFrame.visibility = if (isKeyboardVisible) View.VISIBLE else View.GONE
            // The insets are returned unchanged in both branches, so this listener consumes
            // nothing.
            if (isKeyboardVisible) {
                (guidelineUp.layoutParams as? FrameLayout.LayoutParams)?.bottomMargin = 0
                buttonNext?.setImageResource(R.drawable.ic_keyboard_shown)
            } else {
                buttonNext?.setImageResource(R.drawable.ic_keyboard_hidden)
            }
            insets
        }

        // DISPATCH_MODE_STOP keeps the insets animation from being dispatched to the root's child
        // views.
        ViewCompat.setWindowInsetsAnimationCallback(
            rootView,
            object :
                WindowInsetsAnimationCompat.Callback(
                    WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP
                ) {
                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnims: List<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat {
                    guidelineUp ?: return insets
                    // On each animation frame, while the keyboard is visible, the container's
                    // bottom margin follows the keyboard inset's bottom; otherwise it stays at 0.
                    if (isKeyboardVisible) {
                        (guidelineUp.layoutParams as? FrameLayout.LayoutParams)?.bottomMargin =
                            insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    } else {
                        (guidelineUp.layoutParams as? FrameLayout.LayoutParams)?.bottomMargin = 0
                    }
                    return insets
                }
            })
    }

    /**
     * Only used when roles can be assigned. It forces Constructor mode, clears focus after 300 ms,
     * and rebuilds the recipient strip from scratch. Removing all views first means a repeated
     * call, as from onNewIntent, does not duplicate items.
     */
    internal fun updateToS2SDesign() {
        // Without role assignment, the editor state and the strip are left untouched.
        if (!viewModel.isRolesAssigningAvailable) return
        val roles = viewModel.roles
        pagesComponentController.notifyAdapterDataSetChanged()
        // Set directly on the model, bypassing the tab listener.
        viewModel.setEditorState(FormMode.Constructor)
        // Delayed so that focus is cleared after the adapter refresh and state change above have
        // been processed.
        Handler(Looper.getMainLooper()).postDelayed({ clearFocus() }, 300)
        // Clears the previous strip so the items below are not added twice.
        containerS2S?.removeAllViews()

        val s2sDefault = RecipientItemView(this, null)
        val roleName = s2sDefault.resources.getString(R.string.recipients_edit_title)
        s2sDefault.bind(
            Role("", "#81919D", roleName, emptyList())
        ) {
            closeS2SEditor(S2S_MANAGE_SIGNERS_MODE)
        }
        s2sDefault.setChecked(false)
        containerS2S?.let {
            val delimiter = View(this)
            // The delimiter is 1 dp wide and 32 dp tall, with 8 dp margins on both sides.
            val w = DensityUtils.dpToPx(1, delimiter.context)
            val h = DensityUtils.dpToPx(32, delimiter.context)
            delimiter.layoutParams = LinearLayout.LayoutParams(w, h)
            val layoutParams = delimiter.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginStart = DensityUtils.dpToPx(8, delimiter.context)
            layoutParams.marginEnd = DensityUtils.dpToPx(8, delimiter.context)
            delimiter.layoutParams = layoutParams
            delimiter.setBackgroundColor(
                ContextCompat.getColor(
                    delimiter.context,
                    R.color.tab_background
                )
            )
            it.addView(delimiter)
        }
        // The edit-recipients item follows the delimiter. It is a plain Role with an empty id, and
        // clicking it closes the editor toward manage-signers.
        containerS2S?.addView(s2sDefault)

        // Each role is inserted at the front, so the reversed iteration keeps the original order
        for (role in roles.reversed()) {
            // Clicking a role unchecks every RecipientItemView in the strip, including the edit
            // item, checks this one, selects the role in the session and tints the toolbar with
            // its color.
            val roleV = RecipientItemView(this, null)
            // Each role item gets this click handling.
            roleV.bind(role) {
                containerS2S?.children?.forEach { item ->
                    if (item is RecipientItemView) item.setChecked(false)
                }
                roleV.setChecked(true)
                EditorSession.rolesController.selectRole(it)
                barsController.setRoleColor(it.color)
            }

            // A role already marked selected starts checked and tints the toolbar. If several are
            // marked, the last one processed, the earliest in the list, sets the color.
            roleV.setChecked(role.isSelected)
            if (role.isSelected) barsController.setRoleColor(role.color)
            // Inserting at index 0 puts the roles before the delimiter. For roles A, B, C the
            // strip reads A, B, C, delimiter, edit item.
            containerS2S?.addView(roleV, 0)
        }
        // The strip wraps its content in width and fills its parent's height.
        val containerLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        containerS2S?.layoutParams = containerLayoutParams.apply {
            // With more than three roles, the strip starts at the leading edge; otherwise it is
            // centered. For example, 4 roles give START and 3 give CENTER_HORIZONTAL.
            gravity = if (roles.size > 3) {
                Gravity.START
            } else {
                Gravity.CENTER_HORIZONTAL
            }
        }
    }
    override fun validateFormulaVariable(name: String) : Boolean {
        return viewModel.getDocument().isFormulaVariableValid(name)
    }

    /**
     * With no current tool, the name is accepted.
     */
    override fun validateToolName(name: String): Boolean {
        // Otherwise the document decides whether this tool may take the name.
        val tool = pagesComponentController.currentOverlayView?.currentTool ?: return true
        return viewModel.getDocument().canUseToolName(tool, name)
    }
}
