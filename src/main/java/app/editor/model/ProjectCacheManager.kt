package app.editor.model

import android.content.Context
import android.util.Log
import app.R
import app.auth.AuthStorage
import app.common.CustomSchedulers
import app.document.DocumentToolController
import app.editor.project.ProjectAuth
import app.editor.project.ProjectInfo
import app.editor.remote.EditorRemoteRepository
import app.file.FileSaver
import app.file.FileSource
import app.model.ElementId
import app.project.ProjectChangeListener
import com.google.gson.Gson
import com.dratavo.database.UsersDatabase
import com.dratavo.editor.EditorToolsHolder
import com.dratavo.editor.SessionPayload
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Workflow:
 *
 *  1.  [receiveServerInfo]
 *  2.  [receiveAuthInfo]
 *  3.  [prepareProjectFile]
 *  4.  [receiveOperationInfo]
 *  5.  [cacheProjectFile]
 *  6.  [cacheProjectData]
 *
 *  Errors of any step are handled by [processErrors].
 */

class ProjectCacheManager(val context: Context) {

    private val editorController = EditorToolsHolder
    private val cacheRepository = UsersDatabase.getInstance(context).usersDao
    private val fileStorage = EditorRemoteRepository.getInstance(context)
    private val documentStorage
        get() = EditorToolsHolder.rearrangeController

    /**
     * Offline project caching
     */
    fun cacheProject(cacheParams: CacheProjectParams): Completable {
        // Reset the shared editor state first: EditorToolsHolder is a singleton, so ids, tools and
        // operations from a previously opened project would otherwise leak into this cache.
        ElementId.resetCounter()
        editorController.reset()
        editorController.toolsController.clearTools()
        // Each step receives the ProjectChangeListener built by the one before. Any error goes to
        // processErrors, and ignoreElements means only completion or an error reaches the caller.
        return ProjectPreloader.preload(cacheParams.projectId, cacheParams.userId, context, true).
                toObservable().
                flatMap { receiveServerInfo(cacheParams) }.
                flatMap { receiveAuthInfo(cacheParams, it) }.
                flatMap { prepareProjectFile(cacheParams, it) }.
                flatMap { receiveOperationInfo(cacheParams, it) }.
                flatMap { cacheProjectFile(cacheParams, it) }.
                flatMap { cacheProjectData(cacheParams, it) }.
                onErrorResumeNext { throwable: Throwable -> processErrors(throwable, cacheParams) }.
                ignoreElements().
                subscribeOn(Schedulers.io())
    }

    /**
     * Final step; its emitted value is discarded by ignoreElements.
     */
    private fun cacheProjectData(cacheParams: CacheProjectParams, projectData: ProjectChangeListener): Observable<Boolean> {
        Log.e("offlineMode", "cacheProjectData")
        return Observable.fromCallable { cacheRepository.saveDocument(cacheParams.userId, cacheParams.projectId, projectData) }.
                subscribeOn(Schedulers.io())
    }

    private fun cacheProjectFile(cacheParams: CacheProjectParams, projectData: ProjectChangeListener): Observable<ProjectChangeListener> {
        EditorToolsHolder.logCrashlyticsMessage("cacheProjectFile. pdfVersion: ${projectData.pdfVersion}")
        // Reuse the stored file only when the server pdfVersion is non-empty and matches the
        // cached one; otherwise download and save it. blockingGet is acceptable because this runs
        // on the io scheduler.
        val file = if (projectData.pdfVersion.isNotEmpty() && projectData.pdfVersion == projectData.projectInfo.pdfVersion) {
            File(projectData.projectInfo.fileUri)
        } else {
            fileStorage.downloadFile(projectData.fileSource, null, context).
                    map { file -> FileSaver.saveFile(context, file, projectData.fileSource?.fileName, true); file }.
                    blockingGet()
        }
        projectData.file = file

        // Without a rearrange config the page count must come from opening the file itself.
        if(!documentStorage.hasConfig()) {
            val documentToolController = DocumentToolController(EditorToolsHolder)
            documentToolController.openDocument(file)
            projectData.pageCount = documentToolController.pageCount
        }

        return Observable.just(projectData)
    }

    /**
     * An EditorException (such as "project is actual") ends caching as a normal completion. Any
     * other error is rethrown after the local record is checked. A missing record counts as not
     * available offline.
     */
    private fun processErrors(throwable: Throwable, cacheParams: CacheProjectParams): Observable<Boolean> {
        Log.e("offlineMode", "cacheProjectProcessErrors: $throwable ${throwable.message}")
        return cacheRepository.loadDocument(cacheParams.userId, cacheParams.projectId).
                onErrorResumeNext(ErrorToUnavailableFunction).
                map(InvertedLocalInfoFilter).
                flatMapCompletable { isNotAvailableOffline ->
                    if (isNotAvailableOffline) {
                        Completable.fromAction { cacheRepository.hasRecords(listOf(cacheParams.projectId), cacheParams.userId) }
                    } else {
                        Completable.complete()
                    }
                }.
                andThen(
                    Observable.just(true).
                    flatMap { OfflineErrorHandler(throwable)(it) }).
                subscribeOn(CustomSchedulers.db)
    }

    private fun receiveAuthInfo(cacheParams: CacheProjectParams, projectData: ProjectChangeListener): Observable<ProjectChangeListener> {
        Log.e("offlineMode", "receiveAuthInfo")
        return fileStorage.getProjectContentUrl(cacheParams.projectId, cacheParams.receiveAccess).
                toObservable().
                observeOn(Schedulers.io()).
                flatMap {
                    if (it.operations != null || it.data != null) {
                        val operations = it.operations ?: it.data
                                ?: return@flatMap Observable.error<SessionPayload>(SyncException("access denied"))
                        editorController.collectTools(operations, context = context)
                        // A locked project notifies the caller and then waits for authObservable
                        // to deliver a fresh payload instead of failing.
                        if (editorController.documentController.isLocked) {
                            cacheParams.onProjectBusy?.invoke()
                            return@flatMap editorController.authObservable.toObservable()
                        }
                        // Busy fails with SyncException while blocked fails with OfflineException,
                        // so callers can tell the two apart.
                        if (editorController.documentController.isBusy) {
                            val busyMessage = editorController.documentController.projectBusyMessage
                            return@flatMap Observable.error<SessionPayload>(SyncException(busyMessage))
                        }
                        if (editorController.documentController.isBlocked) {
                            val busyMessage = editorController.documentController.projectBusyMessage
                            return@flatMap Observable.error<SessionPayload>(OfflineException(busyMessage))
                        }
                    }

                    // An unchanged project stops the chain here on purpose. processErrors turns
                    // this EditorException into a successful completion, so no file or data is
                    // rewritten.
                    if (projectData.isChanged.not()) {
                        return@flatMap Observable.error<SessionPayload>(EditorException("project is actual"))
                    }
                    return@flatMap Observable.just(it)
                }.
                flatMap {
                    // Still locked means the payload came from authObservable, so its tools have
                    // not been collected yet.
                    if (editorController.documentController.isLocked) {
                        val operations = it.operations ?: it.data ?: return@flatMap Observable.error<ProjectChangeListener>(SyncException("access denied"))
                        editorController.collectTools(operations, context = context)
                    }

                    AuthStorage.getInstance(context).setContextObject(it.contextObject)

                    // Validators and formulas load only when the server advertises a validators
                    // endpoint; otherwise projectData.validators stays null. Each validator is
                    // tagged with the user and project it belongs to.
                    val validators = it.auth?.settings?.endPoints?.validatorsCollection?.let { _ ->
                        editorController.validatorsController.loadValidators(context.resources.openRawResource(R.raw.validators).bufferedReader().use { it.readText() })
                        editorController.validatorsController.loadFormulas(context.resources.openRawResource(R.raw.formulas).bufferedReader().use { it.readText() })
                        editorController.validatorsController.validators.onEach { v -> v.userId = cacheParams.userId; v.projectId = cacheParams.projectId }
                    }

                    projectData.validators = validators
                    projectData.auth = createAuthEntry(editorController, it, cacheParams.userId, cacheParams.projectId, cacheParams.systemId)
                    // prepareProjectFile and cacheProjectFile compare this pdfVersion and download
                    // from fileSource, so both must be set before those steps run.
                    projectData.pdfVersion = editorController.documentController.pdfVersion
                    projectData.fileSource = FileSource(cacheParams.userId, cacheParams.projectId, cacheParams.systemId, editorController.documentController.documentId, editorController.documentController.pdfVersion, editorController.toolsController.pages)
                    return@flatMap Observable.just(projectData)
                }.subscribeOn(Schedulers.io())
    }

    private fun createAuthEntry(
            toolsHolder: EditorToolsHolder,
            authResponse: SessionPayload,
            userId: String,
            projectId: String,
            systemId: String): ProjectAuth {

        // The session key is taken from the session start time of the same payload.
        toolsHolder.setAuth(authResponse.getAuth())
        toolsHolder.setSessionKey(authResponse.getSessionStartTime())
        authResponse.getOperations()?.forEach {
            toolsHolder.documentController.applyTool(it, context)
            toolsHolder.editorController.addOperation(it)
            // Every operation is applied and recorded; if several have type "defaults", the last
            // one becomes current.
            if ("defaults" == it.properties.type) {
                toolsHolder.setCurrentOperation(it)
            }
        }

        // The whole payload is stored as JSON so the session can be restored offline.
        val authJson = Gson().toJson(authResponse)
        return ProjectAuth(userId, projectId, systemId, authJson)
    }

    private fun receiveOperationInfo(cacheParams: CacheProjectParams, projectData: ProjectChangeListener): Observable<ProjectChangeListener> {
        // The config must exist before fetchContent, which sends it, and its pages are pushed to
        // the tools controller beforehand.
        val config = documentStorage.getOrCreateConfig(projectData.pageCount)
        val operation = documentStorage.buildOperation(config)
        EditorToolsHolder.toolsController.pages = documentStorage.getPages()

        return fileStorage.fetchContent(cacheParams.projectId, config, AuthStorage.getInstance(context).getContextObject()).
                toObservable().
                map {
                    AuthStorage.getInstance(context).setContextObject(it.contextObject)
                    // Operations must be present; a null here throws and the error reaches
                    // processErrors.
                    val tools = editorController.collectTools(it.operations!!, context = context)
                        .toMutableList()
                    projectData.operations.add(operation)
                    // The pages tool is appended after the server tools so it is applied last.
                    tools.add(documentStorage.toPagesTool())
                    addRolesToDocument(it, projectData, cacheParams)
                    projectData.tools = tools
                    return@map projectData
                }

    }

    private fun addRolesToDocument(contentResponse: ContextOperations, projectData: ProjectChangeListener, cacheParams: CacheProjectParams){
        // Only the first "roles" operation is used; with none, no role entry is added.
        val rolesInit = contentResponse.operations?.find { it.properties.group == "roles" } ?: return

        val rolesTool = editorController.rolesController.buildRolesOperation(rolesInit, cacheParams.userId, cacheParams.projectId)
        projectData.operations.add(rolesTool)
    }


    private fun prepareProjectFile(cacheParams: CacheProjectParams, projectData: ProjectChangeListener): Observable<ProjectChangeListener> {
        projectData.file = when {
            projectData.pdfVersion.isNotEmpty() && projectData.pdfVersion == projectData.projectInfo.pdfVersion -> {
                File(projectData.projectInfo.fileUri)
            }
            // With a config present and versions differing, file stays null here; cacheProjectFile
            // then downloads it.
            documentStorage.hasConfig().not() -> {
                val downloaded = fileStorage.
                    downloadFile(projectData.fileSource, null, context).
                        map { file -> FileSaver.saveFile(context, file, projectData.fileSource?.fileName, true); file }.
                        blockingGet()

                val documentToolController = DocumentToolController(editorController)
                documentToolController.openDocument(downloaded)
                projectData.pageCount = documentToolController.pageCount
                downloaded
            }
            else -> null
        }

        return Observable.just(projectData)
    }

    private fun receiveServerInfo(cacheParams: CacheProjectParams): Observable<ProjectChangeListener> {
        Log.e("offlineMode", "receiveServerInfo")
        return cacheRepository.loadDocument(cacheParams.userId, cacheParams.projectId).
                observeOn(Schedulers.io()).
                onErrorResumeNext(ServerInfoErrorLogger).
                flatMap(LocalInfoMapper(cacheParams, context)).
                toObservable().
                subscribeOn(Schedulers.io())
    }

    data class CacheProjectParams(val userId: String,
                                  val projectId: String,
                                  val systemId: String,
                                  val isForOffline: Boolean = false,
                                  val pin: String? = null,
                                  val isReadOnly: Boolean = false,
                                  val receiveAccess: Boolean = false,
                                  val onProjectBusy: (() -> Unit)? = null,
                                  val timestampChangedOnServerFunction: (projectId: String) -> Single<Long> = ZeroTimestampFunction)
    {
        /**
         * Default used when the caller supplies no server timestamp lookup.
         */
        private object ZeroTimestampFunction : (String) -> Single<Long> {
            override fun invoke(it: String): Single<Long> {
                return Single.just(0L)
            }
        }
    }

    /**
     * The Boolean argument is ignored; only the error type decides the outcome.
     */
    private class OfflineErrorHandler(private val e: Throwable) : (Boolean) -> Observable<Boolean> {
        override fun invoke(isDocumentAvailable: Boolean): Observable<Boolean> =
                if (e is EditorException) Observable.just(false) else Observable.error(e)
    }

    private class LocalInfoMapper(
            private val cacheParams: CacheProjectParams,
            private val context: Context
    ) : (ProjectInfo) -> Single<ProjectChangeListener> {
        /**
         * The server timestamp is queried only for projects already available offline; others get
         * 0.
         */
        override fun invoke(localInfo: ProjectInfo): Single<ProjectChangeListener> =
                (if (localInfo.isAvailableOffline) {
                    cacheParams.timestampChangedOnServerFunction(cacheParams.projectId)
                } else {
                    Single.just(0L)
                }).map(LocalInfoWithTimestamp(context, cacheParams, localInfo))
    }

    private class LocalInfoWithTimestamp(
            private val context: Context,
            private val cacheParams: CacheProjectParams,
            private val localInfo: ProjectInfo
    ) : (Long) -> ProjectChangeListener {
        /**
         * isForOffline is true if either the caller asked for it or the project is already cached.
         */
        override fun invoke(timestamp: Long): ProjectChangeListener =
                ProjectChangeListener(
                        cachePath = context.filesDir.path,
                        isForOffline = cacheParams.isForOffline || localInfo.isAvailableOffline,
                        serverUpdateTime = timestamp,
                        projectInfo = localInfo,
                        isCaching = true
                )
    }

    /**
     * A missing local record becomes ProjectInfo.createEmpty(), so first-time caching still proceeds.
     */
    private object ServerInfoErrorLogger : (Throwable) -> Single<ProjectInfo> {
        override fun invoke(e: Throwable): Single<ProjectInfo> =
                Single.just(ProjectInfo.createEmpty()).also { Log.e("offlineMode", "error: ${e.message}") }
    }

    private object ErrorToUnavailableFunction : (Throwable) -> Single<ProjectInfo> {
        override fun invoke(it: Throwable): Single<ProjectInfo> =
                Single.just(ProjectInfo.createEmpty())
    }

    /**
     * Inverted: true means the project is not available offline.
     */
    private object InvertedLocalInfoFilter : (ProjectInfo) -> Boolean {
        override fun invoke(it: ProjectInfo): Boolean = !it.isAvailableOffline
    }

    companion object
}
