/*
 * Shows a color picker that switches between a color wheel and a grid of preset swatches, as a
 * bottom sheet on phones and a positioned alert dialog on tablets. The starting color comes from
 * the arguments, or from saved state, and lives in selectedColor. Each wheel change or preset tap
 * goes through onColorSelected, which updates that field and pushes the color to a text or line
 * settings parent. On dismiss, the field is compared with the argument color to decide whether a
 * final result is delivered. A floating check mark is placed over the tapped preset using window
 * coordinates, with a base Y measured after the first layout.
 */
package app.toolsettings

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.base.BaseDialogFragment
import app.base.DialogShowListeners
import app.editor.choice.PopupPosition
import app.editor.choice.applyPosition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dratavo.color_picker.ColorPickerView
import com.dratavo.common_uses.DensityUtils
import com.dratavo.common_uses.StyleResourceIds
import com.dratavo.editor2.databinding.V2DialogColorPickerMainRedesignBinding
import ids.ViewIdRes
import res.DimenRes
import res.DrawableRes
import res.StringRes
import res.ViewIds

/**
 * Presents a color wheel and a grid of preset swatches, toggled by a checkbox. Picks are pushed to
 * the settings dialog that opened it (its parent) live, and a final result is sent on dismiss
 * only if the color changed.
 */
internal class ColorPickerDialogFragment : BaseDialogFragment(11), ColorPickerView.ColorListener {

    private lateinit var binding: V2DialogColorPickerMainRedesignBinding

    private var selectedColor = 0
    /**
     * Window Y of the check mark as first laid out; preset positions are converted into the
     * check's coordinate space by subtracting it.
     */
    private var checkWindowY = 0

    /**
     * Set only when the hosting context implements ToolSettingsListener; otherwise it stays null
     * and the dismiss notification is skipped.
     */
    private var colorSettingsListener: ToolSettingsListener? = null

    private val onPresetClickListener = View.OnClickListener { v ->
        onPresetClicked(v)
    }

    override fun getTheme(): Int {
        return StyleResourceIds.dialogTheme
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        colorSettingsListener = context as? ToolSettingsListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance closes itself at once rather than reappearing.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = V2DialogColorPickerMainRedesignBinding.inflate(layoutInflater)
        val dialog = if (DensityUtils.isTablet(activity)) {
            AlertDialog.Builder(requireActivity(), theme)
                .setView(binding.root)
                .create()
        } else {
            BottomSheetDialog(requireActivity(), theme)
        }
        dialog.setContentView(binding.root)
        // Restored state wins over the arguments, since onSaveInstanceState writes the current
        // pick under the same key.
        if (savedInstanceState != null) {
            readArguments(savedInstanceState)
        } else {
            readArguments(arguments)
        }

        binding.tvHeader.setText(StringRes.colorPickerTitle)
        binding.tvHeader.setOnClickListener { v -> onHeaderClicked(v) }

        binding.colorPicker.setColorListener(this)
        binding.colorPicker.setColor(selectedColor)

        setupBottomSheet(dialog)
        if (dialog is BottomSheetDialog) {
            dialog.setOnShowListener(DialogShowListeners.showListener())
            dialog.window?.findViewById<View>(ViewIdRes.bottomSheet)
                ?.setBackgroundResource(android.R.color.transparent)
        }

        // Checked means wheel mode. The listener is attached afterwards, so this initial state
        // does not run onCheckedChanged.
        binding.checkBox.isChecked = true

        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChanged(
                buttonView,
                isChecked
            )
        }
        // Posted so the check's window location is read after layout; before that,
        // getLocationInWindow would report zeros.
        binding.check.post { measureCheckY() }

        val colors = listOf(
            "#414141",
            "#395676",
            "#CD4E4D",
            "#36A269",
            "#FFFFFF",

            "#6B6B6B",
            "#E9E9E9",
            "#F8CE95",
            "#92CBA8",
            "#9AA5C5",

            "#414141",
            "#D4D4D4",
            "#F3A74A",
            "#75BD90",
            "#495D98",

            "#2C2C2C",
            "#BFBFBF",
            "#B06C25",
            "#437F58",
            "#192B5F",
            "#AAAAAA",
            "#E8B5B3",
            "#F9EAAD",
            "#A4CDF3",
            "#BBC6D4",
            "#959595",
            "#D87976",
            "#F6DA72",
            "#5FA5EB",
            "#7B90AA",
            "#808080",
            "#994542",
            "#B29941",
            "#316BA9",
            "#3E5673"
        )
        // Preset ImageViews are matched to colors by their order among the container's ImageView
        // children: the i-th one gets colors[i]. Its parsed color int is kept in the tag, which
        // later lookups compare against.
        binding.presetsContainer
            .children
            .filter { it is ImageView }
            .forEachIndexed { idx, view ->
                val colorCode = colors[idx]
                val color = Color.parseColor(colorCode)
                view.tag = color
                setPresetFillColor(color, view as ImageView)
                view.setOnClickListener(onPresetClickListener)
            }

        // On tablets the dialog is placed by the optional PopupPosition. A negative width there
        // falls back to the fixed picker width dimension.
        if (DensityUtils.isTablet(context)) {
            binding.topGreyView.isVisible = false
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            val displayOptions: PopupPosition? =
                requireArguments().getParcelable(ARG_DISPLAY_OPTIONS)
            displayOptions?.let { options ->
                dialog.window?.apply {
                    this.applyPosition(options)
                    if (options.width < 0) {
                        attributes.width =
                            resources.getDimensionPixelOffset(DimenRes.colorPickerDialogWidth)
                    }
                }
            }
        }

        return dialog
    }

    private fun readArguments(bundle: Bundle?) {
        // A null bundle falls back to the arguments. A missing key yields 0.
        selectedColor = (bundle ?: requireArguments()).getInt(ARG_COLOR)
    }

    private fun onPresetClicked(v: View) {
        // The check is centered horizontally on the swatch and offset down from its top. For
        // example, with 2 px per dp, a swatch at window (100, 600) that is 48 px wide and
        // checkWindowY 500 give x = 100 + 24 - 16 = 108 and y = 600 - 500 + 8 = 108.
        val xy = IntArray(2)
        v.getLocationInWindow(xy)
        binding.check.isVisible = true
        println(
            "LOOOL y=" + (xy[1] - checkWindowY + DensityUtils.dpToPx(
                4,
                context
            )).toFloat() + ", x=" + (xy[0] + v.width / 2 - DensityUtils.dpToPx(
                8,
                context
            )).toFloat()
        )
        binding.check.x =
            (xy[0] + v.width / 2 - DensityUtils.dpToPx(8, context)).toFloat()
        binding.check.y = (xy[1] - checkWindowY + DensityUtils.dpToPx(
            4,
            context
        )).toFloat()
        val colorTag = v.tag
        val checkResId: Int
        // The tag holds the swatch's color int, so a white swatch gets a check drawable meant for
        // white backgrounds.
        if (colorTag == Color.parseColor("#FFFFFF")) {
            checkResId = DrawableRes.presetCheckOnWhite
        } else {
            checkResId = DrawableRes.presetCheck
        }
        binding.check.setBackgroundResource(checkResId)
        onColorSelected(v.tag as Int)
    }

    private fun onHeaderClicked(v: View) {
        dismiss()
    }

    private fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // Returning to the wheel resyncs it with whatever preset was last chosen.
            binding.colorPicker.setColor(selectedColor)
        }
        binding.check.isInvisible = isChecked
        binding.presetsContainer.isInvisible = isChecked
        // firstOrNull takes the first preset whose tag equals the selected color. Wheel colors
        // that match no preset leave the check hidden.
        val selectedPreset =
            binding.presetsContainer.children.firstOrNull { it.tag == selectedColor }
        if (selectedPreset != null) {
            if (!isChecked) {
                // Posted so the click, and the check placement it triggers, happen after the
                // now-visible grid is laid out. The click also reruns onColorSelected with the
                // same color.
                binding.check.post { clickView(selectedPreset) }
            }
        } else {
            binding.check.isInvisible = true
        }
    }

    private fun clickView(v: View) {
        v.performClick()
    }

    private fun measureCheckY() {
        val xy = IntArray(2)
        binding.check.getLocationInWindow(xy)
        checkWindowY = xy[1]
    }

    private fun setPresetFillColor(@ColorInt color: Int, imageView: ImageView) {
        // Each preset drawable must be a LayerDrawable containing the presetColorLayer
        // GradientDrawable; otherwise these casts throw.
        val drawable = imageView.drawable as LayerDrawable
        val colorLayer = drawable.findDrawableByLayerId(ViewIds.presetColorLayer) as GradientDrawable
        colorLayer.setColor(color)
    }

    private fun setupBottomSheet(dialog: Dialog) {
        // Returns early when the dialog has no bottom sheet view, as with the tablet AlertDialog.
        val bottomSheet = dialog.findViewById(ViewIdRes.bottomSheet) as? View ?: return

        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // In wheel mode, a drag is answered by forcing the sheet back to expanded, so
                // gestures on the wheel do not pull the sheet down.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    if (binding.checkBox.isChecked) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(ARG_COLOR, selectedColor)
        super.onSaveInstanceState(outState)
    }

    /**
     * Called by both the wheel listener and preset taps. Text and line settings parents receive
     * every change live, while other hosts hear nothing until dismiss.
     */
    override fun onColorSelected(@ColorInt dialogColor: Int) {
        selectedColor = dialogColor
        when (val targetFragment = parentFragment) {
            is TextSettingsDialog -> {
                targetFragment.applyColor(dialogColor)
            }
            is LineSettingsDialog -> {
                targetFragment.setTextColor(dialogColor)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is notified on every dismiss, before the changed-color check.
        colorSettingsListener?.onDismissColorSettings()
        // An unchanged color ends here, so no result or reset is sent.
        if (selectedColor == requireArguments().getInt(ARG_COLOR)) return

        when (val target = parentFragment) {
            is TextSettingsDialog -> {
                // The text dialog already received each color live, so only its picker flags are
                // reset here.
                target.resetPickerFlags()
            }
            is LineSettingsDialog -> {
                target.setTextColor(selectedColor)
            }
            else -> {
                // Hosts other than the two settings dialogs get the color only through sendResult
                // at this point.
                sendResult(selectedColor)
            }
        }
    }

    companion object Factory {

        private const val ARG_COLOR = "COLOR"
        private const val ARG_ID = "ID"
        private const val ARG_DISPLAY_OPTIONS = "DISPLAY_OPTIONS"

        /**
         * The display options are read only on tablets; on phones the bottom sheet ignores them.
         */
        fun newInstance(
            @ColorInt color: Int,
            id: Int,
            displayOptions: PopupPosition?
        ): DialogFragment {
            return ColorPickerDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COLOR, color)
                    putInt(ARG_ID, id)
                    putParcelable(ARG_DISPLAY_OPTIONS, displayOptions)
                }
            }
        }
    }
}
