package com.dratavo.editor.activity

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.MotionEvent
import androidx.fragment.app.DialogFragment
import com.dratavo.editor.widget.widget.newtool.BaseTool
import io.reactivex.disposables.Disposable
import app.model.Savable
import app.editor.choice.ToolOverlayController as Overlay
import editor.toolbar2.ToolType as ToolbarItemType
import editor.tool.ToolType

/**
 * As an Overlay.OverlayListener, an implementation also receives overlay callbacks. The defaults
 * declared here (isNewTool = false, eventBundle = null, event = null) apply to every
 * implementation, because Kotlin overrides cannot redeclare default values. addPostOperation takes
 * the operation first and the delay second.
 */
interface EditorView : Overlay.OverlayListener {

    /**
     * Enables scrolling of the editor pages
     */
    fun enableScroll()

    /**
     * Disables scrolling of the editor pages
     */
    fun disableScroll()

    /**
     * Adds a disposable to the composite disposable
     */
    fun addToCompositeDisposable(disposable: Disposable)

    /**
     * Updates the bars for [target]
     */
    fun updateBars(target: BaseTool, isNewTool: Boolean = false)

    /**
     * Shows the text formatting bars (a text field got text)
     */
    fun showTextBars()

    /**
     * Hides the text formatting bars (a text field was emptied)
     */
    fun hideTextBars()

    /**
     * Opens subcomponent by fragment
     */
    fun openSubComponent(fragment: DialogFragment)

    /**
     * Opens subcomponent by intent
     */
    fun openSubComponent(intent: Intent, requestCode: Int)

    /**
     * Called when a fillable tool loses focus
     */
    fun onFillableToolUnfocused()

    /**
     * Called when the page previews are shown
     */
    fun onPagesPreviewsShown()

    /**
     * returns current constructor tool item
     */
    val currentToolConstructorItem : ToolType?

    /**
     * returns current toolbar item
     */
    val currentToolbarItem: ToolbarItemType?

    val isToolbarToolView : Boolean

    val isL2FOrS2S : Boolean

    /**
     * returns true if the host is online
     */
    val isOnline : Boolean

    /**
     * Host should select toolbar item for [tool]
     */
    fun selectToolbarItemForTool(tool: BaseTool)

    /**
     * Host should send [currentTool]
     */
    fun sendTool(currentTool: BaseTool?)

    /**
     * Host should update current tool
     * with [tool]
     */
    fun updateCurrentToolWithTool(tool: BaseTool)

    /**
     * Changes filling state toolbar view for [currentTool]
     */
    fun changeFillingStateToolbarView(currentTool: BaseTool?)

    /**
     * Changes filling state toolbar view for [currentTool] to [state]
     */
    fun changeFillingStateToolbarView(currentTool: BaseTool?, state: Int)

    /**
     * Updates next / previous tool buttons depending on the [curabilityNext] and [curabilityPrevious]
     */
    fun updateNextPrevToolButtons(curabilityNext: Boolean, curabilityPrevious: Boolean)

    /**
     * Checks if it needs to change toolbar on focus losing
     */
    fun needToChangeToolbarOnFocusLost(): Boolean

    /**
     * Host should go to the previous page
     */
    fun previousPage()

    /**
     * Host should go to the next page
     */
    fun nextPage()

    /** @return true if the editor hint was shown */
    val isEditorHintWasShown: Boolean

    fun checkConditionalTools()

    /**
     * @return current tools of the editor
     */
    fun getTools(): List<BaseTool>

    /**
     * Add post operation with some delay
     * @param delay - delay of the operation
     * @param postOperation - operation
     */
    fun addPostOperation(postOperation: Runnable, delay: Int)

    /**
     * Get host context
     */
    fun getHostContext(): Context

    /**
     * shows the offline dialog
     */
    fun showOfflineDialog()

    /**
     * Tracks an event with an optional bundle
     */
    fun trackEvent(eventName: String, eventBundle: Bundle? = null)

    /**
     * Sends the given tools
     */
    fun sendTools(singletonList: List<BaseTool>)

    /**
     * @param content - tools defaults for saving
     */
    fun saveToolsDefaults(content: Savable.SavedContent)

    /**
     * true if the host is in constructor state
     */
    val isConstructorState : Boolean

    /**
     * toolbar animation enabled state
     */
    var toolbarAnimationEnabled: Boolean

    /**
     * @return current user id
     */
    fun getCurrentUserId() : String

    fun setCurrentZoom(zoom: Float, isAdd: Boolean)

    /**
     * @return true if operations are unavailable for [tool]
     */
    fun isOperationsUnavailable(tool: BaseTool?): Boolean

    /**
     * Host should update checkmark for [tool]
     * according to whether it is [enabled]
     */
    fun onCheckMarkUpdate(tool: BaseTool, enabled: Boolean)

    /** @return overlay sizes */
    fun getOverlaySizes(): Point?

    /**
     * scrolls to the page with [tool] and focuses that tool
     */
    fun scrollToPageAndFocusTool(tool: BaseTool)

    /**
     * Shows the edit dialog for the fillable [tool]
     */
    fun showEditFillableToolDialog(tool: BaseTool, event: MotionEvent? = null)
}
