/*
 * Handles touches in object edit mode, where the user moves and resizes non-fillable tools, draws
 * strokes with a drawing toolbar item, and places new tools by tapping. onTouchDown decides on the
 * down what the gesture is: a stroke when a drawing item is active and nothing lies under the
 * finger, otherwise a resize or move of the current tool. onTouchUp feeds move events to the
 * resize, move or stroke in that order. On release or cancel it ends them, restores scrolling and
 * may show the keyboard for text tools. Releases within slop become single taps, which select,
 * toggle, clear focus, open the gallery or add a tool.
 */
package overlay.touch

import android.content.Context
import android.content.res.Configuration
import android.view.MotionEvent
import app.common.KeyboardUtils
import app.crop.CropSelector
import app.editor.text.ErrorAwareEditText
import app.editor.tools.EditorHost
import app.editor.tools.ToolOverlayView
import app.editor.tools.createGalleryIntent
import com.dratavo.editor.widget.widget.newtool.ArtTool
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import com.dratavo.editor.widget.widget.newtool.HighlightTool
import com.dratavo.editor.widget.widget.newtool.ImageTool
import com.dratavo.editor.widget.widget.newtool.PenTool
import com.dratavo.editor.widget.widget.newtool.TextDateTool
import com.dratavo.editor.widget.widget.newtool.TextDropdownTool
import com.dratavo.editor.widget.widget.newtool.TextTool
import editor.toolbar2.ToolType
import kotlin.math.max
import kotlin.math.min

internal class ObjectTouchHandler(
    context: Context,
    resizeCallback: CropSelector.SelectionListener,
) : OverlayTouchHandler(context, resizeCallback) {

    /**
     * Set while a stroke gesture is under way; cleared on release or cancel, or when a down
     * arrives while isToolbarToolView is true.
     */
    private var drawingInProgress = false
    /**
     * The ArtTool receiving the current stroke; null until the first move of a stroke, and reset
     * to null once the stroke is finished on release.
     */
    private var drawingTool: BaseTool? = null


    /**
     * Move cursor to the position where user tapped on edit view.
     */
    private fun moveCursorToTouch(textTool: TextTool, event: MotionEvent) {
        // Tap coordinates are overlay-relative, so the view's position is subtracted: a tap at
        // x=150 on a view at x=100 asks for the offset at x=50. A view that is not an
        // ErrorAwareEditText is left alone.
        val editText: ErrorAwareEditText? = textTool.view as? ErrorAwareEditText
        editText?.setSelection(
            editText.getOffsetForPosition(event.x - textTool.view.x, event.y - textTool.view.y)
        )
    }


    /**
     * Handles all touch events for object edit mode.
     * @param event touch event
     * @return true if event was consumed
     */
    override fun onTouchDown(overlayViewHost: EditorHost, event: MotionEvent, consumed: Boolean): Boolean {
        clampToOverlay(event, overlayViewHost)

        if (event.action == MotionEvent.ACTION_DOWN) {
            val currentToolbarIem = overlayViewHost.currentToolbarIem
            if (currentToolbarIem != null && currentToolbarIem.isDrawingTool) {
                // we have selected a drawing tool and want to draw, check if there is no other
                // tool underneath us
                val testTool = overlayViewHost.findToolForMotionEvent(event)
                if (testTool == null) {
                    // The down is consumed and a stroke is marked, but the ArtTool itself is only
                    // created on the first move in onTouchUp.
                    drawingInProgress = true
                    return true
                }
            }
            // With no current tool there is nothing to resize or move, so the down is passed on.
            if (overlayViewHost.currentTool == null) {
                return false
            }
            // Resize is tried first and only for tools TouchResizableFilter accepts; the move test
            // excludes fillable tools through NonFillableFilter.
            if (beginResize(event, overlayViewHost, TouchResizableFilter)) {
                return true
            } else if (beginMove(event, overlayViewHost, NonFillableFilter)) {
                // Touch test passed for move, move the text cursor to the touch point
                val currentTool = overlayViewHost.currentTool
                if (currentTool is TextTool) {
                    moveCursorToTouch(currentTool, event)
                }
                return true
            }
        }

        if (event.action == MotionEvent.ACTION_UP && overlayViewHost.currentTool is TextDropdownTool) {
            overlayViewHost.onToolsChanged()
        }
        return false
    }


    override fun onTouchUp(overlayViewHost: EditorHost, event: MotionEvent, consumed: Boolean): Boolean {

        // A down is consumed when a stroke, move or resize is active. For a stroke, a shown
        // toolbar tool view instead clears focus, drops the stroke and leaves the down unconsumed.
        // A current HighlightTool that is not a PenTool skips that check, so the down is consumed.
        if (event.action == MotionEvent.ACTION_DOWN && (drawingInProgress || isMoveEnabled || isResizeEnabled)) {
            if (overlayViewHost.currentTool is HighlightTool && overlayViewHost.currentTool !is PenTool) {
                // do nothing
            } else if (drawingInProgress) {
                if (overlayViewHost.isToolbarToolView) {
                    overlayViewHost.clearToolFocus()
                    drawingInProgress = false
                    return false
                }
            }
            return true
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            // Move events go to the resize first, then the move, and only then to the stroke.
            if (continueResize(event, overlayViewHost)) {
                return true
            } else if (continueMove(event, overlayViewHost)) {
                return true
            } else if (drawingInProgress) {
                // limit event to view size
                event.setLocation(
                    max(0.0, min(event.x.toDouble(), overlayViewHost.overlayWidth.toDouble()))
                        .toFloat(),
                    max(0.0, min(event.y.toDouble(), overlayViewHost.overlayHeight.toDouble()))
                        .toFloat())

                // start a new drawing with scrolling disabled
                if (this.drawingTool == null) {
                    // Scrolling stays off for the whole stroke and is turned back on at release or
                    // cancel.
                    overlayViewHost.disableScroll()
                    drawingInProgress = true
                    // The first move asks the host for a tool at the point; only an ArtTool is set
                    // to drawing, added and started, and later moves extend it with addEndPoint.
                    val artTool = overlayViewHost.findToolForTouch(event)
                    this.drawingTool = artTool
                    if (artTool is ArtTool) {
                        artTool.setDrawing(true)
                        overlayViewHost.addTool(artTool, false)
                        artTool.touchStart(
                            event.x, event.y, overlayViewHost.overlayWidth, overlayViewHost.overlayHeight
                        )
                    }
                } else {
                    (drawingTool as ArtTool)
                        .addEndPoint(event.x, event.y)
                }
                return true
            }
        }

        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            // Release or cancel ends every kind of gesture: scrolling comes back, the stroke flag
            // drops and any resize ends before the keyboard and move checks.
            overlayViewHost.enableScroll()
            drawingInProgress = false

            endResize()
            val current = overlayViewHost.currentTool
            if (current != null && current.view != null) {
                // The keyboard is raised only in portrait, only when it is hidden, and only for
                // plain text tools; date and dropdown text tools are excluded.
                if ((current.view.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                            && !KeyboardUtils.isKeyboardShown() && (overlayViewHost.currentTool is TextTool)
                            && overlayViewHost.currentTool !is TextDateTool
                            && overlayViewHost.currentTool !is TextDropdownTool)
                ) {

                    KeyboardUtils.showKeyboard(current.view)
                }
            }
            // A finished move consumes the release and skips the tap check; otherwise a pending
            // stroke ends at the release point, leaves drawing mode and takes focus.
            if (endMove(overlayViewHost)) {
                return true
            } else if (drawingTool != null) {
                (drawingTool as ArtTool).finishDraw(event.x, event.y)
                (drawingTool as ArtTool).setDrawing(false)
                drawingTool?.requestFocus()
                drawingTool = null
            }

            // A release within slop is treated as a tap even after a stroke or resize, since those
            // paths do not return early.
            if (!isMovedBeyondSlop(event)) {
                onSingleTap(overlayViewHost, event, false)
            }
        }
        return consumed
    }


    /**
     * Implements behaviour for single tap events.
     */
    override fun onSingleTap(
        overlayViewHost: EditorHost, event: MotionEvent, checkOverlay: Boolean, requireUserAccess: Boolean
    ) {
        if (!isInsideOverlay(event, overlayViewHost, checkOverlay)) {
            return
        }
        val testTool = overlayViewHost.findToolForMotionEvent(event, true)
        var toolSelected = false
        val currentTool: BaseTool? = overlayViewHost.currentTool
        // A hit tool counts only if no access check is asked for or canBeUsedInS2SAndL2F passes
        // for the host's userId.
        if (testTool != null
            && (!requireUserAccess || testTool.canBeUsedInS2SAndL2F(overlayViewHost.userId))) {
            if (currentTool != null) {
                // While a fillable tool is current, a tap on a non-fillable tool keeps the
                // selection and only refreshes the toolbar.
                if (currentTool.isFillable && !testTool.isFillable) {
                    overlayViewHost.refreshToolbar()
                    return
                }
            }

            // if client is offline we don't allow user to place a signature
            // or image tool on the file
            val blockSigImgCreation = !overlayViewHost.isOnline && (testTool.isSignatureTool || testTool is ImageTool)
                    && testTool.isFillable
            // Offline blocking applies only to fillable signature or image tools; other tools are
            // selected normally.
            if (blockSigImgCreation) {
                overlayViewHost.showOfflineDialog()
                return
            }
            overlayViewHost.selectTool(testTool)
            // Selecting a fillable checkmark also flips its checked state, so each tap toggles it.
            if (testTool is CheckmarkTool) {
                if (testTool.isFillable) {
                    testTool.setChecked(!testTool.isChecked)
                }
            }
            toolSelected = true
        }

        // When no tool got selected but one is current, the tap never places a new tool. A
        // disabled hit while a fillable tool is current refreshes the toolbar; anything else,
        // including empty space, clears focus.
        if (currentTool != null && !toolSelected) {
            // we didn't find tool, and we have one selected
            if (currentTool.isFillable && (testTool != null && testTool.isToolDisabled)) {
                overlayViewHost.refreshToolbar()
            } else {
                overlayViewHost.clearToolFocus()
            }
            return
        }
        // Only with no current tool and nothing hit does the active toolbar item decide; drawing
        // items do nothing here because strokes start in the touch path.
        if (testTool == null) {
            val currentToolbarIem = overlayViewHost.currentToolbarIem
            if (currentToolbarIem != null) {
                if (currentToolbarIem.isDrawingTool) {
                    return
                } else if (currentToolbarIem == ToolType.TOOL_SIGN || currentToolbarIem == ToolType.TOOL_INITIALS || currentToolbarIem == ToolType.TOOL_IMAGE) {
                    // signature, initials or image tool selected, but we haven't found any tools: the gallery picks one
                    (overlayViewHost as ToolOverlayView).let { it.documentActivityHost.openSubComponent(it.createGalleryIntent(event.x, event.y, currentToolbarIem), 190) }
                    return
                }

                // we don't have any tool, so simply tapping should place a new one
                val newTool = overlayViewHost.findToolForTouch(event)
                if (newTool != null) {
                    if (newTool is TextTool) {
                        newTool.createDefaultContent()
                    }
                    overlayViewHost.addTool(newTool)
                }
            }
        }
    }
}
