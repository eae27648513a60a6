/*
 * Drives the fillable-mode toolbar, a view inflated once on first use and then reused by every
 * method. Each method looks its views up again through resolveToolbar, which also refreshes the
 * preview button's selected state from stateProvider. The show*State methods set the whole toolbar
 * at once: each first calls applyToolbarState(false), then sets the panel, dims or enables the
 * overlay, hides the preview settings except in the error state, and sets the container
 * background. The selected value is kept so that setActionButtonEnabled can reapply it.
 */
package com.dratavo.editor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.dratavo.editor2.R

class FillableSettingsController(
    private val context: Context,
    private var selected: Boolean,
    private val stateProvider: () -> Boolean
) {

    /**
     * Inflated without a parent by resolveToolbar on first use. Reading it before any method here
     * has run throws.
     */
    lateinit var fillableSettingsToolbar: View

    private fun resolveToolbar(): View {
        if (!this::fillableSettingsToolbar.isInitialized) {
            fillableSettingsToolbar =
                LayoutInflater.from(context).inflate(R.layout.toolbar_fillable_redesign, null)
        }

        val previewFillable: View? =
            fillableSettingsToolbar.findViewById(R.id.previewFillable)
        // Runs on every lookup, so the preview toggle follows stateProvider each time any method
        // here is called.
        previewFillable?.isSelected = stateProvider.invoke()

        return fillableSettingsToolbar
    }

    /**
     * Dims the overlay to half alpha and gives the icon the selected background. showEnabledState
     * reverses both and also makes the overlay visible.
     */
    fun setDisabledState() {
        resolveToolbar().findViewById<View>(R.id.buttonOverlay02)
            .setAlpha(0.5f)
        resolveToolbar().findViewById<ImageView>(R.id.fillableButtonIcon)
            ?.setBackgroundResource(R.drawable.bg_toolbar_item_selected)
    }

    /**
     * The panel is hidden unless true is passed, so calling this with no argument hides it.
     */
    fun setPanelVisible(visible: Boolean = false) {
        val toolsPanelFillable =
            resolveToolbar().findViewById<View>(R.id.toolsPanelFillable)
        toolsPanelFillable.visibility = View.GONE
        if (visible) {
            toolsPanelFillable.visibility = View.VISIBLE
        }
    }

    fun hideSettingsRow() {
        val fillableSettings =
            resolveToolbar().findViewById<View>(R.id.fillableSettings)
        fillableSettings.visibility = View.GONE
    }

    /**
     * The stored value is reapplied later by setActionButtonEnabled.
     */
    fun setFillableSelected(selected: Boolean) {
        this.selected = selected
        resolveToolbar().findViewById<View>(R.id.toolsButtonFillable).isSelected =
            selected
    }

    fun showEnabledState() {
        val buttonOverlay02 =
            resolveToolbar().findViewById<View>(R.id.buttonOverlay02)
        buttonOverlay02.visibility = View.VISIBLE
        buttonOverlay02.alpha = 1f

        resolveToolbar().findViewById<ImageView>(R.id.fillableButtonIcon)
            ?.setBackgroundResource(R.drawable.bg_toolbar_item_active)
    }

    fun setActionButtonEnabled(enabled: Boolean) {
        resolveToolbar().findViewById<View>(R.id.toolsPanelFillable).visibility = View.VISIBLE
        val toolsButtonFillable =
            resolveToolbar().findViewById<View>(R.id.toolsButtonFillable)
        toolsButtonFillable.isSelected = selected
        if (enabled) {
            toolsButtonFillable.alpha = 0.5f
            toolsButtonFillable.isClickable = false
        } else {
            toolsButtonFillable.alpha = 1f
            toolsButtonFillable.isClickable = true
        }
    }

    fun resetBackground() {
        val fillableSettings =
            resolveToolbar().findViewById<View>(R.id.fillableSettingsContainer)
        // The background changes only while the container has a parent.
        if (fillableSettings?.parent != null)
            fillableSettings?.setBackgroundResource(R.drawable.bg_toolbar_item)
    }

    /**
     * Ends with the panel hidden, the overlay dimmed, the preview settings hidden and the plain
     * container background.
     */
    fun showIdleState() {
        applyToolbarState(false)
        setPanelVisible()
        setDisabledState()

        val previewSettings =
            resolveToolbar().findViewById<View>(R.id.previewSettings)
        previewSettings.visibility = View.GONE

        val fillableSettings =
            resolveToolbar().findViewById<View>(R.id.fillableSettingsContainer)
        if (fillableSettings?.parent != null)
            fillableSettings?.setBackgroundResource(R.drawable.bg_toolbar_item)
    }

    fun showReadyState() {
        applyToolbarState(false)
        setPanelVisible()
        showEnabledState()

        val previewSettings =
            resolveToolbar().findViewById<View>(R.id.previewSettings)
        previewSettings.visibility = View.GONE

        val fillableSettings =
            resolveToolbar().findViewById<View>(R.id.fillableSettingsContainer)
        if (fillableSettings?.parent != null)
            fillableSettings?.setBackgroundResource(R.drawable.bg_toolbar_item)
    }

    /**
     * Unlike the other states, this one shows the fillable panel, through setActionButtonEnabled.
     */
    fun showLoadingState(enabled: Boolean) {
        applyToolbarState(false)
        setActionButtonEnabled(enabled)
        showEnabledState()

        val previewSettings =
            resolveToolbar().findViewById<View>(R.id.previewSettings)
        previewSettings.visibility = View.GONE

        val fillableSettings =
            resolveToolbar().findViewById<View>(R.id.fillableSettingsContainer)
        if (fillableSettings?.parent != null)
            fillableSettings?.setBackgroundResource(R.drawable.bg_toolbar_item)
    }

    /**
     * Unlike the other states, this leaves the preview settings and the settings row visible and
     * the container in its selected background.
     */
    fun showErrorState() {
        applyToolbarState(false)
        setPanelVisible()
        showEnabledState()

        val previewSettings =
            resolveToolbar().findViewById<View>(R.id.previewSettings)
        previewSettings.visibility = View.VISIBLE
        showSettingsRow()

        val fillableSettings =
            resolveToolbar().findViewById<View>(R.id.fillableSettingsContainer)
        if (fillableSettings?.parent != null)
            fillableSettings?.setBackgroundResource(R.drawable.bg_toolbar_item_selected)
    }

    fun showSettingsRow() {
        val fillableSettings =
            resolveToolbar().findViewById<View>(R.id.fillableSettings)
        fillableSettings.visibility = View.VISIBLE
    }

    /**
     * Passing true shows the toolbar panel and hides the preview settings; passing false does the
     * reverse and gives the container the selected background. Views missing from the layout are
     * skipped.
     */
    fun applyToolbarState(visible: Boolean) {
        resolveToolbar().findViewById<View?>(R.id.fillableToolbarPanel)
            ?.visibility = if (visible) View.VISIBLE else View.GONE
        resolveToolbar().findViewById<View?>(R.id.previewSettings)
            ?.visibility = if (visible) View.GONE else View.VISIBLE

        resolveToolbar().findViewById<View?>(R.id.fillableSettingsContainer)
            ?.run {
                if (parent != null) {
                    setBackgroundResource(
                        if (visible) R.drawable.bg_toolbar_item
                        else R.drawable.bg_toolbar_item_selected
                    )
                }
            }
    }

    /**
     * A disabled next button is hidden, while a disabled previous button stays visible at half
     * alpha.
     */
    fun updateNextPrevFillableButtons(enabledNext: Boolean, enabledPrev: Boolean) {
        val nextButton =
            resolveToolbar().findViewById<View>(R.id.nextFillableButton)
        nextButton.isEnabled = enabledNext
        nextButton.visibility = if (enabledNext) View.VISIBLE else View.GONE
        val prevButton =
            resolveToolbar().findViewById<View>(R.id.prevFillableButton)
        prevButton.isEnabled = enabledPrev
        prevButton.alpha = if (enabledPrev) 1f else 0.5f
    }
}
