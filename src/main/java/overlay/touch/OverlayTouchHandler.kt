/*
 * Handles touches on an editor overlay by moving or resizing the currently selected tool and by
 * checking that touches fall inside the overlay. Subclasses implement tap, down and up and are
 * expected to call beginMove or beginResize on a down, the matching continue method on each
 * following event, and endMove or endResize on release. The three flags carry state between those
 * calls, and downPosition and toolOffset hold the touch recorded when a move began. The companion
 * keeps one cached handler, which is rebuilt when the editor mode or the selection listener
 * changes.
 */
package overlay.touch

import android.content.Context
import android.graphics.RectF
import android.view.MotionEvent
import android.view.ViewConfiguration
import app.crop.CropSelector
import app.editor.choice.isTouchInsideTool
import app.editor.choice.moveToolByDelta
import app.editor.choice.scaleEventToZoom
import app.editor.tools.EditorHost
import com.dratavo.editor.activity.EditorView
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.RadiogroupTool
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

abstract class OverlayTouchHandler (context: Context, private val resizeCallback: CropSelector.SelectionListener) {

    companion object {
        /**
         * One handler held by the companion and returned by every create call until a mismatch
         * replaces it.
         */
        private var instance : OverlayTouchHandler? = null

        // Keeps the cached handler while it already matches the current editor mode and overlay.
        fun create(activityHost : EditorView, resizeCallback: CropSelector.SelectionListener) : OverlayTouchHandler {
            // A reused instance keeps the context it was first built with; a switch between
            // constructor and object mode, or a touch on another overlay (the selection listener
            // that resizes its tool), builds a new one.
            if (activityHost.isConstructorState) {
                // The class check is an exact match, and the listener check is by identity, so an
                // equal but different listener object still forces a new instance.
                if (instance?.javaClass != FormFieldTouchHandler::class.java || instance?.resizeCallback !== resizeCallback) {
                    instance = FormFieldTouchHandler(activityHost.getHostContext(), resizeCallback)
                }
            } else {
                if (instance?.javaClass != ObjectTouchHandler::class.java || instance?.resizeCallback !== resizeCallback) {
                    instance = ObjectTouchHandler(activityHost.getHostContext(), resizeCallback)
                }
            }
            // Both branches assign whenever the cached value does not match, so instance is set at
            // this point.
            return instance!!
        }
    }

    private val viewConfiguration = ViewConfiguration.get(context)
    /**
     * Built on first use, which is beginResize; endResize touches it only after resizeEnabled has
     * been set.
     */
    private val resizer: CropSelector by lazy {
        CropSelector(resizeCallback)
    }

    /**
     * Set by beginMove and cleared by endMove.
     */
    private var moveEnabled = false
    private var resizeEnabled = false
    /**
     * Becomes true once a drag first passes the slop and stays true until endMove.
     */
    private var moveStarted = false

    protected val isMoveEnabled: Boolean
        get() = moveEnabled

    protected val isResizeEnabled: Boolean get() = resizeEnabled

    protected var isStarted: Boolean get() = moveStarted
        set(value) { moveStarted = value }

    /**
     * Touch position saved by beginMove, the reference point for the slop check.
     */
    private val downPosition = FloatArray(2)
    // Distance from the touch point to the tool view's origin when a move begins.
    private val toolOffset = FloatArray(2)

    abstract fun onSingleTap(overlayViewHost: EditorHost, event: MotionEvent, checkOverlay: Boolean = true,
                             requireUserAccess: Boolean = false)

    abstract fun onTouchUp(overlayViewHosty : EditorHost, event: MotionEvent, immediateDrawingUpdate: Boolean): Boolean

    abstract fun onTouchDown(overlayViewHost : EditorHost, event: MotionEvent, immediateDrawingUpdate: Boolean): Boolean

    /**
     * Uses half the scaled slop on either axis, with integer division: a slop of 15 gives 7, so a
     * 9 px move in x counts.
     */
    protected fun isMovedBeyondSlop(event: MotionEvent): Boolean =
        abs(event.x - downPosition[0]) > viewConfiguration.scaledTouchSlop / 2
                || abs(event.y - downPosition[1]) > viewConfiguration.scaledTouchSlop / 2

    /**
     * Rewrites the event in place to the overlay bounds: with width 1080, x = -5 becomes 0 and x =
     * 1200 becomes 1080.
     */
    protected fun clampToOverlay(event: MotionEvent, overlayViewHost : EditorHost) {
        event.setLocation(
                max(0f, min(event.x, overlayViewHost.overlayWidth.toFloat())),
                max(0f, min(event.y, overlayViewHost.overlayHeight.toFloat()))
        )
    }

    /**
     * The selector is reset only while a resize is active.
     */
    protected fun endResize() {
        if (resizeEnabled) {
            resizeEnabled = false
            resizer.reset()
        }
    }

    protected fun continueResize(event: MotionEvent, overlayViewHost : EditorHost): Boolean {
        if (resizeEnabled) {
            overlayViewHost.disableScroll()
            resizer.drag(event.x, event.y)
            return true
        }
        return false
    }

    protected fun beginResize(event: MotionEvent, overlayViewHost : EditorHost,
                              optionalConditionForResizeEnabling: (currentTool: BaseTool) -> Boolean): Boolean {

        // Requires a selected tool; a null currentTool throws here.
        val currentTool = overlayViewHost.currentTool!!

        // The box starts at all zeros and grows only for a RadiogroupTool, so it always includes
        // the origin. For any other tool, right and bottom stay 0.
        val boundingBox = RectF().apply {
            if (currentTool is RadiogroupTool) {
                currentTool.radioGroupItems.values.forEach {
                    left = min(left, it.x)
                    top = min(top, it.y)
                    right = max(right, it.x + it.width)
                    bottom = max(bottom, it.y + it.height)
                }
            }
        }

        // The last two values are the overlay size minus the box's far edge plus the tool size,
        // floored at 0. For example, overlay width 1080, box right 900 and tool width 300 give
        // 480. For tools other than RadiogroupTool, they give overlay size plus tool size.
        val ableToResize = resizer.beginCrop(
                event.x,
                event.y,
                currentTool.x,
                currentTool.y,
                currentTool.width,
                currentTool.height,
                overlayViewHost.overlayWidth,
                overlayViewHost.overlayHeight,
                currentTool.resizeWithSidesRatio(),
                max(overlayViewHost.overlayWidth - boundingBox.right + currentTool.width, 0f),
                max(overlayViewHost.overlayHeight - boundingBox.bottom + currentTool.height, 0f)
        )

        // Scrolling is disabled even when the resize is then refused.
        overlayViewHost.disableScroll()
        // A resize needs both the selector's acceptance and the subclass's condition.
        resizeEnabled = ableToResize && optionalConditionForResizeEnabling(currentTool)

        return resizeEnabled
    }

    /**
     * Notifies the host and returns true only if a move was enabled, so repeated calls are
     * harmless.
     */
    protected fun endMove(overlayViewHost : EditorHost?): Boolean {
        if (moveEnabled) {
            moveEnabled = false
            moveStarted = false
            overlayViewHost?.onToolSelectionCleared()
            return true
        }
        return false
    }

    protected fun continueMove(event: MotionEvent, overlayViewHost : EditorHost): Boolean {
        if (!moveEnabled) return false
        // Small jitter before the slop is passed is ignored. Once moveStarted is set, later events
        // keep moving the tool even if they fall back within the slop.
        if (!isMovedBeyondSlop(event) && !moveStarted) return false

        moveStarted = true
        overlayViewHost.disableScroll()

        // The host is notified on every move step, before the tool is shifted by the stored
        // offset.
        overlayViewHost.onPageChanged()
        overlayViewHost.currentTool?.apply { moveToolByDelta(event, toolOffset) }

        return true
    }

    protected fun beginMove(event: MotionEvent, overlayViewHost : EditorHost,
                            optionalConditionForMoveEnabling: (currentTool: BaseTool) -> Boolean): Boolean {
        val currentTool = overlayViewHost.currentTool!!
        // The subclass condition is checked first; the hit test on the tool runs only if that
        // condition holds.
        moveEnabled = optionalConditionForMoveEnabling(currentTool) && currentTool.isTouchInsideTool(event)

        if (moveEnabled) {
            downPosition[0] = event.x
            downPosition[1] = event.y
            toolOffset[0] = event.x - overlayViewHost.currentTool!!.view.x
            toolOffset[1] = event.y - overlayViewHost.currentTool!!.view.y
            overlayViewHost.disableScroll()
        }

        return moveEnabled
    }

    /**
     * Returns false while the host reports operations unavailable. Otherwise it may rescale the
     * event in place before an inclusive bounds check, so x equal to the overlay width still
     * counts as inside.
     */
    protected fun isInsideOverlay(event: MotionEvent, overlayViewHost : EditorHost, scaleEvent: Boolean): Boolean {
        if (overlayViewHost.isOperationsUnavailable(null)) return false

        if (scaleEvent) {
            scaleEventToZoom(event)
        }

        if (event.x < 0 || event.y < 0 ||
                event.x > overlayViewHost.overlayWidth || event.y > overlayViewHost.overlayHeight) {
            return false
        }

        return true
    }
}
