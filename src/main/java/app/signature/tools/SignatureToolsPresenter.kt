/*
 * Declares the calls the signature tools screen makes on its presenter. These cover loading the
 * list, turning a gallery or camera photo into a new tool, and selecting, placing, opening the
 * menu of or deleting a tool. It extends MvpView, so the presenter is also typed as an MVP view.
 */
package app.signature.tools

import android.graphics.Point
import android.net.Uri
import com.dratavo.common_uses.mvp_base.MvpView
import com.dratavo.editor.widget.widget.newtool.BaseTool
import signing.SignKind

/**
 * What SignatureToolsFragment asks of its presenter (PhotoToolPresenter).
 */
interface SignatureToolsPresenter : MvpView {

    /**
     * Loads the tools of launchType, restricted to toolTypes when those are given.
     */
    fun loadTools(launchType: SignKind, toolTypes: Array<String>?)

    fun onGalleryImageSelected(uriPhoto: Uri)

    fun onCameraImageCaptured(uriPhoto: Uri)

    /**
     * Makes tool the default one.
     */
    fun selectTool(tool: BaseTool, isCameraTool: Boolean)

    fun onToolMenuClick(tool: BaseTool)

    /**
     * Places tool on the page.
     */
    fun onToolClick(tool: BaseTool)

    fun deleteTool(tool: BaseTool)

    fun onAddSignatureClick(point: Point?)
}
