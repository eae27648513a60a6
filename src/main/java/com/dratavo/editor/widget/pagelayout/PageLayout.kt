/*
 * Stacks a page bitmap view under a tool overlay inside a padded frame, and serves as the callback
 * a zoom engine drives. The engine's calls set scale and pivot on the whole layout, toggle enabled
 * state, and pass page turns and scroll changes to the EditorView host. That host stays null until
 * showPage runs, so those forwarded calls are skipped before then. The engine is built lazily from
 * this layout and its overlay.
 */
package com.dratavo.editor.widget.pagelayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import app.document.PdfPage
import app.editor.tools.ToolOverlayView
import com.dratavo.editor.activity.EditorView
import com.dratavo.editor.widget.overlaylayout.PreviewPageView
import res.DimenRes

/**
 * Page layout contains current doc image and editing tools overlays and input callbacks.
 */
class PageLayout
(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet), ZoomEngine.ZoomLayoutCallback {

    interface OnPageTapListener {
        fun onPageTap(e: MotionEvent)
    }

    private val pageView = PreviewPageView(context)

    override val overlayLayout = ToolOverlayView(context)

    // Lazy, so the factory first runs at attach, setZoom or a touch, when overlayLayout already
    // exists.
    private val zoomEngine by lazy(ZoomEngineFactory(this))
    private var documentHost: EditorView? = null

    init {
        val padding: Int = resources.getDimensionPixelSize(DimenRes.page_padding)

        // Both children share this one params instance, so each is centered at its own
        // wrap-content size.
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }

        pageView.layoutParams = layoutParams
        overlayLayout.layoutParams = layoutParams
        // Later children draw on top, so the overlay is added second to sit above the page.
        addView(pageView)
        addView(overlayLayout)

        setPadding(padding, padding, padding, resources.getDimensionPixelSize(DimenRes.page_bottom_padding))
    }

    /**
     * Call to set the zoom level of the view.
     *
     * @param zoomLevel New zoom level
     * @param animate Animate zoom change
     */
    fun setZoom(zoomLevel: Float, animate: Boolean) {
        // The new level goes into the shared ZoomState before updateZoom runs.
        ZoomState.getInstance().setZoomLevel(zoomLevel)
        zoomEngine.updateZoom(animate)
    }

    fun showPage(page: PdfPage, documentActivityHost: EditorView) {
        overlayLayout.documentHost = documentActivityHost
        overlayLayout.bindPage(page)
        pageView.setImageBitmap(page.page)
        // Set last; until the first showPage, nextPage, previousPage and scroll toggles reach no
        // host.
        this.documentHost = documentActivityHost
    }

    override fun zoom(
        zoomFactor: Float,
        zoomFactor2: Float,
        animate: Boolean
    ) {
        // Animation runs only when the first factor is exactly 2, so zoom(1.5f, 1.5f, true) jumps
        // straight to scale 1.5.
        if (zoomFactor == 2f && animate) {
            animate().scaleX(zoomFactor)
            animate().scaleY(zoomFactor2)
        } else {
            scaleX = zoomFactor
            scaleY = zoomFactor2
        }
    }

    override fun nextPage() {
        documentHost?.nextPage()
    }

    override fun previousPage() {
        documentHost?.previousPage()
    }

    override val isZoomed: Boolean get() {
        // Needs both axes scaled, so a change to scaleX alone reads as not zoomed.
        return scaleX != 1f && scaleY != 1f
    }

    override fun setZoomPivotX(value: Float) {
        pivotX = value
    }

    override fun setZoomPivot(x: Float, y: Float) {
        pivotX = x
        pivotY = y
    }

    override fun setZoomPivotY(value: Float) {
        pivotY = value
    }

    override fun enableTouch() {
        isEnabled = true
    }

    override fun disableTouch() {
        isEnabled = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        zoomEngine.updateZoom()
    }

    // A second finger makes the gesture a pinch: the zoom engine takes it from the overlay.
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        event.pointerCount > 1 && zoomEngine.handleTouch(event)

    // Touches that no child consumed go to the engine.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return zoomEngine.handleTouch(event)
    }

    override fun enableScroll() {
        // Scroll toggles also attach or detach the overlay's keyboard listener.
        overlayLayout.attachKeyboardListener()
        documentHost?.enableScroll()
    }

    override fun disableScroll() {
        overlayLayout.detachKeyboardListener()
        documentHost?.disableScroll()
    }
}
