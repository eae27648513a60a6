/*
 * Declares what the presenter may do to the signature tools screen: show the list, remove one
 * entry, open the add dialog or the photo editor, and finish with a placed tool or a chosen
 * default. The view also exposes its presenter through mvpPresenter, so the two refer to each
 * other.
 */
package app.signature.tools

import android.graphics.Point
import android.net.Uri
import app.base.Result
import com.dratavo.common_uses.mvp_base.MvpViewProvider
import com.dratavo.editor.widget.widget.newtool.BaseTool

/**
 * The list of stored signatures, initials or images (SignatureToolsFragment) as
 * PhotoToolPresenter drives it.
 */
interface SignatureToolsView : MvpViewProvider {

    val mvpPresenter: SignatureToolsPresenter

    /**
     * Asks the presenter for the list again.
     */
    fun getTools()

    /**
     * The element type is nullable, so an implementation must handle null entries.
     */
    fun showTools(tools: List<BaseTool?>)

    /**
     * A tool was placed: the screen hands the result to its host.
     */
    fun onResult(container: Result)

    /**
     * Closes the dialog the screen has open before the list changes.
     */
    fun dismissDialog()

    fun onToolRemoved(t: BaseTool, position: Int)

    /**
     * Offers the ways to add a new one; touch is where the add button was touched.
     */
    fun showAddDialog(isTextTool: Boolean, touch: Point?)

    /**
     * A default signature (or initials) was chosen: the screen closes with it.
     */
    fun finishWithResult(initials: Boolean)

    /**
     * A picked or captured photo is to become a signature: it opens in the photo editor.
     */
    fun openPhotoEditor(data: Uri, isSignature: Boolean)
}
