/*
 * Shows the signature tool list and reacts to tool and photo actions by running ToolQueries calls
 * as Rx streams. Each stream shows loading on subscribe, hides it when finished, sends errors to
 * handleError and is added to compositeDisposable. loadTools should run first, because it stores
 * the launch kind that the photo handlers and the add dialog later branch on. Loaded tools pass
 * through ToolsLoadedCallback, which either shows them or updates the first tool, and tool
 * selection results pass through SignatureLoadCallback. Several successful actions end by asking
 * the view to fetch its tools again.
 */
package app.signature

import android.graphics.Point
import android.net.Uri
import android.util.Log
import com.dratavo.editor.widget.widget.newtool.BaseTool
import signing.SignKind
import com.dratavo.common_uses.mvp_base.BasePresenter
import app.signature.tools.SignatureToolsPresenter
import app.signature.tools.SignatureToolsView
import queries.ToolQueries

class PhotoToolPresenter(private val model: ToolQueries) : BasePresenter<SignatureToolsView>(), SignatureToolsPresenter {
    /**
     * Null until loadTools runs; while null, both photo handlers take the non-SIGN path and
     * loadImageFromUri receives false.
     */
    private var launchType: SignKind? = null

    override fun loadTools(launchType: SignKind, toolTypes: Array<String>?) {
        this.launchType = launchType

        val subscribe = model.getTools(launchType, toolTypes)
            .doOnSubscribe { view!!.showLoading() }
            .doFinally { view!!.dismissLoading() }
            .subscribe(ToolsLoadedCallback(launchType,this), { handleError(it) })
        compositeDisposable.add(subscribe)
    }

    /**
     * For SIGN the photo goes to the editor, where false marks it as not from the camera; any
     * other kind, including a null launchType, is passed to sendPhoto2.
     */
    override fun onGalleryImageSelected(uriPhoto: Uri) {
        if(launchType != SignKind.SIGN) {
            sendPhoto2(uriPhoto)
        } else {
            view!!.openPhotoEditor(uriPhoto, false)
        }
    }

    /**
     * Closes any open dialog before loading, then hands the emitted Boolean to
     * SignatureLoadCallback, which chooses between finishing the view and reloading tools.
     */
    override fun selectTool(tool: BaseTool, isCameraTool: Boolean) {
        val subscribe = model.isToolVisible(tool)
            .doOnSubscribe {
                view?.dismissDialog()
                view?.showLoading()
            }
            .doFinally { view?.dismissLoading() }
            .subscribe(SignatureLoadCallback(isCameraTool,this,tool), { handleError(it) })
        compositeDisposable.add(subscribe)
    }

    override fun onCameraImageCaptured(uriPhoto: Uri) {
        if(launchType != SignKind.SIGN) {
            sendPhoto2(uriPhoto)
        } else {
            view!!.openPhotoEditor(uriPhoto, true)
        }
    }

    override fun onAddSignatureClick(point: Point?) {
        view?.showAddDialog(launchType == SignKind.SIGN, point)
    }

    override fun deleteTool(tool: BaseTool) {
        // Read before the query runs, so the success branch uses the value the tool had when the
        // delete was requested.
        val isDefault = tool.properties.content.isDefaultInList
        val subscribe = model.indexOfTool(tool)
            .doOnSubscribe {
                view?.dismissDialog()
                view?.showLoading()
            }
            .doFinally { view?.dismissLoading() }
            .subscribe({
                // The emitted value is logged as a size and passed to the view with the removed
                // tool; removing a default tool also triggers a fresh tool fetch.
                Log.d(TAG, "onItemDeleteClick() called with: size$it")
                view?.onToolRemoved(tool, it)
                if (isDefault) view!!.getTools()
            }, { handleError(it)})
        compositeDisposable.add(subscribe)
    }

    /**
     * Runs the same isToolVisible query as selectTool but ignores its result and only asks the
     * view to reload; ToolsLoadedCallback calls this with the first tool.
     */
    override fun onToolMenuClick(tool: BaseTool) {
        val subscribe = model.isToolVisible(tool)
            .doOnSubscribe {
                view?.dismissDialog()
                view?.showLoading()
            }
            .doFinally { view?.dismissLoading() }
            .subscribe({ view?.getTools() }, {handleError(it)})
        compositeDisposable.add(subscribe)
    }

    /**
     * Loads the image for the current launch kind, then closes the dialog and reloads tools; these
     * callbacks use view!!, so they expect the view to still be attached.
     */
    private fun sendPhoto2(uri: Uri) {
        val subscribe = model.loadImageFromUri(uri, launchType == SignKind.SIGN)
            .doOnSubscribe { view!!.showLoading() }
            .doFinally { view!!.dismissLoading() }
            .subscribe({
                view!!.dismissDialog()
                view!!.getTools()
            }, {handleError(it)})
        compositeDisposable.add(subscribe)
    }

    class ToolsLoadedCallback(private val launchType: SignKind, private val presenter:PhotoToolPresenter)
            : (List<BaseTool>) -> Unit {
        override fun invoke(tools: List<BaseTool>) {
            onToolsLoaded(tools)
        }

        /**
         * Example: SIGN, model not ready, tools [A, B] with neither default gives
         * onToolMenuClick(A) and nothing is shown yet; if B were default, the list would be shown
         * instead.
         */
        fun onToolsLoaded(tools: List<BaseTool>) {
            // With no default signature in the list, the first one is updated instead of being shown
            if (launchType == SignKind.SIGN
                && tools.isNotEmpty()
                && !presenter.model.isReady()
                && tools.firstOrNull { it.properties.content.isDefaultInList == true } == null
            ) {
                // If the update succeeds, onToolMenuClick asks the view for the tool list again rather
                // than showing this one.
                presenter.onToolMenuClick(tools.first())
            } else {
                // For SIGN the list is reversed, then stably sorted defaults-first, so each group
                // keeps its reversed order: [A, B(default), C] becomes [B, C, A]. Other kinds show
                // the list as given.
                presenter.view!!.showTools(
                    if (launchType == SignKind.SIGN)
                        tools.reversed().sortedWith(ToolOrderComparator())
                    else
                        tools
                )
            }
        }

        // Puts default tools before the others
        class ToolOrderComparator : Comparator<BaseTool> {
            override fun compare(o1: BaseTool, o2: BaseTool): Int {
                // Negating the flags makes default tools compare as false, which orders before
                // true.
                return compareValues(!o1.properties.content.isDefaultInList, !o2.properties.content.isDefaultInList)
            }
        }
    }

    class SignatureLoadCallback(private val isCameraTool:Boolean,
                                private val presenter: PhotoToolPresenter,
                                private val tool:BaseTool)
            : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
            onResult(p1)
        }

        fun onResult(signatureTypeChanged: Boolean) {
            if (isCameraTool) {
                // The flag is true only when the tool's type is exactly "initials"; tools that are
                // not camera tools trigger a reload instead.
                presenter.view!!.finishWithResult(tool.type == "initials")
            } else {
                presenter.view?.getTools()
            }
        }
    }

    override fun onToolClick(tool: BaseTool) {
        // Hands whatever placeToolAsync emits straight to the view's onResult.
        val subscribe = model.placeToolAsync(tool)
            .doOnSubscribe { view?.showLoading() }
            .doFinally { view?.dismissLoading() }
            .subscribe({ view?.onResult(it) }, { handleError(it) })
        compositeDisposable.add(subscribe)
    }

    override fun handleError(throwable: Throwable) {
        super.handleError(throwable)
    }

    companion object {
        private const val TAG = "PhotoToolPresenter"
    }
}
