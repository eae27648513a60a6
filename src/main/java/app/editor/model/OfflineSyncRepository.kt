/*
 * Uploads a project's locally stored operations to the server as one Rx chain. syncProject first
 * runs fetchRestHost, which resolves the host and reinitializes the secondary API. It then loads
 * the stored operation entities, parses each one's JSON into an operation, and sends the array
 * together with the saved context object. The context object returned by the server replaces the
 * stored one. An analytics event then records whether the sync started from the editor.
 */
package app.editor.model

import android.content.Context
import analytics.AnalyticsTracker
import app.dialog.ServerUrlPrefs
import app.editor.remote.EditorRemoteRepository
import app.project.StorageFacade
import com.google.gson.GsonBuilder
import com.dratavo.editor.widget.widget.newtool.ActionEvent as EditorDialogs
import io.reactivex.Single
import app.auth.AuthStorage as ProjectsController

class OfflineSyncRepository {

    companion object {

        fun syncProject(
            usersDataSource: StorageFacade,
            userId: String,
            projectId: String,
            pdfVersion: String,
            context: Context,
            fromEditor: Boolean
        ): Single<ContextResponse> {
            // The host lookup always passes false here; this method's own fromEditor only picks
            // the analytics label.
            return fetchRestHost(projectId, userId, context, false).flatMap {
                usersDataSource.loadElements(userId, projectId)
            }.flatMap {
                // Only the first entity containing the pages-cache marker is removed before
                // parsing, so it is never uploaded. Its presence turns on the page id rewrite
                // below.
                val pageOperations = it.firstOrNull { it.hasPagesCache() }

                if (pageOperations != null) {
                    it.remove(pageOperations)
                }

                val containsPagesCache = pageOperations != null

                // Lenient parsing tolerates stored JSON that strict Gson would reject.
                val gson = GsonBuilder().setLenient().create()

                val list = it.map {
                    val entityJson = it.toolOperation

                    // A null result is dropped by filterNotNull below. JSON that fails to parse
                    // throws inside flatMap and fails the whole Single.
                    val operation = gson.fromJson(entityJson, EditorDialogs::class.java)

                    if (operation != null) {
                        if (operation.id == null) {
                            // An operation stored without an id takes it from properties.element.
                            operation.id = operation.properties.element
                        }

                        // page ids move from pageUuid to the page id when a pages cache exists
                        if (containsPagesCache) {
                            if (operation.properties.pageUuid?.isNotEmpty() == true) {
                                // Example: pageUuid "p1" becomes the page id and pageUuid is
                                // cleared; a null or empty pageUuid leaves the operation as it is.
                                operation.properties.setPageId(operation.properties.pageUuid)
                                operation.properties.pageUuid = null
                            }
                        }
                    }

                    operation
                }.filterNotNull()

                val array = list.toTypedArray()

                // The currently stored context object goes with the upload, and the response's
                // value overwrites it afterwards, even when that value is null.
                val pdfMetaObject = ProjectsController.getInstance(context).getContextObject()

                EditorRemoteRepository.getInstance(context)
                    .setProjectContentArray(projectId, pdfVersion, array, pdfMetaObject)
                    .map { response ->
                        val contextObject = response.getContextObject()
                        ProjectsController.getInstance(context).setContextObject(contextObject)

                        response
                    }
            }.doOnSuccess {
                // Runs only when the upload and mapping succeed; an error anywhere in the chain
                // skips the event.
                AnalyticsTracker.getInstance(context).logEvent("offline_editor",
                    if (fromEditor) "sync_from_editor" else "sync_from_my_docs")
            }
        }

        /**
         * Requests the "rest" host settings. It takes the custom server URL when that preference
         * is checked; otherwise it uses the settings' host, or a fixed fallback when that host is
         * null. It then points the secondary API at the chosen host. The emitted empty string
         * carries no data, so callers use only its success, and downstream work runs on the io
         * scheduler.
         */
        fun fetchRestHost(
            projectId: String, userId: String, context: Context, fromEditor: Boolean
        ): Single<String> {
            return EditorRemoteRepository.getInstance(context)
                .getHostSettings(projectId, userId, "rest", context, fromEditor)
                .map { settings ->
                    val host: String = if (ServerUrlPrefs.isCustomUrlChecked(context)) {
                        ServerUrlPrefs.getServerUrl(context)
                    } else {
                        settings.data.restHost ?: "https://rest-host.example"
                    }

                    EditorRemoteRepository.getInstance(context).initSecondaryApi(host, context)
                    ""
                }
                .observeOn(io.reactivex.schedulers.Schedulers.io())
        }
    }
}
