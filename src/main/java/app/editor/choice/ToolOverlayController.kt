/*
 * Watches the soft keyboard for a tool overlay and slides the editor content clear of it. attach
 * registers a global layout listener that measures the keyboard on each layout and calls open or
 * close only when the keyboard's visibility differs from isOpen. open notifies the listener and,
 * 100 ms later, shifts the content up if the current tool's bottom would sit under the keyboard;
 * close undoes that shift. attach must run before close, before open's delayed check and before
 * detach, because overlay is lateinit.
 */
package app.editor.choice

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.common.KeyboardUtils
import app.editor.tools.ToolOverlayView
import com.dratavo.common_uses.DensityUtils
import editorres.DimenRes
import editorres.ViewIds
import java.lang.ref.WeakReference

class ToolOverlayController {

    interface OverlayListener {
        fun onOpen(keyboardHeight: Int)
        fun onClose()
    }

    private lateinit var overlay: ToolOverlayView

    private var listener: OverlayListener? = null

    private val visibleFrame = Rect()

    private var activityRef: WeakReference<Activity?>? = null

    /**
     * Holds the last height measured by isKeyboardVisible and is passed to onOpen. It stays -1
     * until the first measurement.
     */
    private var keyboardHeight = -1

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var isOpen = false
    private var detached = false

    private fun getViewportHeight(view: View): Int {
        return view.rootView.height - DensityUtils.getNavigationBarHeight(view.context)
    }

    /**
     * Computes root view height minus navigation bar minus the visible frame's bottom. For
     * example, 2200 − 100 − 1300 = 800.
     */
    private fun getKeyboardHeight(view: View): Int {
        val r = Rect()
        view.getWindowVisibleDisplayFrame(r)
        return getViewportHeight(view) - r.bottom
    }

    private fun findActivity(): Activity? {
        var context = overlay.context
        // Walks the chain of wrapped contexts until it finds an Activity, and returns null if the
        // chain ends without one.
        while (context is ContextWrapper) {
            if (context is Activity) return context

            context = context.baseContext
        }
        return null
    }

    private fun getContentView(): View {
        return overlay.rootView.findViewById(ViewIds.contentContainer)
    }

    /**
     * With a 2000 px decor view, more than 300 px counts as visible. Without a live activity, the
     * keyboard is reported as hidden.
     */
    private fun isKeyboardVisible(): Boolean {
        activityRef?.get()?.window?.decorView?.let { content ->
            keyboardHeight = getKeyboardHeight(content)

            // the keyboard counts as shown once it covers more than 15% of the window
            return keyboardHeight > content.height * 0.15
        }

        return false
    }

    private fun isToolOverlappingKeyboard(): Boolean {
        overlay.getWindowVisibleDisplayFrame(visibleFrame)

        val location = IntArray(2)
        overlay.currentTool?.view?.let { tool ->
            tool.getLocationOnScreen(location)

            val bottom = location[1] + tool.height
            val activity = activityRef?.get() ?: return false
            // Returns true when the tool's bottom plus the bottom margin falls below the visible
            // frame. With no current tool or no activity, there is no shift.
            return bottom + activity.resources.getDimensionPixelSize(
                    DimenRes.toolBottomMargin
            ) > visibleFrame.bottom
        }
        return false
    }

    private fun slideContentUp() {
        activityRef?.get()?.let { activity ->
            val window = activityRef?.get()?.window!!

            val keyboardHeight = ViewCompat
                    .getRootWindowInsets(window.decorView)!!
                    .getInsets(WindowInsetsCompat.Type.ime())
                    .bottom

            // Uses the IME inset rather than the cached keyboardHeight, leaving a gap of two
            // margins. An 800 px inset with a 24 px margin moves the content by −752.
            val dy = -(
                    keyboardHeight.toFloat()
                            - activity.resources.getDimensionPixelSize(DimenRes.toolBottomMargin) * 2
                    )

            getContentView().animate().translationY(dy)
        }
    }

    fun close() {
        KeyboardUtils.setKeyboardShown(false)
        isOpen = false
        getContentView().animate().translationY(0f)
        listener?.onClose()
    }

    fun open() {
        listener?.onOpen(keyboardHeight)

        Handler(Looper.getMainLooper()).postDelayed({
            // detached is checked here because this delayed callback can run after detach.
            if (!detached && isToolOverlappingKeyboard()) {
                slideContentUp()
            }
        }, 100)

        KeyboardUtils.setKeyboardShown(true)
        isOpen = true
    }

    fun attach(view: ToolOverlayView) {
        detached = false
        overlay = view
        if (activityRef?.get() == null) {
            activityRef = WeakReference(findActivity())
        }

        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            if (detached) {
                return@OnGlobalLayoutListener
            }
            val isKeyboardVisible = isKeyboardVisible()
            if (isOpen != isKeyboardVisible) {
                if (!isKeyboardVisible) {
                    close()
                } else {
                    open()
                }
            }
        }
        overlay.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun setListener(listener: OverlayListener?) {
        this.listener = listener
    }

    fun detach(clearActivityRef: Boolean = false) {
        detached = true
        // The saved activity reference survives unless clearActivityRef is set, and attach reuses
        // it for as long as it still resolves.
        overlay.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)

        if (clearActivityRef) {
            activityRef?.clear()
        }
    }
}
