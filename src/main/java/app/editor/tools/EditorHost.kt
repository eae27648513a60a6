/*
 * Declares the contract that the editor's tool layer expects from its host screen. The host holds
 * the current tool, overlay size, user id and online state; it also controls scrolling, toolbar
 * visibility, tool selection and focus, and routes motion events to tools. Callers reach all of it
 * through this single interface.
 */
package app.editor.tools

import android.view.MotionEvent
import editor.tool.ToolType as ToolConstructorItem
import com.dratavo.editor.widget.widget.newtool.BaseTool
import editor.toolbar2.ToolType

interface EditorHost {
    var currentTool: BaseTool?
    val currentToolbarIem: ToolType?
    val currentToolConstructorItem: ToolConstructorItem?
    val isToolbarToolView: Boolean
    val overlayWidth: Int
    val overlayHeight: Int
    val userId: String
    val isOnline: Boolean

    fun isOperationsUnavailable(tool: BaseTool?): Boolean
    fun disableScroll()
    fun enableScroll()
    fun showToolbar()
    fun hideToolbar()
    fun onToolsChanged()
    fun onToolSelectionCleared()
    fun onPageChanged()
    fun selectTool(tool: BaseTool)
    fun refreshToolbar()
    fun dispatchMotionEvent(event: MotionEvent)
    /**
     * A newly added tool shows the soft keyboard unless the caller passes false.
     */
    fun addTool(tool: BaseTool, showSoftKeyboard: Boolean = true)
    fun findToolForTouch(event: MotionEvent): BaseTool?
    fun findToolForMotionEvent(event: MotionEvent, includeCenter: Boolean = false): BaseTool?
    fun findToolAtEvent(event: MotionEvent): BaseTool?
    fun onTouchMoved(event: MotionEvent)
    /**
     * Clearing focus resets state by default.
     */
    fun clearToolFocus(resetState: Boolean = true)
    fun showOfflineDialog()
}
