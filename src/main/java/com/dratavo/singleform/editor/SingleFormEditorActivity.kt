/*
 * Runs a single-form editor screen that offers start over, print or email when editing is done,
 * and reflects connection changes in an offline/online banner. Print and email first go through
 * SingleFormEditorViewModel. The activity records the choice in exportAction, and when
 * continueExportLiveData emits, onExportContinue either opens the email screen or runs
 * startExportFlow. That flow has FormApi create the project PDF and downloads it into the download
 * directory, pushing percentages to the loading indicator as it goes, then opens the print dialog.
 * exportAction is kept in the saved instance state, so the choice survives recreation.
 */
package com.dratavo.singleform.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.base.CustomDialog
import app.base.DialogUtils
import app.bottommenu.BottomMenuCallbacks
import app.provider.AppServices
import app.scheduler.AndroidSchedulers
import analytics.AnalyticsTracker
import app.mode.ConnectionState
import resources.StringRes
import resources.ViewIds
import com.google.android.material.tabs.TabLayout
import com.dratavo.common_uses.DensityUtils
import com.dratavo.common_uses.EditorInterface
import com.dratavo.common_uses.ExternalAppLauncher
import com.dratavo.common_uses.StringResourceIds
import com.dratavo.editor.activity.EditorActivityV2
import com.dratavo.editor.activity.EditorView2
import com.dratavo.editor.activity.EditorViewModelFactory
import com.dratavo.singleform.ActionsActivity
import com.dratavo.singleform.email.EmailFormActivity
import com.dratavo.singleform.print.PrintDialogKitKatActivity
import retrofit2.Response
import strings.StringIds
import io.reactivex.subjects.PublishSubject
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

internal open class SingleFormEditorActivity : EditorActivityV2(), BottomMenuCallbacks {

    /**
     * Which export is waiting for continueExportLiveData: 11 for print, 12 for email, -1 once
     * handled. It is 0 until the first choice, and onExportContinue ignores 0.
     */
    private var exportAction = 0

    /**
     * Set when an email export starts and cleared in onExportContinue; print has the matching flag
     * below.
     */
    private var emailExportPending = false

    private var printExportPending = false
    /**
     * Set in onCreate. The track calls use !!, so they need onCreate to have run first.
     */
    private var analytics: AnalyticsTracker? = null

    override fun shouldAttachTools() = false

    override fun initViewModel(savedInstanceState: Bundle?): EditorView2 {
        // The project id is the first entry of the EXTRA_UID string array; a missing array throws
        // on the !!.
        val singleFormIds = intent.getStringArrayExtra(Intent.EXTRA_UID)
        projectId = singleFormIds!![0]
        clientId = intent.getStringExtra("CLIENT_ID_KEY")
        // Built through EditorViewModelFactory with the project id and systemId. Later code casts
        // viewModel to SingleFormEditorViewModel for the export actions.
        return ViewModelProvider(
            this,
            EditorViewModelFactory(this, savedInstanceState, projectId!!, systemId)
        )[SingleFormRestEditorViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation, the counter is reset to 0 and any loading indicator left from before is
        // dismissed.
        if (savedInstanceState != null) {
            saveCounter(0)
            dismissLoading()
        }

        analytics = AnalyticsTracker.getInstance(this)
        // Tabs and the list are hidden in this editor; the safe calls skip layouts that lack these
        // views.
        findViewById<TabLayout>(ViewIds.tabLayout)?.run { visibility = View.GONE }
        findViewById<RecyclerView>(ViewIds.recyclerView)?.run { visibility = View.GONE }
    }

    override fun onEditDone() {
        analytics!!.track("tax_choice_clicks", "back_to_catalogue")
        // Dialog id 111 is the one onClickPositive checks before running disconnectAndSave, so the
        // two values must stay in step.
        DialogUtils.showDialog(
            supportFragmentManager,
            CustomDialog.createDialogWithNegativeFlag(
                111,
                getString(StringRes.exitDialogTitle),
                getString(StringIds.exitDialogMessage),
                getString(StringIds.exitDialogPositive),
                getString(StringRes.exitDialogNegative), true
            ),
            "exitFromEditorDialog"
        )
    }

    override fun onClickPositive(data: Any?, id: Int) {
        super.onClickPositive(data, id)

        // Only the exit dialog from onEditDone saves and disconnects; other dialog ids are left to
        // the superclass.
        if (id == 111) {
            viewModel.disconnectAndSave()
        }
    }

    override fun onNetworkAttach(isOffline: Boolean) {
        super.onNetworkAttach(isOffline)
        // Only going offline is handled here; coming back online is left to the base class.
        if (isOffline) {
            onConnectionLost()
        }
    }

    /**
     * The regular done dialog is the action picker, whose choice comes back as request 100.
     */
    override fun showDoneDialogRegular(s: String?) {
        startActivityForResult(Intent(this, ActionsActivity::class.java), 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 100 is the action picker opened by showDoneDialogRegular; a cancelled picker
        // does nothing.
        if (requestCode == 100) {
            when (resultCode) {
                Activity.RESULT_CANCELED -> {
                }
                Activity.RESULT_OK -> {
                    // The chosen action comes back in the "action" extra and defaults to 0. A
                    // value that matches none of the three branches is ignored.
                    val action = data!!.getIntExtra("action", 0)

                    when (action) {
                        ViewIds.actionStartOver ->
                            (viewModel as SingleFormEditorViewModel)
                                .onChooseStartOver(this@SingleFormEditorActivity)
                        ViewIds.actionPrint -> {
                            // The choice is recorded before onPrint, so onExportContinue takes the
                            // print branch when continueExportLiveData emits.
                            printExportPending = true
                            exportAction = 11
                            (viewModel as SingleFormEditorViewModel)
                                .onPrint()
                        }
                        ViewIds.actionEmail -> {
                            // Same ordering as print: exportAction must be 12 before onEmail is
                            // called, or onExportContinue will not open the email screen.
                            emailExportPending = true
                            exportAction = 12
                            (viewModel as SingleFormEditorViewModel)
                                .onEmail()
                        }
                    }
                }
            }
        }
    }

    /**
     * The bottom menu callback onDelete; in this editor that action prints the form.
     */
    override fun onDelete() {
        // Bottom-menu print makes the same state changes as choosing print in the action picker.
        analytics!!.track("tax_choice_clicks", "print")
        printExportPending = true
        exportAction = 11
        (viewModel as SingleFormEditorViewModel).onPrint()
    }

    override fun subscribeToData() {
        super.subscribeToData()
        (viewModel as SingleFormEditorViewModel).continueExportLiveData.observe(this) {
            onExportContinue(it)
        }
    }

    fun onExportContinue(path: String?) {
        // The emitted path is not used; the branch depends only on exportAction.
        when (exportAction) {
            12 -> {
                emailExportPending = false
                // The email screen gets the project id from the stored login response and the file
                // name from the launching intent's "fileName" extra.
                val loginResponse = AppServices.getDatabase().loginResponse!!
                EmailFormActivity.start(
                    this,
                    loginResponse.project_id,
                    intent.getStringExtra("fileName")
                )
            }
            11 -> {
                printExportPending = false
                // Print regenerates and downloads the PDF before the print dialog is shown.
                startExportFlow(this)
            }
        }

        // -1 matches neither branch, so a further emission does nothing until print or email sets
        // exportAction again.
        exportAction = -1
    }

    fun startExportFlow(context: Context) {
        // saveDownloadedFile pushes download progress in from the io thread, and it is read on the
        // main thread.
        val progressController = PublishSubject.create<Int>()

        // Only odd percentages reach the loading text: emissions 1, 2 and 3 show "1%" and "3%",
        // and 2 is dropped.
        val progressDisposable = progressController
            .observeOn(AndroidSchedulers.mainThread())
            .filter(IS_ODD_LAMBDA).map(PERCENT_LABEL_LAMBDA)
            .subscribe { publishLoadingProgress(it) }

        val service = AppServices.getInstance(this).imageService

        val projectFetch = ProjectFetchFunction(service)
        val resultFetch = ResultFetchFunction(service)

        // The chain runs from the stored session to its login response, then to createProjectPdf
        // for its project id, then to downloadForm for the returned result. Each response is saved
        // as .tmp_orig.pdf and opens the print dialog. Network and file work run on the io
        // scheduler, and results and errors come back on the main thread.
        val disposable =
            Single.just(AppServices.getDatabase())
                .map(LoginResponseExtractor)
                .flatMap(projectFetch)
                .flatMapObservable(resultFetch)
                .map { response: Response<ResponseBody> ->
                    saveDownloadedFile(response, ".tmp_orig.pdf", context, progressController)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doFinally {
                    // doFinally runs after success, error or disposal, so the loading indicator is
                    // cleared and the progress subscription released in each case.
                    dismissLoading()
                    progressDisposable.dispose()
                }
                .subscribe(
                    this::launchPrintDialog,
                    { throwable: Throwable ->
                        (viewModel as SingleFormEditorViewModel).processError(throwable)
                        // A failed create, download or save goes to processError and is then
                        // reported as a print failure.
                        viewModel.onPrintFail(context)
                    }
                )

        // Kept in the activity's composite disposable so the chain can be disposed along with it.
        getCompositeDisposable().add(disposable)
    }

    fun launchPrintDialog(document: File) {
        val intent = PrintDialogKitKatActivity.createIntent(this, document)
        // Request code 2 is used for the print dialog; onActivityResult here acts only on 100.
        startActivityForResult(intent, 2)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only exportAction is saved; the two pending flags start as false again after recreation.
        outState.putInt("exportAction", exportAction)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the pending export choice, so a later continueExportLiveData emission still
        // takes the right branch. A bundle without the key gives 0.
        exportAction = savedInstanceState.getInt("exportAction")
    }

    override fun onShare() {
        // Bottom-menu share runs the same email export as the action picker's email choice.
        analytics!!.track("tax_choice_clicks", "email")
        emailExportPending = true
        exportAction = 12
        (viewModel as SingleFormEditorViewModel).onEmail()
    }

    override fun onRename() {
        analytics!!.track("tax_choice_clicks", "signNow")
        // Opens another installed app by package name, passing the openAppText string to
        // ExternalAppLauncher.
        ExternalAppLauncher.openApp(this, "com.signnow.android", getString(StringIds.openAppText))
    }

    override fun onDuplicate() {
        analytics!!.track("tax_choice_clicks", "drataVo")
        // Opens the external app with package com.dratavo.
        ExternalAppLauncher.openApp(this, "com.dratavo", getString(StringIds.openAppText))
    }

    override fun handleOfflineHeaders(previousState: ConnectionState) {
        super.handleOfflineHeaders(previousState)
        // An OFFLINE state always shows the offline layout; states other than ONLINE and OFFLINE
        // change nothing.
        if (getConnectionState() == ConnectionState.ONLINE) {
            // Only show the "connected" banner when the state actually changed
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
                && getConnectionState() != previousState
            ) {
                // The CREATED check keeps the banner from showing before the activity has been
                // created.
                showOnlineState()
            }
        } else if (getConnectionState() == ConnectionState.OFFLINE) {
            showOfflineState()
        }
    }

    override fun onConnectionSuccess() {
        // The view model, the application-wide online flag and the banner are updated together.
        // The application must implement EditorInterface, or the cast throws.
        viewModel.setEditorConnectionState(ConnectionState.ONLINE)
        (application as EditorInterface).setOnline(true)
        showOnlineState()
    }

    override fun onConnectionLost() {
        // Mirror of onConnectionSuccess for going offline; onNetworkAttach also calls it when the
        // activity attaches while offline.
        viewModel.setEditorConnectionState(ConnectionState.OFFLINE)
        (application as EditorInterface).setOnline(false)
        showOfflineState()
    }

    private fun showOfflineState() {
        // The online-available text view is reused to show the offline message, while the
        // connected banner and retry text are hidden.
        getOfflineModeRelativeLayout()?.visibility = View.VISIBLE
        getTryConnectTextView()?.visibility = View.GONE
        getOnlineAvailableTextView()?.visibility = View.VISIBLE
        getOnlineAvailableTextView()?.text = getString(StringResourceIds.offlineModeText)
        getConnectedRelativeLayout()?.visibility = View.GONE
    }

    private fun showOnlineState() {
        getOnlineAvailableTextView()?.visibility = View.GONE
        getOfflineModeRelativeLayout()?.visibility = View.GONE
        getConnectedRelativeLayout()?.visibility = View.VISIBLE
        // The connected banner hides itself 3000 ms later; each call posts another hide.
        getConnectedRelativeLayout()?.postDelayed(
            { getConnectedRelativeLayout()?.visibility = View.GONE },
            3000L
        )
    }

    /**
     * Writes the response body to fileName in the download directory, replacing any existing file,
     * and returns a File for that path.
     */
    private fun saveDownloadedFile(
        response: Response<ResponseBody>,
        fileName: String,
        context: Context,
        controller: PublishSubject<Int>?
    ): File {
        return try {
            var outputFile: File
            val body = response.body()
            val lenghtOfFile = response.headers().get("Content-Length")
            // A missing or empty Content-Length gives length 0. Lengths of 0 or 1 skip progress
            // reporting entirely.
            val length = if (!TextUtils.isEmpty(lenghtOfFile)) Integer.valueOf(lenghtOfFile!!) else 0
            val input = BufferedInputStream(body!!.byteStream())
            outputFile = File(DensityUtils.getDownloadDir(context), fileName)
            if (outputFile.exists()) {
                outputFile.delete()
            }
            // The download directory is created if needed before the output stream is opened.
            if (!DensityUtils.getDownloadDir(context)!!.exists()) {
                DensityUtils.getDownloadDir(context)!!.mkdirs()
            }
            val output = BufferedOutputStream(
                FileOutputStream(
                    outputFile
                )
            )
            // total starts at 1 and is raised before each percentage. With Content-Length 200, the
            // first byte gives total 2 and progress 1, which is emitted. The second byte gives 3,
            // still 1, and nothing is emitted. The third gives 4 and progress 2.
            var total: Long = 1
            var count: Int
            var lastProgress = 0
            // Copies byte by byte, reporting each new whole percentage to the controller
            while (input.read().also { count = it } != -1) {
                output.write(count)
                if (length > 1) {
                    total += 1
                    val progress = (total.toFloat() / length.toFloat() * 100).toInt()
                    if (lastProgress < progress) {
                        controller?.onNext(progress)
                        lastProgress = progress
                    }
                }
            }
            input.close()
            output.close()
            // Returns a new File with the same directory and name as the one just written.
            File(DensityUtils.getDownloadDir(context), fileName)
        } catch (e: Exception) {
            DensityUtils.logError(e)
            // Any failure is logged and rethrown as an Exception carrying the localized download
            // error text, which then reaches the error handler in startExportFlow. This includes a
            // missing body or an unparseable Content-Length.
            throw Exception(getString(StringRes.downloadError))
        }
    }

    companion object
}
