/*
 * Connects the editor's tool lists to a remote repository and a local ToolStorage. Picture and
 * signature lists are fetched remotely, turned into ImageProtocol or Signature objects, saved in
 * storage, converted to BaseTool instances and delivered on the Android main thread. When a fetch
 * fails with NetworkException, getTools and getToolsByCategory fall back to what storage already
 * holds, while getToolsBySubtypes passes every error on. Create, delete and set-default calls go
 * to the remote side first, and the matching local tool is removed only after that remote call
 * succeeds. filterSignatures serves both the online and offline paths and can set the storage's
 * isLoading flag, which the fetch pipelines clear just before calling it.
 */
package com.dratavo.editor.gallery.rest

import android.util.Log
import androidx.lifecycle.LifecycleObserver
import com.dratavo.common_uses.data.entity.resteditor.AddSignatureResponse
import com.dratavo.common_uses.data.entity.resteditor.RestSignature
import com.dratavo.common_uses.tools.Operation
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.ImageTool
import com.dratavo.protocol.ImageProtocol
import com.dratavo.protocol.Signature
import app.sign.tools.SignatureToolFactory.createTool as getToolByType
import io.reactivex.Observable
import app.editor.model2.SessionMessage
import errors.NoNetworkException as NetworkException
import app.editor.remote.EditorRemoteRepository
import app.editor.tools2.ToolsRepository
import okhttp3.ResponseBody
import storage.ToolStorage

/**
 * Keeps no state besides TAG: every remote call goes through dataProvider, and every local copy
 * and the isLoading flag live in toolStorage.
 */
class GalleryRepositoryImpl(
    val dataProvider: EditorRemoteRepository,
    val toolStorage: ToolStorage,
) : ToolsRepository, LifecycleObserver {

    /**
     * refresh uses this both as the log tag and as the value it emits.
     */
    private val TAG = "GalleryRepositoryImpl"

    /**
     * Fetches the picture list once, since firstOrError keeps only the first emission and fails if
     * none arrives. Storage receives the raw protocols before they are turned into ImageTool
     * objects, so a failure in that conversion still leaves storage updated.
     */
    override fun getTools(): Observable<List<BaseTool>> =
             dataProvider.listPictures()
                .flatMap { restImageListResponse ->
                    val protocols = Array(restImageListResponse.data.size) {
                        // Builds one ImageProtocol per response entry, in response order: three
                        // entries give an array of three, and an empty list gives an empty array
                        // and so an empty tool list.
                        ImageProtocol().apply {
                            id = restImageListResponse.data[it].id
                            url = restImageListResponse.data[it].url
                            visible = true
                            // Width and height stay null when an entry has no meta or no size
                            // value, unlike the signature paths below, which default to 0F.
                            width = restImageListResponse.data[it].meta?.width?.toFloat()
                            height = restImageListResponse.data[it].meta?.height?.toFloat()
                        }
                    }
                    io.reactivex.Single.just(protocols)
                }
                .toObservable()
                .doOnNext {
                    // Storage is written only after a successful remote fetch; the offline branch
                    // reads from it without writing.
                    toolStorage.addImages(it)
                }
                .map { it.toImageTools() }
                .firstOrError()
                .toObservable()
                .onErrorResumeNext { it: Throwable ->
                    // Offline: fall back to the locally stored tools
                    if (it is NetworkException) {
                        // Only NetworkException is replaced by the stored tools; any other error
                        // reaches the subscriber unchanged.
                        return@onErrorResumeNext Observable.just(toolStorage.getTools())
                    } else {
                        Observable.error(it)
                    }
                }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * Maps each protocol through ImageTool.build, keeping array order.
     */
    private fun Array<ImageProtocol>.toImageTools(): List<BaseTool> {
        val result = mutableListOf<BaseTool>()
        forEach { imageProtocol ->
            result.add(ImageTool.build(imageProtocol))
        }
        return result
    }

    override fun isReady(): Boolean = toolStorage.isReady

    /**
     * Delegates entirely to toolStorage.addToolFromRest; no remote call is made here.
     */
    override fun findTool(tool: BaseTool?): Observable<BaseTool> = toolStorage.addToolFromRest(tool)

    /**
     * Only the type "initials" calls setDefaultInitials; any other type, and a null tool, goes to
     * setDefaultSignature with a possibly null id. The response is not used and the lambda yields
     * true.
     */
    override fun isToolVisible(tool: BaseTool?): Observable<Boolean> {
        val output =
        if (tool?.type == "initials")  {
                dataProvider.setDefaultInitials(tool.getId()).toObservable().map { true }
        } else {
                dataProvider.setDefaultSignature(tool?.getId()).toObservable().map { true }
            }
        return output

    }

    /**
     * Makes no remote or storage call: it logs at error level and emits the TAG string once,
     * whatever isSignature is.
     */
    override fun refresh(isSignature: Boolean): Observable<Any> {
        Log.e(TAG, "initErrorConnection. not required")
        return Observable.just(TAG)
    }

    override fun saveSignature(
        signDataContainer: SessionMessage,
        isInitial: Boolean
    ): Observable<AddSignatureResponse> {
        // Only the message's operation becomes the text signature; its text and isSent fields are
        // used afterwards to find the local tool to delete.
        val operation = signDataContainer.message.operation
        val signature = RestSignature.createTextSignatureFromOperation(operation)
        return if (isInitial) {
            // For initials the created response is returned as is: no local tool is deleted and no
            // subscribeOn or observeOn is applied here.
            dataProvider.createTextInitials(signature).toObservable()
        } else {
            dataProvider.createSignature(signature)
                .doOnSuccess {
                    // The local tool is deleted only after the remote create succeeds, so an error
                    // leaves storage as it was; a null text skips the deletion.
                    if (signDataContainer.text != null) {
                        toolStorage.deleteTool(signDataContainer.text, signDataContainer.isSent)
                    }
                }
                .toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        }
    }

    /**
     * Clears local storage only; nothing is sent to dataProvider.
     */
    override fun reset() {
        toolStorage.reset()
    }

    /**
     * Creates a drawn signature or initials on the server, then drops the local copy named by
     * signDataContainer.text. The steps run in order: delete the previous version, create the new
     * one, clean up locally, and each step waits for the one before it.
     */
    override fun addSignature(
        signDataContainer: SessionMessage,
        operation: Operation,
        previousId: String?,
        isSizeChanged: Boolean,
        isInitial: Boolean
    ): Observable<AddSignatureResponse> {
        // The curve signature is built from the operation argument, not from
        // signDataContainer.message, so the two may differ.
        return io.reactivex.Single.just(RestSignature.createCurveSignatureFromOperation(operation))
            .flatMap { restSignature ->
                // Remove the previous version first when the size has changed
                if (isSizeChanged && previousId != null) {
                    // Example: isSizeChanged true with previousId "42" deletes "42" first; with
                    // previousId null the delete is skipped even though the size changed.
                    val addTextSignatureResponseSingle =
                        if (isInitial) dataProvider.deleteInitials(
                            previousId
                        ) else dataProvider.deleteSignature(
                            previousId
                        )
                    // The delete response is discarded and the already built signature is passed
                    // on; if the delete fails, the error ends the chain and nothing is created.
                    addTextSignatureResponseSingle.flatMap { io.reactivex.Single.just(restSignature) }
                } else {
                    io.reactivex.Single.just(restSignature)
                }
            }
            .flatMap {
                // isInitial chooses both the delete call above and the create call here, so a
                // previous entry and its replacement are always of the same kind.
                if (isInitial) {
                    dataProvider.createCurveInitials(it)
                } else {
                    dataProvider.createCurveSignature(it)
                }
            }
            .doOnSuccess {
                // Same cleanup as in saveSignature, run only after the create succeeds.
                if (signDataContainer.text != null) {
                    toolStorage.deleteTool(signDataContainer.text, signDataContainer.isSent)
                }
            }
            .toObservable()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }


    /**
     * Loads all signatures and stores them, then clears isLoading, which filterSignatures may set
     * again. It returns tools of the requested subtypes, and a NetworkException switches to the
     * stored copies through fetchTools.
     */
    override fun getToolsByCategory(subtypes: Array<String>?): Observable<List<BaseTool>> =
        dataProvider.getSignatures()
            .flatMap { restSignaturesResponse ->
                val signatures = Array(restSignaturesResponse.data.size) {
                    Signature().apply {
                        curves = restSignaturesResponse.data[it].content.curves
                        // Ids are kept in their string form.
                        id = restSignaturesResponse.data[it].id.toString()
                        subType = restSignaturesResponse.data[it].subType
                        // A missing width, height or font size becomes 0F, so a signature without
                        // meta sizes yields zero dimensions rather than null.
                        width = restSignaturesResponse.data[it].meta.width ?: 0F
                        height = restSignaturesResponse.data[it].meta.height ?: 0F
                        text = restSignaturesResponse.data[it].content.text
                        fontFamily = restSignaturesResponse.data[it].meta.fontFamily
                        fontSize = restSignaturesResponse.data[it].meta.fontSize ?: 0F
                        url = restSignaturesResponse.data[it].url
                        imageId = restSignaturesResponse.data[it].imageId
                        isDefaultInList = restSignaturesResponse.data[it].isDefault
                    }
                }
                io.reactivex.Single.just(signatures)
            }
            .toObservable()
            .doOnNext {
                // Storage gets every fetched signature before filtering, so a later offline
                // fallback can filter the full set again.
                toolStorage.storeSignatures(it)
            }
            .flatMap {
                // isLoading is cleared before filterSignatures runs, so when the filter meets a
                // default signature the flag ends up true after this step.
                toolStorage.isLoading = false
                return@flatMap filterSignatures(it, subtypes)
            }
            .map { it.toSignToolsSaved() }
            .onErrorResumeNext { it: Throwable ->
                // Offline: fall back to the locally stored tools
                if (it is NetworkException) {
                    // Offline, the full stored set from getAllTools is filtered with the same
                    // subtypes, so online and offline results follow the same filter rule.
                    return@onErrorResumeNext fetchTools(
                        toolStorage.getAllTools(),
                        subtypes
                    )
                } else {
                    return@onErrorResumeNext Observable.error(it)
                }
            }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * Converts each Signature to a tool through getToolByType, keeping list order.
     */
    private fun List<Signature>.toSignToolsSaved(): List<BaseTool> {
        val result = mutableListOf<BaseTool>()
        forEach { signature ->
            result.add(getToolByType(signature))
        }
        return result
    }

    /**
     * Follows the same flow as getToolsByCategory, but uses listSignatures, marks every entry as
     * initials and has no offline fallback.
     */
    override fun getToolsBySubtypes(subtypes: Array<String>?): Observable<List<BaseTool>> =
        dataProvider.listSignatures()
            .flatMap { restSignaturesResponse ->
                val signatures = Array(restSignaturesResponse.data.size) {
                    Signature().apply {
                        curves = restSignaturesResponse.data[it].content.curves
                        id = restSignaturesResponse.data[it].id.toString()
                        subType = restSignaturesResponse.data[it].subType
                        width = restSignaturesResponse.data[it].meta.width ?: 0F
                        height = restSignaturesResponse.data[it].meta.height ?: 0F
                        text = restSignaturesResponse.data[it].content.text
                        fontFamily = restSignaturesResponse.data[it].meta.fontFamily
                        fontSize = restSignaturesResponse.data[it].meta.fontSize ?: 0F
                        url = restSignaturesResponse.data[it].url
                        imageId = restSignaturesResponse.data[it].imageId
                        isDefaultInList = restSignaturesResponse.data[it].isDefault
                        // Every fetched entry is flagged as initials, whatever its subType.
                        isInitial = true
                    }
                }
                io.reactivex.Single.just(signatures)
            }
            .toObservable()
            .doOnNext {
                toolStorage.storeSignatures(it)
            }
            .flatMap {
                toolStorage.isLoading = false
                return@flatMap filterSignatures(it, subtypes)
            }
            .map { it.toSignTools() }
            .onErrorResumeNext { it: Throwable -> Observable.error(it) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * Does the same conversion as toSignToolsSaved, through getToolByType.
     */
    private fun List<Signature>.toSignTools(): List<BaseTool> {
        val result = mutableListOf<BaseTool>()
        forEach { signature ->
            result.add(getToolByType(signature))
        }
        return result
    }

    /**
     * Offline: the stored signatures of the requested subtypes, as tools.
     */
    private fun fetchTools(
        signatures: Array<Signature>,
        subtypes: Array<String>?
    ): Observable<List<BaseTool>> =
        filterSignatures(signatures, subtypes).map { it.toSignToolsSaved() }

    /**
     * Keeps only the signatures of the requested subtypes; without subtypes all are returned.
     * Marks the storage as loading when a default signature is among them.
     */
    fun filterSignatures(
        signatures: Array<Signature>,
        subTypes: Array<String>?
    ): Observable<List<Signature>> =
        if (subTypes.isNullOrEmpty()) {
            // A null or empty subtype array returns every signature, and this branch never touches
            // isLoading.
            Observable.just(mutableListOf(*signatures))
        } else {
            // The check runs over all signatures, not only those the filter keeps, so a default
            // signature of another subtype still sets isLoading.
            val hasNeedTypes = signatures.any { it.isDefaultInList }
            if (hasNeedTypes) {
                toolStorage.isLoading = true
            }
            // Example: subtypes ["a"] with signatures of subtypes a, b and a keeps the first and
            // third, in their original order.
            Observable.just(
                signatures.filter {
                    subTypes.contains(it.subType)
                }.toMutableList()
            )
        }

    /**
     * Deletes the tool remotely, then locally, and emits the value that toolStorage.deleteTool
     * returns. An ImageTool goes to deletePicture; any other tool goes to deleteInitials when
     * isSignatureTool is true, else to deleteSignature.
     */
    override fun indexOfTool(tool: BaseTool, isSignatureTool: Boolean): Observable<Int> {
        return Observable.just(tool)
            .flatMap {
                if (tool is ImageTool) {
                    dataProvider.deletePicture(tool.getId())
                } else {
                    if (isSignatureTool) {
                        dataProvider.deleteInitials(tool.getId())
                    } else {
                        dataProvider.deleteSignature(tool.getId())
                    }
                }.toObservable()
            }
            .map {
                // Local deletion reads the tool's own isSignatureTool property, not the parameter,
                // and runs only after the remote delete succeeds.
                toolStorage.deleteTool(tool.getId(), tool.isSignatureTool)
            }
    }

    /**
     * Deletes initials or a signature on the server by id and emits the raw response body; storage
     * is not changed.
     */
    override fun fetchItem(signId: String, isInitial: Boolean): Observable<ResponseBody> =
        (if (isInitial) {
            dataProvider.deleteInitials(signId)
        } else {
            dataProvider.deleteSignature(signId)
        })
            .toObservable()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())


    /**
     * This instance implements LifecycleObserver itself.
     */
    override fun getLifecycleOwner(): LifecycleObserver = this
}
