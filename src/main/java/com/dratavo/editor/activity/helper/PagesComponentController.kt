/*
 * Connects an editor activity's paged document view to its tool overlays, page-preview drawer,
 * to-do panel and page-counter toasts. `build` must run first, because it sets the page provider
 * that `document` reads and attaches the pages adapter. Most tool commands go to
 * `currentOverlayView`, which finds the overlay of the page at `currentPageIndex`; while that page
 * is not bound, these commands do nothing. `currentPageIndex` is shared state, written both by the
 * ViewPager2 page callback and by selections in the preview list. A request to focus a tool on
 * another page is parked in `toolToFocusContainer` and finished by the scroll callback.
 * `getSavedState` and `restoreState` save and restore the page, tool, drawer, to-do and keyboard
 * state through `ViewerSettings`.
 */
package com.dratavo.editor.activity.helper

import analytics.AnalyticsTracker
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.editor.choice.applyToolFromJson
import com.dratavo.common_uses.DensityUtils
import com.dratavo.editor.PDFDrawerLayout
import com.dratavo.editor.activity.EditorView as DocumentActivityHost
import com.dratavo.editor.activity.EditorActivityV2
import com.dratavo.editor.widget.pagelayout.PageLayout
import com.dratavo.editor.widget.widget.newtool.BaseTool
import app.common.KeyboardUtils
import app.document.DocumentToolController
import editorstate.EditorStateListener
import pages.PagesAdapter
import pagination.PagesLoader as ProjectProvider
import pages_preview.PagesPreviewAdapterPagination
import pagination.LoadState
import pagination.ObservableAdapter
import resources.R
import settings.ViewerSettings
import app.text.TextProperties
import app.todo.TodoButtonController
import editor.toolbar2.ToolbarAdapter
import app.editor.tools.ToolOverlayView
import app.toolsettings.Alignment
import app.toolsettings.TextStyle2
import app.editor.toolsettings.BaseToolState
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

class PagesComponentController(private val activity: AppCompatActivity) :
    PagesPreviewAdapterPagination.PageSelectionListener, EditorStateListener {
    /**
     * Pending focus request for a tool on a page that is not yet shown. `goToTool` sets it before
     * switching pages, and `onPageScrolled` consumes it and sets it back to null.
     */
    private var toolToFocusContainer: ToolFocusContainer? = null
    private var adapter: PagesAdapter? = null
    /**
     * Only one toast is tracked at a time. Showing a new one cancels the old one first, so
     * counters do not stack up during fast paging.
     */
    private var pageCounterToast: Toast? = null
    /**
     * Index of the page this controller treats as current. The overlay lookups, the counter text
     * and the saved state all read it.
     */
    var currentPageIndex: Int = 0
    var isGalleryOpened: Boolean = false
    private lateinit var componentObserverImpl: EditorActivityV2.EditorReadyCounter
    private lateinit var projectProvider: ProjectProvider

    // UI
    private val mDrawerLayout: PDFDrawerLayout = activity.findViewById(R.id.drawer_layout)
    private val leftDrawer: ViewGroup = activity.findViewById(R.id.left_drawer)
    private val pagesPreviewList: RecyclerView = activity.findViewById(R.id.pages_preview)
    private val viewPager2: ViewPager2 = activity.findViewById(R.id.list)
    private val rearrangePages: View = activity.findViewById(R.id.rearrange_pages)
    private val todoWrapper by lazy { TodoButtonController() }
    /**
     * The page count is read on first use and then kept for the controller's lifetime. It needs
     * `projectProvider` to be set, which means `build` must have run.
     */
    private val pagesCount by lazy { document.pageCount }
    private val gaManager: AnalyticsTracker by lazy { AnalyticsTracker.getInstance(activity) }

    /**
     * Read through the provider on every access. Any use before `build` throws, because
     * `projectProvider` is lateinit.
     */
    private val document: DocumentToolController
        get() = projectProvider.getDocument()

    private val pageScrollCallback = object : ViewPager2.OnPageChangeCallback() {

        // Once scrolling reports the current page, the parked tool is focused on that page's
        // overlay. The request is then cleared in every case, even if the overlay was missing, so
        // a stale focus is never applied later.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (position == currentPageIndex) {
                if (toolToFocusContainer != null) {
                    currentOverlayView?.focusTool(toolToFocusContainer!!.tool, toolToFocusContainer!!.showKeyboard)
                }
                toolToFocusContainer = null
            }
        }

        // Shows the counter toast when the page changes, or when no toast is held yet, and only
        // after the editor hint has been shown. For example, position 2 of a 10-page document
        // gives `page_counter` the values 3 and 10.
        override fun onPageSelected(position: Int) {
            if (currentPageIndex != position || pageCounterToast == null) {
                if ((activity as DocumentActivityHost).isEditorHintWasShown) {
                    addPageChangedToast(
                        activity.resources.getString(
                            R.string.page_counter, position + 1, pagesCount
                        )
                    )
                }
            }
            // A repeated selection of the same page ends here. Otherwise the index is updated and
            // focus is taken from the pager so that no view on the old page keeps it.
            if (currentPageIndex == position) return
            currentPageIndex = position
            viewPager2.clearFocus()
        }

    }

    fun bottomAction() {
        currentOverlayView?.refreshTools()
    }

    /**
     * Must run before any call that reaches `document`. Calling it again keeps the existing
     * adapter but initialises pagination once more.
     */
    fun build(
        projectProvider: ProjectProvider,
        componentObserverImpl: EditorActivityV2.EditorReadyCounter
    ) {
        this.projectProvider = projectProvider
        this.componentObserverImpl = componentObserverImpl
        buildAdapter()
    }

    /**
     * The drawer is set up again on every call. The preview adapter, its listeners and pagination
     * are created only the first time, or again when `forceGenerate` is true.
     */
    fun buildPagesPreviews(
        projectProvider: ProjectProvider,
        forceGenerate: Boolean = false
    ) {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        mDrawerLayout.requestDisallowInterceptTouchEvent(true)
        mDrawerLayout.setScrimColor(Color.TRANSPARENT)
        mDrawerLayout.setView(leftDrawer)

        if (forceGenerate || pagesPreviewList.adapter == null) {
            pagesPreviewList.adapter = PagesPreviewAdapterPagination(this, 0).apply {
                addChangeListener { change ->
                    if (change.newState != LoadState.Empty || change.oldState != LoadState.Empty) {
                        for (i in 0 until pagesPreviewList.childCount) {
                            (pagesPreviewList.getChildViewHolder(pagesPreviewList.getChildAt(i)) as? PagesPreviewAdapterPagination.PagesPreviewViewHolder)?.refresh()
                        }
                    }
                }
            }
            pagesPreviewList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            projectProvider.initPagination(
                activity.lifecycle,
                pagesPreviewList.adapter as PagesPreviewAdapterPagination
            )
            mDrawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                }

                // Opening the drawer by gesture goes through the same activation path as
                // `showPagesPreviews`, so the current page is selected and scrolled into view.
                override fun onDrawerOpened(drawerView: View) {
                    activatePagesPreviews()
                    (activity as DocumentActivityHost).onPagesPreviewsShown()
                }

                override fun onDrawerClosed(drawerView: View) {

                }

                override fun onDrawerStateChanged(newState: Int) {
                }

            })
            // Closes the drawer before starting the rearrange screen and records the analytics
            // event.
            rearrangePages.setOnClickListener {
                mDrawerLayout.closeDrawers()
                trackEventEditorRearrangePagesOpened()
                (activity as EditorActivityV2).startRearrangeActivity()
            }
        }
    }

    fun clearTool() {
        currentOverlayView?.clearCurrentTool()
    }

    fun clearFocusAndSendOperation() {
        currentOverlayView?.clearToolFocus()
    }

    /**
     * Needs a current tool on a bound overlay, since `!!` throws otherwise. The cast also fails if
     * the copied properties are not `TextProperties`.
     */
    fun copyTextToolProperties(): TextProperties? {
        return currentOverlayView?.currentTool!!.copyProperties() as TextProperties?
    }

    fun decreaseTool() {
        currentOverlayView?.decreaseCurrentTool()
    }

    fun deleteTool() {
        currentOverlayView?.deleteCurrentTool(false)
    }

    fun disableScroll() {
        viewPager2.isUserInputEnabled = false
    }

    fun enableScroll() {
        viewPager2.isUserInputEnabled = true
    }

    fun fillToolWithSettings(settings: BaseToolState, coordinates: Pair<Float, Float>?) {
        currentOverlayView?.onToolSettingsChanged(settings, coordinates)
    }

    /**
     * ViewPager2 holds its pages in an internal RecyclerView, which is its first child. Looking up
     * the holder at `currentPageIndex` gives null when that page is not laid out, so callers use
     * `?.` and the call becomes a no-op.
     */
    val currentOverlayView: ToolOverlayView? get() {
        val recyclerView = viewPager2.getChildAt(0) as RecyclerView
        val viewHolder =
            recyclerView.findViewHolderForLayoutPosition(currentPageIndex) as PagesAdapter.PageViewHolder?
        return viewHolder?.overlayView
    }

    /**
     * Returns 0 when no overlay or tool is present.
     */
    fun getCurrentToolColor(): Int {
        return currentOverlayView?.currentTool?.colorFilled ?: 0
    }

    fun getCurrentLineWidth(): Float {
        return currentOverlayView?.currentTool?.lineWidth ?: 0f
    }

    /**
     * Same lookup as `currentOverlayView`, but this returns the page layout of the holder.
     */
    val currentPagelayout: PageLayout? get() {
        val recyclerView = viewPager2.getChildAt(0) as RecyclerView
        val viewHolder =
            recyclerView.findViewHolderForLayoutPosition(currentPageIndex) as PagesAdapter.PageViewHolder?
        return viewHolder?.pageLayout
    }

    /**
     * Collects the restorable state. When there is no active tool, the tool id is -1. When the
     * to-do list or its adapter is missing, the item index is 0. Keyboard visibility is taken from
     * the overlay's popup state.
     */
    fun getSavedState(): ViewerSettings {
        val keyboardShowing: Boolean
        val todoListRecyclerView: RecyclerView? = activity.findViewById(R.id.todo_list)
        val activeTool = currentOverlayView?.currentTool
        val availableId = activeTool?.properties?.element?.localId ?: -1L
        val pageNumber = currentPageIndex
        val pagesPreviewOpened = mDrawerLayout.isDrawerOpen(leftDrawer)
        val todoOpened = todoWrapper.isOpen
        val activeTodoItem =
            (todoListRecyclerView?.adapter as ToolbarAdapter?)?.selectedPosition ?: 0
        keyboardShowing = currentOverlayView?.isPopupShowing() ?: false
        return ViewerSettings(availableId, pageNumber, todoOpened, pagesPreviewOpened, activeTodoItem, keyboardShowing)
    }

    /**
     * Public entry point: a null tool clears focus, and the keyboard is never shown. With
     * `forceCheck`, the counter toast is shown when the tool is null or already sits on the
     * current, bound page.
     */
    fun goToTool(tool: BaseTool?, forceCheck: Boolean = false) {
        goToTool(tool, false, false)
        if (forceCheck && (tool == null || document.getPageIndex(tool.pageId) == currentPageIndex && currentOverlayView != null)) {
            showCurrentPageToast()
        }
    }

    fun hideToast() {
        addPageChangedToast(null)
    }

    fun hideTodo() {
        todoWrapper.close(activity)
    }

    fun increaseTool() {
        currentOverlayView?.increaseCurrentTool()
    }

    fun isDateStampVisible(): Boolean {
        return currentOverlayView?.isCurrentToolDate() ?: false
    }

    fun isTodoOpened(): Boolean = todoWrapper.isOpen

    /**
     * Moves one page forward with animation, capped at the last item. For example, with 5 items
     * and `currentItem` 4, min(5, 4) keeps it at 4. Requires the adapter to be attached.
     */
    fun nextPage() {
        viewPager2.setCurrentItem(
            min(viewPager2.currentItem + 1, viewPager2.adapter!!.itemCount - 1),
            true
        )
    }

    fun nextTool() {
        currentOverlayView?.focusNextTool()
    }

    fun notifyAdapterDataSetChanged() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Both editor states rebind all pages, so overlays are rebuilt for the new mode.
     */
    override fun onConstructorState() {
        notifyAdapterDataSetChanged()
    }

    /**
     * Must be paired with `buildAdapter`'s registration so the callback stops receiving page
     * events.
     */
    fun onDestroy() {
        viewPager2.unregisterOnPageChangeCallback(pageScrollCallback)
    }

    override fun onFillingState() {
        notifyAdapterDataSetChanged()
    }

    /**
     * Only the increase and decrease buttons react to a long click; any other view id is ignored.
     */
    fun onLongClick(view: View?) {
        when (view?.id) {
            R.id.increase_button -> currentOverlayView?.increaseCurrentTool()
            R.id.decrease_button -> currentOverlayView?.decreaseCurrentTool()
        }
    }

    /**
     * Marks the document as changed by putting an extra on the activity's own intent, then drops
     * the tool focus.
     */
    fun onOkBtn() {
        activity.intent.putExtra(IS_FILE_CHANGED_KEY, true)
        currentOverlayView?.clearFocusInternal()
    }

    /**
     * Called when a page is picked in the preview list. It jumps without animation, updates the
     * index directly and keeps the preview list scrolled to that page.
     */
    override fun onPageSelected(index: Int) {
        viewPager2.setCurrentItem(index, false)
        this.currentPageIndex = index
        pagesPreviewList.scrollToPosition(index)
    }

    fun onSkip() {
        currentOverlayView?.skipCurrentTool()
    }

    fun onTextSelected(text: String?, commit: Boolean) {
        currentOverlayView?.onTextSelected(text, commit)
    }

    /**
     * Returns `document.getPageIndex` for the given argument.
     */
    public fun getPageId(index: Int) = document.getPageIndex(index)

    /**
     * Moves one page back with animation, stopping at 0.
     */
    fun previousPage() {
        viewPager2.setCurrentItem(max(viewPager2.currentItem - 1, 0), true)
    }

    fun previousTool() {
        currentOverlayView?.focusPreviousTool()
    }

    /**
     * After pages are rearranged, both the pager and the preview list reload through their
     * observable adapters. An adapter of any other type is skipped.
     */
    fun refreshEditorAfterRearrange() {
        (viewPager2.adapter as? ObservableAdapter<*, *>)?.refresh()
        (pagesPreviewList.adapter as? ObservableAdapter<*, *>)?.refresh()
    }

    /**
     * The restore path follows the host's current mode. The constructor path does not touch the
     * to-do panel or the toolbar.
     */
    fun restoreState(
        savedPageState: ViewerSettings?,
        projectProvider: ProjectProvider
    ) {
        if ((activity as DocumentActivityHost).isConstructorState) {
            restoreConstructorState(savedPageState, projectProvider)
        } else {
            restoreFillingState(savedPageState, projectProvider)
        }
    }

    fun rearrangePagesVisibility(visibility: Int) {
        rearrangePages.visibility = visibility
    }

    fun setBackgroundColor(color: String?) {
        currentOverlayView?.setToolBackgroundColor(color)
    }

    fun setBorderColor(color: String?) {
        currentOverlayView?.setToolBorderColor(color)
    }

    fun setDate(date: Calendar) {
        currentOverlayView?.setDate(date)
    }

    fun setFont(fontName: String?) {
        currentOverlayView?.setFont(fontName)
    }

    fun setFontSize(size: Int) {
        currentOverlayView?.setFontSize(size)
    }

    fun setGravity(gravity: Alignment) {
        currentOverlayView?.setGravity(gravity)
    }

    fun setStyle(style: TextStyle2) {
        currentOverlayView?.setStyle(style)
    }

    fun setToolColor(toHexString: String) {
        currentOverlayView?.setToolColor(toHexString)
    }

    /**
     * Counter text uses 1-based page numbers. For index 0 of 4 pages, it shows 1 and 4.
     */
    fun showCurrentPageToast() {
        addPageChangedToast(
            activity.resources.getString(
                R.string.page_counter,
                currentPageIndex + 1,
                pagesCount
            )
        )
    }

    /**
     * Acts as a toggle: closes the drawer when it is open, and otherwise focuses the current page
     * in the previews and opens it.
     */
    fun showPagesPreviews() {
        if (mDrawerLayout.isDrawerOpen(leftDrawer)) mDrawerLayout.closeDrawer(
            leftDrawer
        ) else activatePagesPreviews()
    }

    fun showTodo() {
        todoWrapper.toggle(activity)
    }

    /**
     * A null or empty name only cancels the current toast and clears the slot.
     */
    fun showToolSelectedToast(currentTool: String?) {
        pageCounterToast?.cancel()
        if (!TextUtils.isEmpty(currentTool)) {
            pageCounterToast = makeToast(currentTool!!)
            pageCounterToast?.show()
        } else {
            pageCounterToast = null
        }
    }

    fun switchDateStamp() {
        currentOverlayView?.toggleDateStamp()
    }

    fun switchKeyboard() {
        // Toggles the keyboard for the current tool's view; a null view is passed on when no tool
        // exists.
        KeyboardUtils.toggleKeyboard(currentOverlayView?.currentTool?.view)
    }

    /**
     * Requires the preview adapter to be built, because the cast fails otherwise. Tool focus is
     * cleared first, so that no tool stays focused behind the drawer.
     */
    private fun activatePagesPreviews() {
        currentOverlayView?.clearToolFocus()
        pagesPreviewList.smoothScrollToPosition(currentPageIndex)
        (pagesPreviewList.adapter as PagesPreviewAdapterPagination).selectPage(currentPageIndex)
        if (!mDrawerLayout.isDrawerOpen(leftDrawer)) {
            mDrawerLayout.openDrawer(leftDrawer)
        }
    }

    /**
     * A null or empty text hides the current toast. Any other text replaces it with a new one,
     * which is shown at once.
     */
    private fun addPageChangedToast(text: String?) {
        pageCounterToast?.cancel()
        if (!TextUtils.isEmpty(text)) {
            pageCounterToast = makeToast(text!!).also { it.show() }
        } else {
            pageCounterToast = null
        }
    }

    /**
     * The pages adapter is created and the page callback registered only once, and the extra
     * callback is removed right after registration. Pagination is bound on every call.
     */
    private fun buildAdapter() {
        if (adapter == null) {
            adapter = PagesAdapter(activity as DocumentActivityHost)
            adapter!!.observer = componentObserverImpl
            viewPager2.adapter = adapter
            viewPager2.isUserInputEnabled = true
            viewPager2.registerOnPageChangeCallback(pageScrollCallback)
            removeUselessPageChangeCallbackFromViewPager()
        }
        projectProvider.initPagination(activity.lifecycle, adapter!!)
    }

    /**
     * Maps the signature type from the result to an analytics label. Unknown or null types return
     * null, and no event is sent.
     */
    private fun getGASignToolEventItem(key: String?): String? {
        return when (key) {
            "text" -> "set_sign_type"
            "curve" -> "set_sign_draw"
            "image" -> "set_sign_image"
            else -> null
        }
    }

    /**
     * Focuses the given tool, switching to its page if it is not on the current one.
     *
     * @param tool         - tool to focus or NULL
     * @param keepFocus    - TRUE if the current focus should be kept when tool is NULL
     * @param showKeyboard - TRUE if keyboard for text configuration of tool should be shown
     */
    private fun goToTool(
        tool: BaseTool?,
        keepFocus: Boolean,
        showKeyboard: Boolean
    ) {
        // Three cases. A null tool either keeps the current focus or clears it. A tool on the
        // current, bound page is focused at once. Otherwise the request is parked and the pager
        // jumps to the tool's page. For example, a tool on page 3 while page 1 is current is
        // focused later by `onPageScrolled`.
        if (tool == null) {
            if (keepFocus) return
            currentOverlayView?.clearFocus()
        } else if (document.getPageIndex(tool.pageId) == currentPageIndex && currentOverlayView != null) {
            currentOverlayView!!.focusTool(tool, showKeyboard)
        } else {
            toolToFocusContainer = ToolFocusContainer(tool, showKeyboard)
            viewPager2.setCurrentItem(document.getPageIndex(tool.pageId), false)
        }
    }

    /**
     * Builds a centred short toast with a custom white text view. `setPadding` takes pixels, so
     * the 12-pixel padding does not scale with density.
     */
    private fun makeToast(currentTool: String): Toast =
        Toast(activity).apply {
            setGravity(Gravity.CENTER_VERTICAL, 0, 0)
            duration = Toast.LENGTH_SHORT
            view = TextView(activity).apply {
                gravity = Gravity.CENTER
                text = currentTool
                setTextColor(ContextCompat.getColor(activity, android.R.color.white))
                textSize = 16.0f
                setPadding(12, 12, 12, 12)
                setBackgroundResource(R.drawable.toast_background)
            }
        }

    /**
     * Uses reflection on ViewPager2's private page-change dispatcher: it reads its `mCallbacks`
     * list and removes the element at index 1 through the dispatcher's private remove method. Any
     * failure, such as a renamed field or a list too short, is logged, and the callbacks are left
     * unchanged.
     */
    private fun removeUselessPageChangeCallbackFromViewPager() {
        try {
            val pageChangeEventDispatcher = viewPager2.javaClass.getDeclaredField("mPageChangeEventDispatcher")
            pageChangeEventDispatcher.setAccessible(true)

            val pageChangeEventDispatcherObject = pageChangeEventDispatcher.get(viewPager2)
            val callbacksField = pageChangeEventDispatcherObject.javaClass.getDeclaredField("mCallbacks")
            callbacksField.setAccessible(true)

            val callbacks = callbacksField.get(pageChangeEventDispatcherObject) as List<Any?>

            val removeOnPageChangeCallback = pageChangeEventDispatcherObject.javaClass.getDeclaredMethod("removeOnPageChangeCallback", ViewPager2.OnPageChangeCallback::class.java)
            removeOnPageChangeCallback.setAccessible(true)
            removeOnPageChangeCallback.invoke(pageChangeEventDispatcherObject, callbacks[1])
        } catch (e: Exception) {
            DensityUtils.logException(e)
        }
    }

    /**
     * A null state restores nothing. `keepFocus` is true, so if the saved tool is not found on the
     * saved page, the existing focus is kept instead of cleared.
     */
    private fun restoreConstructorState(
        savedPageState: ViewerSettings?,
        projectProvider: ProjectProvider
    ) {
        if (savedPageState == null) return
        viewPager2.setCurrentItem(savedPageState.pageActive, false)
        goToTool(
            document.findToolByLocalIdOnPage(
                savedPageState.activeToolId,
                savedPageState.pageActive
            ), true, savedPageState.keyboardShow
        )

        // Closes any open drawer, builds the previews if they do not exist yet, then reopens them
        // on the current page.
        if (savedPageState.previewShow) {
            mDrawerLayout.closeDrawers()
            if (pagesPreviewList.getAdapter() == null) {
                buildPagesPreviews(projectProvider)
            }
            activatePagesPreviews()
        }
    }

    /**
     * Skipped while a result from the signature flow is still pending, so a restore does not
     * overwrite the page or focus it set up. Otherwise this works like the constructor path, and
     * also reopens the to-do panel, but only on tablets.
     */
    private fun restoreFillingState(
        savedPageState: ViewerSettings?,
        projectProvider: ProjectProvider
    ) {
        if (isGalleryOpened || savedPageState == null) return
        viewPager2.setCurrentItem(savedPageState.pageActive, false)
        goToTool(
            document.findToolByLocalIdOnPage(
                savedPageState.activeToolId,
                savedPageState.pageActive
            ), true, savedPageState.keyboardShow
        )

        // The toolbar is refreshed with the same tool lookup and the saved zoom.
        if (savedPageState.isTodoShow && DensityUtils.isTablet(activity)) {
            showTodo()
        }
        (activity as DocumentActivityHost).changeFillingStateToolbarView(
            document.findToolByLocalIdOnPage(
                savedPageState.activeToolId,
                savedPageState.pageActive
            ), savedPageState.zoom
        )
        if (savedPageState.previewShow) {
            mDrawerLayout.closeDrawers()
            if (pagesPreviewList.getAdapter() == null) {
                buildPagesPreviews(projectProvider)
            }
            activatePagesPreviews()
        }
    }

    /**
     * Handles only request code 190 with the `json`, `sign_type` and `local_id` extras present.
     * `page_id` defaults to 0. Each recognised signature type is tracked in analytics before the
     * tool is applied.
     */
    fun onActivityResult(requestCode: Int, data: Intent?, uiToolController: DocumentToolController?) {
        if (requestCode == 190 && data != null &&
            data.hasExtra("json") &&
            data.hasExtra("sign_type") &&
            data.hasExtra("local_id")
        ) {
            val json = data.getStringExtra("json")
            val signType = data.getStringExtra("sign_type")
            val gaSignToolEventItem = getGASignToolEventItem(signType)
            if (gaSignToolEventItem != null) {
                gaManager.trackEvent(
                    "editor_tap_on_sign_tool",
                    gaSignToolEventItem
                )
            }

            val page = data.getIntExtra("page_id", 0)
            val localId = data.getLongExtra("local_id", 0L)
            val view = currentOverlayView
            // Without a bound overlay, the tool is applied later as a post-operation, and
            // `isGalleryOpened` blocks the filling-state restore. If `uiToolController` is also
            // null, the result is dropped.
            if (view == null) {
                if (uiToolController != null) {
                    // apply the tool once the overlay view is available
                    (activity as DocumentActivityHost).addPostOperation({
                        currentOverlayView?.let { overlay ->
                            overlay.applyToolFromJson(
                                json!!,
                                signType!!,
                                localId,
                                page
                            )
                        }
                    }, 2)
                    isGalleryOpened = true
                }
            } else {
                view.applyToolFromJson(
                    json!!,
                    signType!!,
                    localId,
                    page
                )
            }
        }
    }

    /**
     * True while a cross-page focus request is waiting for its page to be shown.
     */
    val needToChangeToolbarOnFocusLost: Boolean
        get() = toolToFocusContainer != null

    private fun trackEventEditorRearrangePagesOpened() {
        gaManager.trackEvent(
            "editor_pages_settings"
        )
    }

    /**
     * Holds the tool to focus and whether its keyboard should open once the target page is
     * reached.
     */
    inner class ToolFocusContainer(val tool: BaseTool, val showKeyboard: Boolean)

    companion object {
        /**
         * Intent extra that `onOkBtn` sets to true on the activity's intent to mark the document
         * as changed.
         */
        const val IS_FILE_CHANGED_KEY = "IS_FILE_CHANGED_KEY"
    }

}
