/*
 * Runs the editor's bottom tool panel inside the hosting activity. Each show or update method
 * calls showLayout to empty the container, inflate one layout, dock it to the bottom and size the
 * bottom frame, then wires the inflated views. The three frames are looked up lazily from the
 * activity, and the activity is held weakly. Callbacks reach the activity only through casts to
 * TextSelectionListener or EditorActivityV2, so they do nothing when it is gone or is another
 * type. The drop-down panel adds a snapping list whose centred row is reported while scrolling,
 * plus an OK button for a custom entry.
 */
package com.dratavo.editor

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.common_uses.ColorRes
import com.dratavo.editor.activity.EditorActivityV2
import com.dratavo.editor.activity.EditorView
import com.dratavo.editor.activity.WebSiteActivity
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.TextSelectionListener
import com.dratavo.editor.widget.widget.newtool.TextTool
import resources2.ColorResources
import resources.DimenRes
import resources.LayoutIds
import resources.StringRes
import resources.ViewIds
import java.lang.ref.WeakReference

class ToolPanelController(activity: Activity) {

    /**
     * Lookup happens on first access, so the activity's content view must already be set; a null
     * result is cached by lazy and never retried.
     */
    private val containerFrameLazy = lazy { activity.findViewById<FrameLayout?>(ViewIds.toolPanelContainer) }
    private val infoFrameLazy = lazy { activity.findViewById<FrameLayout?>(ViewIds.infoPanel) }
    private val bottomFrameLazy = lazy { activity.findViewById<FrameLayout?>(ViewIds.bottomPanel) }

    private val container get() = containerFrameLazy.value
    private val infoFrame get() = infoFrameLazy.value
    private val bottomFrame get() = bottomFrameLazy.value

    /**
     * A single instance shared by showToolPanel, which binds tools into it, and dismiss.
     */
    private val frameHider = ImageTemplate(activity)
    /**
     * Every use goes through get(), so a collected activity turns most activity calls into no-ops.
     */
    private val activityRef = WeakReference(activity)

    // Inflates the layout into the panel container and positions the panel.
    private fun showLayout(@LayoutRes layoutId: Int, bottom: Boolean, height: Int, bottomMargin: Int): ViewGroup {
        // The check only guards clearing and inflating; the final container!! still throws when
        // the container view is absent.
        if (container != null) {
            container?.removeAllViews()
            // Animates the editor view back to no vertical shift before the new panel appears.
            activityRef.get()?.findViewById<View>(ViewIds.editorView)?.animate()?.translationY(0f)
            // Inflating with attachToRoot true adds the views to container, so callers get
            // container back rather than the layout's own root.
            LayoutInflater.from(activityRef.get()).inflate(layoutId, container, true)
        }
        container?.visibility = View.VISIBLE
        (container?.layoutParams as? FrameLayout.LayoutParams)?.gravity = if (bottom) Gravity.BOTTOM else Gravity.TOP
        (bottomFrame?.layoutParams as? FrameLayout.LayoutParams)?.bottomMargin = bottomMargin
        // Reassigning layoutParams makes the new height take effect; the bottomMargin set in place
        // just above is applied by the same request.
        bottomFrame?.apply {
            val lp = layoutParams
            lp.height = height
            layoutParams = lp
        }
        container?.findViewById<View>(ViewIds.panelContent)?.requestLayout()
        return container!!
    }

    /**
     * The info frame shows when the icon is selected or the tool fails validation, so an invalid
     * tool keeps it open regardless of the toggle.
     */
    fun bindInfoIcon(tool: BaseTool, infoIconView: View) {
        infoIconView.visibility = View.VISIBLE
        infoFrame?.visibility = if (infoIconView.isSelected || !tool.isValidated) View.VISIBLE else View.GONE
        val message = infoFrame?.findViewById<TextView>(ViewIds.infoMessage)
        val infoImageView = infoFrame?.findViewById<ImageView>(ViewIds.infoImage)
        val infoValidatorImageView = infoFrame?.findViewById<ImageView>(ViewIds.validatorImage)

        infoImageView?.isVisible = tool.isValidated
        infoValidatorImageView?.isGone = tool.isValidated
        // Valid tools show their prompt or validator name; invalid ones show the error message of
        // the validator found by tool.validatorId.
        message?.text = if (tool.isValidated) {
            tool.getPromptOrValidatorName(activityRef.get())
        } else {
            EditorToolsHolder.validatorsController.validatorById(tool.validatorId).errorMessage
        }
        infoFrame?.setBackgroundColor(
            ContextCompat.getColor(
                container?.context!!,
                if (tool.isValidated) {
                    ColorRes.validatedBackground
                } else {
                    ColorResources.colorId5
                }
            )
        )
        // Tapping the info image reuses the icon's click handler, so both toggle the same state.
        infoImageView?.setOnClickListener { infoIconView.performClick() }
        // Replaced on every bind, so only the latest tool drives the toggle. For a valid tool, the
        // first click selects and shows the frame and the second hides it; for an invalid tool the
        // selection still flips but the frame stays visible.
        infoIconView.setOnClickListener {
            it.isSelected = !it.isSelected
            if (tool.isValidated) {
                infoFrame?.visibility = if (it.isSelected) View.VISIBLE else View.GONE
            } else {
                infoFrame?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Leaves the container's visibility and the bottom frame's height as they were.
     */
    fun reset() {
        container?.removeAllViews()
        (bottomFrame?.layoutParams as? FrameLayout.LayoutParams)?.bottomMargin = 0
        infoFrame?.visibility = View.GONE
    }

    fun hideInfo(infoIconView: ImageView) {
        infoFrame?.visibility = View.GONE
        infoIconView.visibility = View.GONE
    }

    /**
     * Does nothing when the container view is not found.
     */
    fun dismiss() {
        container?.let(frameHider::scrollToToday)
    }

    fun onProgress(progress: Int) {
    }

    /**
     * The switch starts checked when show is false. It is set up in a posted runnable, after the
     * inflated view is attached.
     */
    fun showSwitchPanel(show: Boolean) {
        val layout = showLayout(
            LayoutIds.switchPanel,
            true,
            container?.context?.resources!!.getDimensionPixelSize(DimenRes.panelHeight),
            container?.context?.resources!!.getDimensionPixelSize(DimenRes.buttonPanelMargin)
        )
        val switchLabeled = layout.findViewById<SwitchLabeled?>(ViewIds.panelSwitch)
        switchLabeled?.post {
            initSwitch(switchLabeled, show)
        }
    }

    /**
     * Uses the tool-panel margin rather than the button-panel margin and leaves all view binding
     * to frameHider.
     */
    fun showToolPanel(tool: BaseTool, isShowRed: Boolean) {
        val layout = showLayout(
            LayoutIds.toolPanel,
            true,
            container?.context?.resources!!.getDimensionPixelSize(DimenRes.panelHeight),
            container?.context?.resources!!.getDimensionPixelSize(DimenRes.toolPanelMargin)
        )

        frameHider.bindTool(tool, isShowRed, layout)
    }

    fun showDropDownPanel(tool: TextTool, isShowRed: Boolean) {
        val layout = showLayout(
            LayoutIds.dropDownPanel,
            true,
            container?.context?.resources!!.getDimensionPixelSize(DimenRes.panelHeight),
            container?.context?.resources!!.getDimensionPixelSize(DimenRes.toolPanelMargin)
        )
        layout?.let { rootView ->
            val listView = rootView.findViewById<RecyclerView?>(ViewIds.dropDownList)
            if (listView != null) {
                val textSelectionListener = activityRef.get() as? TextSelectionListener
                // The drop-down layout must contain an OK button; a missing one throws.
                val ok = rootView.findViewById<Button?>(ViewIds.okButton)!!
                val editorView = activityRef.get()?.findViewById<View?>(ViewIds.editorView)
                // OK reports an empty string as a final choice and closes the panel by clearing it
                // in place, without going through reset.
                ok.setOnClickListener {
                    textSelectionListener?.onTextSelected("", true)
                    (bottomFrame?.layoutParams as? FrameLayout.LayoutParams)?.bottomMargin = 0
                    rootView.removeAllViews()
                    editorView?.translationY = 0f
                }

                val items = tool.getDropDownItems()
                // A new list, so appending the custom label does not touch the tool's own items.
                val dataList = items.toMutableList()
                val defaultText = tool.text

                // The custom label is always the last row. For example, with three items it sits
                // at position 3 of a list of size 4.
                if (tool.allowCustomText()) {
                    val customText = activityRef.get()?.resources?.getString(StringRes.customText)
                    dataList.add(customText)
                }

                val onItemClickListener = object : DropDownAdapter.OnItemClickListener {
                    override fun onItemSelected(position: Int) {
                        listView.smoothScrollToPosition(position)
                        // Choosing the custom row reports an empty string instead of its label.
                        if (tool.allowCustomText() && position == dataList.size - 1) {
                            textSelectionListener?.onTextSelected("", true)
                        } else {
                            textSelectionListener?.onTextSelected(dataList[position], true)
                        }
                        bottomFrame?.apply {
                            (layoutParams as? FrameLayout.LayoutParams)?.bottomMargin = 0
                        }
                        rootView.removeAllViews()
                        editorView?.translationY = 0f
                    }
                }

                val adapter = DropDownAdapter(dataList as ArrayList<String>, onItemClickListener, false)
                listView.adapter = adapter

                val snapHelper = LinearSnapHelper()
                snapHelper.attachToRecyclerView(listView)

                // The listener is attached after 500 ms, so scrolls in that window, such as the
                // initial positioning below, are not reported.
                listView.postDelayed(
                    { attachScrollListener(listView, tool, dataList, textSelectionListener, defaultText, ok) },
                    500L
                )

                // Text that matches no row is treated as custom. With items [A, B] and text "Z" it
                // scrolls to position 2. OK is then shown only if custom text is allowed; without
                // it, position 2 is the last real row and OK stays hidden.
                if (!tool.text.isNullOrEmpty()) {
                    val idxOf = dataList.indexOf(tool.text)
                    if (idxOf == -1) {
                        listView.scrollToPosition(dataList.size - 1)
                        ok.visibility = if (tool.allowCustomText()) View.VISIBLE else View.GONE
                    } else {
                        listView.scrollToPosition(idxOf)
                    }
                }
            }
        }
    }

    /**
     * Every scroll reports the centred row as a provisional choice (flag false). On the custom row
     * it reports defaultText, the tool's text captured when the panel opened.
     */
    private fun attachScrollListener(
        listView: RecyclerView,
        tool: TextTool,
        dataList: MutableList<String>,
        textSelectionListener: TextSelectionListener?,
        defaultText: String?,
        ok: Button
    ) {
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val view =
                    recyclerView.findChildViewUnder(recyclerView.width / 2f, recyclerView.height / 2f)
                // When no child lies under the centre point, row 0 is assumed.
                val centerPos = if (view != null) listView.getChildAdapterPosition(view) else 0
                if (tool.allowCustomText() && centerPos == dataList.size - 1) {
                    textSelectionListener?.onTextSelected(defaultText, false)
                } else {
                    textSelectionListener?.onTextSelected(dataList[centerPos], false)
                }
                // OK is visible only while the custom row is centred.
                ok.isVisible = tool.allowCustomText() && centerPos == dataList.size - 1
            }
        })
    }

    /**
     * Rebuilds the button panel on every call before changing its label.
     */
    fun updateSignatureLabel(isBlack: Boolean) {
        val layout = showLayout(
            LayoutIds.buttonPanel,
            true,
            container?.context?.resources!!.getDimensionPixelSize(DimenRes.panelHeight),
            container?.context?.resources!!.getDimensionPixelSize(DimenRes.buttonPanelMargin)
        )
        val btn = layout.findViewById<Button?>(ViewIds.actionButton)
        btn?.setText(if (isBlack) StringRes.signOn else StringRes.signOff)
    }

    /**
     * Only "signature" and "initials" are matched; any other type falls to initialsOff, so isBlack
     * true with type "stamp" still shows initialsOff.
     */
    fun updateSignLabelForType(isBlack: Boolean, type: String) {
        val layout = showLayout(
            LayoutIds.buttonPanel,
            true,
            container?.context?.resources!!.getDimensionPixelSize(DimenRes.panelHeight),
            container?.context?.resources!!.getDimensionPixelSize(DimenRes.buttonPanelMargin)
        )
        val btn = layout.findViewById<Button?>(ViewIds.actionButton)
        btn?.setText(
            if (isBlack && type == "signature") {
                StringRes.signatureOn
            } else if (!isBlack && type == "signature") {
                StringRes.signatureOff
            } else if (isBlack && type == "initials") {
                StringRes.initialsOn
            } else {
                StringRes.initialsOff
            }
        )
    }

    fun showHyperlink(hyperlink: String, documentActivityHost: EditorView) {
        val layout = showLayout(
            LayoutIds.buttonPanel,
            true,
            container?.context?.resources!!.getDimensionPixelSize(DimenRes.panelHeight),
            container?.context?.resources!!.getDimensionPixelSize(DimenRes.buttonPanelMargin)
        )
        val btn = layout.findViewById<Button?>(ViewIds.actionButton)
        val content = SpannableString(hyperlink)
        // The underline spans the whole link text.
        content.setSpan(UnderlineSpan(), 0, hyperlink.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        btn?.text = content
        btn?.setOnClickListener { openHyperlink(documentActivityHost, btn, hyperlink) }
    }

    /**
     * Builds the web page intent from the link, with null as the third argument, and opens it
     * through the host with code 0.
     */
    private fun openHyperlink(documentActivityHost: EditorView, btn: Button, hyperlink: String) {
        val intent = WebSiteActivity.createIntent(btn.context, hyperlink, null)
        documentActivityHost.openSubComponent(intent, 0)
    }

    /**
     * jumpDrawablesToCurrentState skips the toggle animation for the preset state. The listener is
     * attached afterwards, so setting isChecked here never calls bottomABAction.
     */
    private fun initSwitch(switchLabeled: SwitchLabeled, show: Boolean) {
        switchLabeled.isChecked = !show
        switchLabeled.jumpDrawablesToCurrentState()
        switchLabeled.requestLayout()
        switchLabeled.setOnCheckedChangeListener { compoundButton, _ ->
            val listener = (activityRef.get() as? EditorActivityV2)
            listener?.bottomABAction(compoundButton)
        }
    }
}
