/*
 * Sits between the editor activity and its bars and follows the editor's state. onConstructorState
 * and onFillingState set constructorState, which picks whether the row shows the constructor's
 * field types or the ToolbarAdapter made by build, and which item the getters report. Face swaps
 * go through ToolbarPanel. Each tool bar is inflated afresh, so after every swap the stored undo
 * and redo listeners and the last UndoRedoState are applied again to its back and forward buttons.
 * build must run before selection and online status can act; until then they do nothing.
 */
package toolbar

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.choice.TextSettingsDialogs
import app.mode.ConnectionState
import app.overlay.apply.UndoRedoState
import app.toolsettings.ColorPickerDialogFragment
import app.toolsettings.LineSettingsDialog
import com.dratavo.editor.FillableSettingsController
import com.dratavo.editor.ToolPanelController
import com.dratavo.editor.activity.EditorActivityV2
import com.dratavo.editor.activity.helper.PagesComponentController
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool
import com.dratavo.editor.widget.widget.newtool.ArrowTool
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.LineTool
import com.dratavo.editor.widget.widget.newtool.TextDateTool
import com.dratavo.editor.widget.widget.newtool.TextDropdownTool
import com.dratavo.editor.widget.widget.newtool.ToolUtils
import com.dratavo.editor2.databinding.V2ActionBarEditorMainNewBinding
import dispatch.ComponentObserver
import editor.R
import editor.tool.ToolType as ConstructorItem
import editor.toolbar.ToolBarAdapter
import editor.toolbar2.ToolType
import editor.toolbar2.ToolbarAdapter
import editorstate.EditorStateListener
import feature.FeatureSet as EditorFeatures
import resources.ViewIds

/**
 * Runs the editor screen's bars: the action bar on top (done, undo and redo, help, pages) and the
 * bottom bar, whose row of tools is the features' toolbar while filling and the field types while
 * in the constructor, and which swaps that row for the bar of the chosen or focused tool (its
 * settings, or the fillable-field bar with the previous/next buttons). A focused date or
 * drop-down field also gets its picker panel from [ToolPanelController].
 */
class BarsController(
    private val activity: EditorActivityV2,
    private val pagesController: PagesComponentController
) : EditorStateListener {

    /**
     * Inflated with no parent; init inserts its root into toolbarContainer at index 0, before the
     * container's other children.
     */
    private val actionBar: V2ActionBarEditorMainNewBinding =
        V2ActionBarEditorMainNewBinding.inflate(activity.layoutInflater)
    /**
     * findViewById may give null, so every use of the row is null-safe, and build reports ready at
     * once without it.
     */
    private val itemsView: RecyclerView? = activity.findViewById(R.id.toolsRow)
    private val toolbarPanel = ToolbarPanel(itemsView, activity.findViewById(R.id.bottomPanel))
    private val toolPanel = ToolPanelController(activity)
    /**
     * A lambda is passed rather than a value, so the fillable bar asks whether the to-do list is
     * open each time it needs to know.
     */
    private val fillableBar = FillableSettingsController(activity, false) { pagesController.isTodoOpened() }
    /**
     * Made once and kept, so switching between filling and constructor reuses the same instance
     * with its selection.
     */
    private val constructorAdapter = ToolBarAdapter()

    /**
     * Null until build runs; the methods that read it return or do nothing before then.
     */
    private var toolbarAdapter: ToolbarAdapter? = null
    private var constructorState = false
    /**
     * The last state is kept because tool bars inflated later must be brought up to it when they
     * appear.
     */
    private var undoRedoState = UndoRedoState()
    /**
     * Kept so each freshly inflated tool bar can get the same listeners on its back and forward
     * buttons.
     */
    private var onUndoClickListener: View.OnClickListener? = null
    private var onRedoClickListener: View.OnClickListener? = null
    /**
     * The previous and next listeners go on the fillable bar only the first time it is shown.
     */
    private var fillableBarWired = false
    /**
     * Set by the first hint shown and never cleared here.
     */
    private var hintShown = false

    init {
        activity.findViewById<ViewGroup>(R.id.toolbarContainer)?.addView(actionBar.root, 0)
        // Horizontal and not reversed, so the row of tools scrolls sideways with its first item at
        // the start.
        itemsView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        actionBar.help.setOnClickListener { activity.onHelpButton(it) }
        actionBar.pages.setOnClickListener { activity.openPageList(it) }
        activity.findViewById<View>(R.id.todo_button)?.setOnClickListener { pagesController.showTodo() }
        activity.findViewById<View>(R.id.textSettingsItem)?.setOnClickListener { openToolSettings(it) }
        // The read-only label and its separator stay hidden unless buildReadOnly shows them.
        actionBar.viewOnlyTextView.visibility = View.GONE
        actionBar.readOnlySeparator.visibility = View.GONE
    }

    /**
     * Fills the row of tools with the visible [items] and tells [observer] once the row has been
     * drawn (at once when there is nothing to draw).
     */
    fun build(items: Array<ToolUtils.ToolbarItem>, observer: ComponentObserver, state: ConnectionState) {
        // A new adapter on every call; the one from an earlier build is dropped.
        val adapter = ToolbarAdapter(activity, items)
        // Any state other than ONLINE marks the items offline.
        adapter.online = state == ConnectionState.ONLINE
        adapter.itemClickListener = object : ToolbarAdapter.ItemSelectListener {
            override fun onItemSelected(item: ToolType) {
                showItemBar(item)
            }
        }
        adapter.offlineDialogListener = object : ToolbarAdapter.OfflineDialogListener {
            override fun showOfflineDialog() {
                activity.showOfflineDialog()
            }
        }
        toolbarAdapter = adapter
        // When the row will draw nothing (no items, no row view, or a row that is not visible), no
        // render callback would come, so the observer is told now. Example: a sign-only toolbar
        // with neither item gives 0 items and reports ready at once.
        if (adapter.itemCount == 0 || itemsView == null || itemsView.visibility != View.VISIBLE) {
            observer.onComponentReady()
        } else {
            adapter.renderCallback = observer
        }
        // In the constructor the row keeps the field types; onFillingState attaches this adapter
        // later.
        if (!constructorState) {
            itemsView?.adapter = adapter
        }
    }

    /**
     * A document that may only be signed gets just the signature and initials items of its
     * toolbar.
     */
    fun buildSignOnly(features: EditorFeatures, observer: ComponentObserver, state: ConnectionState) {
        // Keeps only the items whose id maps to the sign or initials type, in the toolbar's order.
        val signItems = features.toolbar.filter {
            val item = ToolType.fromId(it.id)
            item == ToolType.TOOL_SIGN || item == ToolType.TOOL_INITIALS
        }
        build(signItems.toTypedArray(), observer, state)
    }

    /**
     * A read-only document has no tools and nothing to undo: the action bar says so and the row
     * of tools stays empty.
     */
    fun buildReadOnly(observer: ComponentObserver) {
        // Undo and redo are hidden along with the row rather than disabled, and no adapter is
        // built here.
        actionBar.topUndoGroup.visibility = View.GONE
        actionBar.viewOnlyTextView.visibility = View.VISIBLE
        actionBar.readOnlySeparator.visibility = View.VISIBLE
        itemsView?.visibility = View.GONE
        observer.onComponentReady()
    }

    fun setToolbarListener(listener: ToolbarPanel.ToolbarListener) {
        toolbarPanel.listener = listener
    }

    fun setOnDoneClickListener(listener: View.OnClickListener) {
        actionBar.doneBtn.setOnClickListener(listener)
    }

    fun setOnUndoClickListener(listener: View.OnClickListener) {
        onUndoClickListener = listener
        // applyUndoRedoState also puts the listener on the back button of a tool bar already
        // shown.
        actionBar.undoGroup.setOnClickListener(listener)
        applyUndoRedoState()
    }

    fun setOnRedoClickListener(listener: View.OnClickListener) {
        onRedoClickListener = listener
        actionBar.redoGroup.setOnClickListener(listener)
        applyUndoRedoState()
    }

    fun updateUndoRedoState(state: UndoRedoState) {
        undoRedoState = state
        applyUndoRedoState()
    }

    /**
     * The undo and redo buttons of the action bar and, when the tool bar shown has them, its
     * back and forward buttons follow the last state.
     */
    private fun applyUndoRedoState() {
        // Disabled buttons are also drawn half transparent, at DISABLED_ALPHA.
        val canUndo = undoRedoState.canUndoNow()
        val canRedo = undoRedoState.canRedoNow()
        actionBar.undoGroup.isEnabled = canUndo
        actionBar.undoImage.alpha = if (canUndo) 1f else DISABLED_ALPHA
        actionBar.redoGroup.isEnabled = canRedo
        actionBar.redoImage.alpha = if (canRedo) 1f else DISABLED_ALPHA
        // Null while the row of tools shows; the listener is set every time because a new bar
        // brings new buttons.
        toolbarPanel.bar?.findViewById<View?>(R.id.image_back)?.apply {
            isEnabled = canUndo
            alpha = if (canUndo) 1f else DISABLED_ALPHA
            setOnClickListener(onUndoClickListener)
        }
        toolbarPanel.bar?.findViewById<View?>(R.id.image_forward)?.apply {
            isEnabled = canRedo
            alpha = if (canRedo) 1f else DISABLED_ALPHA
            setOnClickListener(onRedoClickListener)
        }
    }

    fun setToolbarItemsOnlineStatus(online: Boolean) {
        // Ignored before build.
        toolbarAdapter?.online = online
    }

    fun setToolbarVisible(visible: Boolean) {
        toolbarPanel.setVisible(visible)
    }

    /** Called once the bottom bar has swapped faces: the new face is brought up to date. */
    fun refreshToolbar() {
        // Every item of whichever adapter the row holds now is redrawn.
        itemsView?.adapter?.notifyDataSetChanged()
        applyUndoRedoState()
    }

    /** True once the hint of a chosen toolbar item (what a tap on a page does) has been shown. */
    fun isHintShown(): Boolean = hintShown

    /** True while the bottom bar shows its row of tools rather than a tool's bar. */
    fun isToolbarToolView(): Boolean = toolbarPanel.isItemsShown

    /** The toolbar item that a tap on a page places, while filling. */
    fun getCurrentToolbarItem(): ToolType? = if (constructorState) null else toolbarAdapter?.selectedItem

    /** The field type that a tap on a page places, while in the constructor. */
    fun getCurrentToolConstructorItem(): ConstructorItem? =
        if (constructorState) constructorAdapter.items.getOrNull(constructorAdapter.selectedPosition) else null

    /** Selects [item] as if it had been tapped in the row of tools. */
    fun selectToolbarItem(item: ToolType) {
        val adapter = toolbarAdapter ?: return
        // An item missing from this row, as in a sign-only toolbar, is ignored with no hint or
        // bar.
        val index = adapter.indexOfItem(item)
        if (index < 0) {
            return
        }
        adapter.selectPosition(index)
        showItemBar(item)
    }

    /** A tool's view in the row of tools (tagged with its item, or carrying its view id) was tapped. */
    fun onToolbarItemSelected(v: View) {
        // The tag wins over the view id. Types whose viewId is 0 are skipped, so they match only
        // by tag, and a view matching neither selects nothing.
        val item = v.tag as? ToolType ?: ToolType.values().firstOrNull { it.viewId != 0 && it.viewId == v.id }
        item?.let { selectToolbarItem(it) }
    }

    /** Marks the item of [tool] in the row of tools, without opening its bar. */
    fun selectToolbarItemForTool(tool: BaseTool) {
        val adapter = toolbarAdapter ?: return
        // Only the row's selection moves and the bar shown stays; a tool with no item changes
        // nothing.
        val index = itemFor(tool)?.let { adapter.indexOfItem(it) } ?: -1
        if (index >= 0 && index != adapter.selectedPosition) {
            adapter.selectPosition(index)
        }
    }

    /**
     * With no [tool] the bottom bar shows its row of tools again; otherwise it shows the bar of
     * [tool]. A positive [index] (the row's selected position, as saved with the screen's state)
     * selects that item of the row; 0 leaves the selection as it is.
     */
    fun changeFillingStateToolbarView(tool: BaseTool?, index: Int) {
        toolbarAdapter?.let {
            // Example with 5 items: index 3 selects the fourth item, while 0, 5 or a negative
            // index is ignored.
            if (index in 1 until it.itemCount && index != it.selectedPosition) {
                it.selectPosition(index)
            }
        }
        if (tool == null) {
            // The date or drop-down panel is cleared before the row comes back.
            toolPanel.reset()
            toolbarPanel.showItems()
            return
        }
        showToolBar(tool)
    }

    /**
     * Brings the bars up to date with the focused [tool]: its bar, the picker panel of a date or
     * drop-down field, and the tool's style written back to its toolbar item's defaults (not for
     * a tool just placed, which was made from them). In the constructor the row of field types
     * stays; a field's settings are its dialog.
     */
    fun updateBars(tool: BaseTool, isNewTool: Boolean) {
        // In the constructor the bars are left alone; a field's menu comes from showToolBar
        // instead.
        if (constructorState) return
        // The tool's bar is swapped in only over the row. If another tool bar is already up it
        // stays, though the fillable state below still updates.
        if (toolbarPanel.isItemsShown) {
            showToolBar(tool)
        }
        if (isFillableBar(tool)) {
            showFillableState(tool)
            // Each picker's second argument is true while the field is not validated.
            when (tool) {
                is TextDateTool -> toolPanel.showToolPanel(tool, !tool.isValidated)
                is TextDropdownTool -> toolPanel.showDropDownPanel(tool, !tool.isValidated)
                else -> toolPanel.reset()
            }
            // the error state's icon tells the validator's message
            val info = fillableBar.fillableSettingsToolbar.findViewById<android.widget.ImageView>(R.id.previewSettings)
            if (tool.isValidated) toolPanel.hideInfo(info) else toolPanel.bindInfoIcon(tool, info)
        } else {
            toolPanel.reset()
            if (!isNewTool) {
                itemFor(tool)?.applySettings(activity, tool)
            }
        }
    }

    fun updateNextPrevToolButtons(nextEnabled: Boolean, previousEnabled: Boolean) {
        fillableBar.updateNextPrevFillableButtons(nextEnabled, previousEnabled)
    }

    fun showTextBars() {
        setTextBarsVisibility(View.VISIBLE)
    }

    fun hideTextBars() {
        setTextBarsVisibility(View.GONE)
    }

    private fun setTextBarsVisibility(visibility: Int) {
        // Missing views are skipped; the three items always share one visibility.
        activity.findViewById<View?>(R.id.textSettingsItem)?.visibility = visibility
        activity.findViewById<View?>(R.id.textColorItem)?.visibility = visibility
        activity.findViewById<View?>(R.id.fillColorItem)?.visibility = visibility
    }

    /** A colour was picked for the current tool: its item's colour button takes it too. */
    fun onColorSelected(activity: Activity, color: Int) {
        val tool = pagesController.currentOverlayView?.currentTool
        // The focused tool's own item comes first. Without one the selected toolbar item takes the
        // colour, and in the constructor there is none.
        val item = tool?.let { itemFor(it) } ?: getCurrentToolbarItem()
        item?.setToolColor(activity, color)
    }

    /** A date was picked for the focused field (its picker shows it already): its fillable bar shows the field's state. */
    fun onDateSelected() {
        // Only fillable tools outside the constructor have a fillable bar to update.
        pagesController.currentOverlayView?.currentTool?.let { if (isFillableBar(it)) showFillableState(it) }
    }

    /** The keyboard came up over the bottom bar. */
    fun onOpen(keyboardHeight: Int) {
        // The panel records that it is hidden, so a swap made while the keyboard is up stays
        // invisible until onClose.
        toolbarPanel.setVisible(false)
    }

    /** The keyboard went away. */
    fun onClose() {
        toolbarPanel.setVisible(true)
    }

    /** An action in the bottom panel of a field: its switch toggles the date stamp. */
    fun bottomABAction(v: View) {
        if (v.id == ViewIds.panelSwitch) {
            pagesController.switchDateStamp()
        } else {
            pagesController.bottomAction()
        }
    }

    /** The field types take the colour of the selected role. */
    fun setRoleColor(color: String) {
        constructorAdapter.applyColor(color)
    }

    override fun onConstructorState() {
        // The flag is set before the adapter swap, so from here on the getters answer with field
        // types.
        constructorState = true
        toolPanel.reset()
        toolbarPanel.showItems()
        itemsView?.adapter = constructorAdapter
    }

    override fun onFillingState() {
        constructorState = false
        toolbarPanel.showItems()
        // May be null before build, which leaves the row with no adapter.
        itemsView?.adapter = toolbarAdapter
    }

    private fun isFillableBar(tool: BaseTool): Boolean = tool.isFillable && !constructorState

    /**
     * The key is built from type and subtype; a null result makes every caller skip the item.
     */
    private fun itemFor(tool: BaseTool): ToolType? = ToolType.fromKey(ToolType.buildKey(tool.type, tool.subtype))

    private fun showFillableState(tool: BaseTool) {
        if (tool.isValidated) fillableBar.showReadyState() else fillableBar.showErrorState()
    }

    /**
     * The bar of [tool]: a field's menu in the constructor, the fillable-field bar while filling a
     * field, else its item's settings.
     */
    private fun showToolBar(tool: BaseTool) {
        // Formula tools get the menu here too, as fillable ones do.
        if (constructorState && (tool.isFillable || tool.isFormula)) {
            ConstructorToolMenu.show(activity, pagesController, tool)
        } else if (isFillableBar(tool)) {
            showFillableState(tool)
            // Wired before the bar is shown, and once only.
            wireFillableBar()
            toolbarPanel.showBar(fillableBar.fillableSettingsToolbar)
            // The fillable bar's back and forward buttons, if it has them, follow the undo state.
            applyUndoRedoState()
        } else {
            // With withHint false, a placed tool always gets its bar, even when its item has no
            // settings.
            itemFor(tool)?.let { showItemBar(it, false) }
        }
    }

    private fun wireFillableBar() {
        if (fillableBarWired) {
            return
        }
        fillableBarWired = true
        val bar = fillableBar.fillableSettingsToolbar
        bar.findViewById<View?>(R.id.prevFillableButton)?.setOnClickListener { activity.onPreviousFillableTool(it) }
        bar.findViewById<View?>(R.id.nextFillableButton)?.setOnClickListener { activity.onNextFillableTool(it) }
    }

    /**
     * Shows the settings bar of [item] (an item without settings, chosen in the row, keeps the row
     * of tools; a placed tool's bar is always shown, its size and delete buttons acting on the
     * current tool) and, when [withHint], what a tap on a page will do with it.
     */
    private fun showItemBar(item: ToolType, withHint: Boolean = true) {
        if (withHint) {
            pagesController.showToolSelectedToast(item.getHint(activity))
            hintShown = true
        }
        // Example: tapping an item without settings in the row shows its hint and keeps the row.
        if (!item.hasSetting && withHint) {
            toolbarPanel.showItems()
            return
        }
        // A new view each time, so its buttons are wired here and the undo state is applied again
        // at the end.
        val bar = item.createView(activity)
        bar.findViewById<View?>(R.id.toolbar_decrease_btn)?.setOnClickListener { pagesController.decreaseTool() }
        bar.findViewById<View?>(R.id.toolbar_delete_btn)?.setOnClickListener { pagesController.deleteTool() }
        bar.findViewById<View?>(R.id.toolbar_increase_btn)?.setOnClickListener { pagesController.increaseTool() }
        bar.findViewById<View?>(R.id.tool_color)?.setOnClickListener { openToolSettings(it) }
        toolbarPanel.showBar(bar)
        // The arrow's spinner is set up after the bar is in the panel.
        if (item == ToolType.TOOL_ARROW) {
            item.setupDirectionSpinner(activity)
        }
        applyUndoRedoState()
    }

    /**
     * The settings button of the focused tool ([view], selected while its dialog is open): a text
     * tool gets the text settings, a line or arrow the line settings (its colour and thickness,
     * and an arrow's direction), any other tool the colour picker.
     */
    private fun openToolSettings(view: View) {
        // With no focused tool nothing opens and the view is not marked selected.
        val tool = pagesController.currentOverlayView?.currentTool ?: return
        view.isSelected = true
        if (tool is AbstractTextTool) {
            // Text tools get a copy of the current text properties and return before the line or
            // colour dialog is chosen.
            TextSettingsDialogs.showTextSettings(activity.supportFragmentManager, activity, tool.type, pagesController.copyTextToolProperties(), view)
            return
        }
        // An arrow direction is passed only when the line tool is an ArrowTool; otherwise it is
        // null.
        val dialog = when (tool) {
            is LineTool -> LineSettingsDialog.newInstance(pagesController.getCurrentToolColor(), pagesController.getCurrentLineWidth(),
                LineTool.MAX_WIDTH, LineTool.MIN_WIDTH, 11, (tool as? ArrowTool)?.direction, null)
            else -> ColorPickerDialogFragment.newInstance(pagesController.getCurrentToolColor(), 11, null)
        }
        activity.openSubComponent(dialog)
    }

    private companion object {
        /**
         * Alpha of the disabled undo and redo buttons and of a bar's back and forward buttons.
         */
        const val DISABLED_ALPHA = 0.5f
    }
}
