/*
 * Shows a dialog for editing one tool's settings (a BaseToolState) and returns the result to the
 * hosting activity. The settings come from saved state or from the arguments. Their type fills the
 * builder with rows, and the builder renders those rows into the scroll container with this
 * fragment as the callback target. Row edits arrive through onItemSelected, which updates the
 * settings, rebuilds the rows when needed and re-runs validate to enable or disable save. On
 * tablets it uses a fixed-width plain dialog; elsewhere it uses a bottom sheet that expands when
 * shown.
 */
package app.editor.toolpanel

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import app.base.BaseDialogFragment
import app.common.KeyboardUtils.hideKeyboard
import app.editor.toolsettings.BaseToolState
import app.editor.toolsettings.ToolMapper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dratavo.common_uses.DensityUtils
import com.dratavo.common_uses.StyleResourceIds
import com.dratavo.editor.activity.EditorView as DocumentActivityHost
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.ImageTool
import com.dratavo.editor2.databinding.FillableToolConstructorDialogLayoutBinding
import datestamp.DateStampOwner
import res.DimenRes
import viewres.ViewIdRes

class FillableToolDialog : BaseDialogFragment(DIALOG_ID),
    ToolCallbacks {

    private var host: ToolDialogHost? = null
    private lateinit var binding: FillableToolConstructorDialogLayoutBinding
    /**
     * A single builder is kept for the fragment's lifetime, and bindTools reconfigures and
     * re-renders it after each change.
     */
    private val builder = FillableToolConstructorDialog()
    /**
     * Holds the x and y of the touch passed to newInstance, or null when no event was given; it is
     * passed unchanged to fillToolWithSettings.
     */
    private var toolPosition: Pair<Float, Float>? = null
    /**
     * Assigned in onCreateDialog before any use, replaced entirely by applyCompanionTool, and
     * written out in onSaveInstanceState.
     */
    private lateinit var fillableToolSettings: BaseToolState

    /**
     * Save stays disabled until setRequired(true) or a later updateSaveButton computes it again.
     */
    override fun onCleared() {
        binding.save.isEnabled = false
    }

    /**
     * Needs fillableToolSettings and binding to be set first, so it cannot run before
     * onCreateDialog assigns them.
     */
    private fun bindTools() {
        fillableToolSettings.type.configure(requireContext(), fillableToolSettings, builder)

        builder.render(binding.scrollContainer, this)
    }

    /**
     * Only the first companion tool is used, and only when the host is a DocumentActivityHost; the
     * dialog's settings are then replaced by ones built from that tool.
     */
    override fun onValueChanged(name: String) {
        val host = host
        val tools = host?.getCompanionTools(name)
        // A null host gives a null list, so it returns here just as an empty list does.
        if (tools.isNullOrEmpty()) return
        if (this.host is DocumentActivityHost) {
            val tool = tools[0]
            applyCompanionTool(this.host as DocumentActivityHost, tool)
            if (tool !is DateStampOwner && tool !is ImageTool) {
                (this.host as DocumentActivityHost).updateCurrentToolWithTool(tool)
            }
        }
    }

    /**
     * Passing true does not force save on, because updateSaveButton recomputes it from validate,
     * so invalid settings still leave it disabled.
     */
    override fun setRequired(value: Boolean) {
        binding.save.isEnabled = value
        if (value) {
            updateSaveButton()
        }
    }

    /**
     * With no host every name is accepted.
     */
    override fun validateToolName(name: String): Boolean =
        host?.validateToolName(name) ?: true

    override fun validateFormulaVariable(name: String): Boolean =
        host?.validateFormulaVariable(name) ?: true

    override fun setPageIndex(index: Int) {
        host?.showSelectionDialog(index, fillableToolSettings)
    }

    /**
     * Lets outside callers push a value through the same path as a row edit.
     */
    fun setValue(code: Int, value: Any?) {
        onItemSelected(code, value)
    }

    /**
     * Strings are trimmed first, so "  Name " is stored as "Name". Rows are rebuilt only when
     * updateField reports a change, but the save button is always rechecked.
     */
    override fun onItemSelected(code: Int, value: Any?) {
        val updateNeeded = if (value is String) {
            fillableToolSettings.updateField(code, value.trim())
        } else {
            fillableToolSettings.updateField(code, value)
        }

        if (updateNeeded) {
            bindTools()
        }

        updateSaveButton()
    }

    override fun onLabelChanged(string: String) {
        host?.showToolPropertyTutorialDialog(string)
    }

    /**
     * The tablet FocusClearingDialog is not a BottomSheetDialog, so the cast gives null there and
     * nothing happens.
     */
    private fun expandSheet(di: DialogInterface) {
        val dialogs = di as? BottomSheetDialog
        dialogs?.behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current settings, including any companion replacement, so that onCreateDialog
        // restores them instead of the original arguments.
        outState.putParcelable(TOOL_SETTINGS_KEY, fillableToolSettings)
    }

    override fun getTheme(): Int = StyleResourceIds.dialogTheme

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Host stays null when requireActivity() is not a ToolDialogHost, and every host call is then skipped.
        host = (requireActivity() as? ToolDialogHost)
    }

    // Clears focus and hides the keyboard when a touch lands outside the focused view.
    class FocusClearingDialog(context: Context, themeResId: Int) : AppCompatDialog(context, themeResId) {
        /**
         * Only ACTION_DOWN is examined, and every event still reaches super, so the tap is
         * delivered as usual. Example: the focused field's visible rect is (0,100)-(500,200) and a
         * tap lands at raw (250,400); that point is outside the rect, so focus is cleared and the
         * keyboard hidden.
         */
        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                val currentFocus = currentFocus
                val focusedView = currentFocus != null && currentFocus.isFocused
                if (focusedView) {
                    val rect = Rect()
                    getCurrentFocus()!!.getGlobalVisibleRect(rect)
                    if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                        getCurrentFocus()!!.clearFocus()
                        hideKeyboard(currentFocus)
                    }
                }
            }
            return super.dispatchTouchEvent(ev)
        }
    }

    // Clears focus and hides the keyboard when a touch lands outside the focused view.
    class FocusClearingBottomSheetDialog(context: Context, themeResId: Int) :
        BottomSheetDialog(context, themeResId) {
        /**
         * Same outside-tap handling as FocusClearingDialog, applied to the phone bottom sheet.
         */
        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                val currentFocus = currentFocus
                val focusedView = currentFocus != null && currentFocus.isFocused
                if (focusedView) {
                    val rect = Rect()
                    getCurrentFocus()!!.getGlobalVisibleRect(rect)
                    if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                        getCurrentFocus()!!.clearFocus()
                        hideKeyboard(currentFocus)
                    }
                }
            }
            return super.dispatchTouchEvent(ev)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // Saved state takes priority over the arguments; the arguments must hold settings, or !!
        // throws on first creation.
        val savedToolSettings = bundle?.getParcelable<BaseToolState>(TOOL_SETTINGS_KEY)
            ?: requireArguments().getParcelable(TOOL_SETTINGS_KEY)!!
        fillableToolSettings = savedToolSettings
        toolPosition = requireArguments().getSerializable(TOOL_POSITION_KEY) as? Pair<Float, Float>

        binding = FillableToolConstructorDialogLayoutBinding.inflate(layoutInflater)
        binding.title.text = fillableToolSettings.toolName

        binding.save.setOnClickListener { view -> onSaveClicked(this, view) }

        val dialog = if (DensityUtils.isTablet(requireContext()))
            FocusClearingDialog(requireContext(), getTheme())
        else FocusClearingBottomSheetDialog(requireContext(), getTheme())

        dialog.setContentView(binding.root)
        // Rows are rendered only after the settings are assigned and the layout is set as content.
        bindTools()
        // On tablets this container is not found, so nothing changes.
        dialog.window?.findViewById<View>(ViewIdRes.bottomSheetContainer)
            ?.setBackgroundResource(android.R.color.transparent)

        if (DensityUtils.isTablet(dialog.context)) {
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.window?.attributes?.width = getResources().getDimensionPixelOffset(DimenRes.dialogWidth)
            binding.topGreyView.visibility = View.GONE
        }

        dialog.setOnShowListener { expandSheet(it) }

        updateSaveButton()

        return dialog
    }

    /**
     * The dialog closes first and the settings are then handed to the host; with no host they are
     * dropped.
     */
    private fun onSaveClicked(dialog: FillableToolDialog, view: View) {
        dialog.dismiss()
        host?.fillToolWithSettings(fillableToolSettings, toolPosition)
    }

    private fun applyCompanionTool(host: DocumentActivityHost, tool: BaseTool) {
        val toolSettings = ToolMapper.create(host, tool)
        this.fillableToolSettings = toolSettings
        bindTools()
    }

    /**
     * Settings validate against this fragment, which can reach the host's name and formula checks.
     */
    private fun updateSaveButton() {
        binding.save.isEnabled = fillableToolSettings.validate(this)
    }

    companion object {
        private const val DIALOG_ID = 67876

        /**
         * The same keys are used for the arguments bundle and the saved-state bundle.
         */
        private const val TOOL_SETTINGS_KEY = "TOOL_SETTINGS_KEY"
        private const val TOOL_POSITION_KEY = "TOOL_POSITION_KEY"

        fun newInstance(
            settings: BaseToolState,
            event: MotionEvent?,
        ): DialogFragment =
            FillableToolDialog().also { dialog ->
                dialog.setArguments(Bundle().apply {
                    putParcelable(TOOL_SETTINGS_KEY, settings)
                    if (event != null) {
                        // Pair is Serializable, so the coordinates fit in the bundle and are read
                        // back in onCreateDialog with a cast.
                        putSerializable(TOOL_POSITION_KEY, event.x to event.y)
                    }
                })
            }
    }
}
