/*
 * Routes touches in form-field mode: onTouchDown starts a resize or a move of the current tool,
 * limited to fillable or formula tools, and onTouchUp carries it on through move events and
 * finishes it on release or cancel. The two calls share gesture state kept by the base class, such
 * as the move and resize flags and isStarted. A release that stayed within slop and started
 * nothing becomes a single tap. That tap selects the tool under the finger, clears focus on an
 * empty spot, or hides the toolbar when the current tool is tapped again.
 */
package overlay.touch

import android.content.Context
import android.view.MotionEvent
import app.crop.CropSelector
import app.editor.tools.EditorHost

internal class FormFieldTouchHandler(
    context: Context,
    resizeCallback: CropSelector.SelectionListener
) : OverlayTouchHandler(context, resizeCallback) {

    /**
     * When set, a release is consumed after pendingTap and isStarted are reset, so endMove is
     * skipped for that release.
     */
    private var pendingTap = false


    /**
     * Handles all touch events for form field overlay mode.
     * @param ev touch event
     * @return true if event was consumed
     */
    override fun onTouchDown(overlayViewHost: EditorHost, ev: MotionEvent, consumed: Boolean): Boolean {
        clampToOverlay(ev, overlayViewHost)

        // Always show toolbar
        overlayViewHost.showToolbar()
        if (ev.action == MotionEvent.ACTION_DOWN) {

            val currentTool = overlayViewHost.currentTool
            // With no current tool there is nothing to resize or move, so the down is left
            // unconsumed and any selection happens through the tap check on release.
            if (currentTool == null) {
                return false
            }

            // Resize is tried first, so when both tests would pass for a touch, the resize wins.
            if (beginResize(ev, overlayViewHost, FillableOrFormulaFilter)) {
                return true
            }
            if (beginMove(ev, overlayViewHost, FillableOrFormulaTapFilter)) {
                return true
            }
        }
        return false
    }

    override fun onTouchUp(
        overlayViewHost: EditorHost, event: MotionEvent, consumed: Boolean
    ): Boolean {

        // A down is consumed whenever a move, resize or pending tap is active.
        if (event.action == MotionEvent.ACTION_DOWN && (isMoveEnabled || isResizeEnabled || pendingTap)) {
            return true
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            // First lets check if we are resizing
            if (continueResize(event, overlayViewHost)) {
                return true
            } else if (continueMove(event, overlayViewHost)) {
                return true
            }
        }

        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            overlayViewHost.enableScroll()
            // Only a release that stayed within slop and never started a gesture counts as a tap.
            if (!isMovedBeyondSlop(event) && !isStarted) {
                onSingleTap(overlayViewHost, event, false)
            }
            endResize()
            if (pendingTap) {
                pendingTap = false
                isStarted = false
                return true
            }
            if (endMove(overlayViewHost)) {
                return true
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
        val testTool = overlayViewHost.findToolAtEvent(event)
        /*
         * A constructor item is selected while no tool is current and none was hit:
         * the event is passed on to the host.
         */
        val drawingPreselect = (overlayViewHost.currentToolConstructorItem != null
                && overlayViewHost.currentTool == null
                && testTool == null)
        // toolChange and sameToolSelected are exact opposites, so once testTool is non-null one of
        // the last two branches always runs.
        val toolChange = testTool != overlayViewHost.currentTool
        val sameToolSelected = overlayViewHost.currentTool == testTool
        if (drawingPreselect) {
            overlayViewHost.dispatchMotionEvent(event)
        } else if (testTool == null) {
            overlayViewHost.clearToolFocus(false)
        } else if (toolChange) {
            overlayViewHost.clearToolFocus(false)
            overlayViewHost.selectTool(testTool)
        } else if (sameToolSelected) {
            // Tapping the tool that is already current hides the toolbar, which onTouchDown showed
            // on the down of the same tap.
            overlayViewHost.hideToolbar()
        }
    }
}
