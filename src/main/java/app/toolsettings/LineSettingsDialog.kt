/*
 * Shows the settings for a line tool: a colour preview, a thickness seek bar and an
 * arrow-direction choice, each reporting to the host's ToolSettingsListener. Values come from the
 * factory's arguments bundle or, after recreation, from the saved instance state. onCreateDialog
 * builds a centred AlertDialog on tablets and a BottomSheetDialog on phones, then wires every
 * control. onAttach must run first, so that callback is set before any control reports a change.
 */
package app.toolsettings

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.base.BaseDialogFragment
import app.base.DialogShowListeners
import app.editor.choice.PopupPosition
import app.editor.choice.applyPosition
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dratavo.common_uses.DensityUtils
import com.dratavo.common_uses.StyleResourceIds
import com.dratavo.editor2.databinding.V2DialogLineRedesignBinding
import kotlin.math.abs
import wa.DimenRes
import wa.ViewIds

class LineSettingsDialog : BaseDialogFragment(11) {

    /**
     * Assigned only in onCreateDialog, so setTextColor must not be called before the dialog has
     * been created.
     */
    private lateinit var binding: V2DialogLineRedesignBinding

    private var color: Int = 0
    private var thickness: Float = 0.toFloat()
    private var direction: String? = null

    override fun getTheme(): Int {
        return StyleResourceIds.dialogTheme
    }

    /**
     * Set in onAttach, which throws if the host does not implement the interface, so after
     * attachment this is non-null.
     */
    private var callback: ToolSettingsListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = V2DialogLineRedesignBinding.inflate(layoutInflater)
        val dialog: Dialog
        if (DensityUtils.isTablet(getActivity())) {
            dialog = AlertDialog.Builder(requireActivity(), theme)
                    .setView(binding.root)
                    .create()
        } else {
            dialog = BottomSheetDialog(requireActivity(), theme)
        }

        // Needed for both branches, because the BottomSheetDialog gets no view from a builder.
        dialog.setContentView(binding.root)
        // A restored bundle takes precedence. Inside readArguments a null bundle falls back to
        // requireArguments().
        if (savedInstanceState != null) {
            readArguments(savedInstanceState)
        } else {
            readArguments(getArguments())
        }

        binding.tvHeader.setOnClickListener { dismiss() }

        // Makes the material sheet container transparent, so only the inflated layout's own
        // background is drawn.
        if (dialog is BottomSheetDialog) {
            val bottomSheetDialog = dialog as BottomSheetDialog
            bottomSheetDialog.setOnShowListener(DialogShowListeners.createShowListener())

            val window = bottomSheetDialog.window
            if (window != null) {
                val bottomSheet = window.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.setBackgroundResource(android.R.color.transparent)
            }
        }

        // This also calls onChangeTextColor, so opening the dialog reports the current colour to
        // the host at once.
        updateColorPreview(color, binding.ivTextColor)
        binding.tvColor.setOnClickListener { showColorPicker() }

        // SeekBar.setMin exists only from API 26. On older devices the minimum stays 0.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            binding.thicknessSpinner.min = if (savedInstanceState != null)
                savedInstanceState.getFloat(ARG_MIN_WIDTH).toInt()
            else
                requireArguments().getFloat(ARG_MIN_WIDTH).toInt()
        }
        binding.thicknessSpinner.max = if (savedInstanceState != null)
            savedInstanceState.getFloat(ARG_MAX_WIDTH).toInt()
        else
            requireArguments().getFloat(ARG_MAX_WIDTH).toInt()
        // The thickness is truncated, so 4.7 becomes progress 4. The listener starts from the same
        // value, so the first move is counted from where the bar began.
        binding.thicknessSpinner.progress = thickness.toInt()
        binding.thicknessSpinner.setOnSeekBarChangeListener(ThicknessChangeListener(thickness.toInt(), this))

        // The direction strings must match exactly. Null or any other value hides all three arrows
        // and view3.
        when (direction) {
            "backward" -> {
                binding.arrowType1.setSelected(false)
                binding.arrowType2.isSelected = false
                binding.arrowType3.isSelected = true
            }
            "double" -> {
                binding.arrowType1.setSelected(false)
                binding.arrowType2.isSelected = true
                binding.arrowType3.isSelected = false
            }
            "forward" -> {
                binding.arrowType1.setSelected(true)
                binding.arrowType2.isSelected = false
                binding.arrowType3.isSelected = false
            }
            else -> {
                // No known direction: the line has no arrows to choose
                binding.arrowType1.visibility = View.GONE
                binding.arrowType2.visibility = View.GONE
                binding.arrowType3.visibility = View.GONE
                binding.view3.visibility = View.GONE
            }
        }
        // Each click reports the new direction first, then selects its own arrow and clears the
        // other two.
        binding.arrowType1.setOnClickListener {
            callback?.onLineDirectionChanged("forward")
            binding.arrowType1.isSelected = true
            binding.arrowType2.setSelected(false)
            binding.arrowType3.setSelected(false)
        }
        binding.arrowType2.setOnClickListener {
            callback?.onLineDirectionChanged("double")
            binding.arrowType1.isSelected = false
            binding.arrowType2.setSelected(true)
            binding.arrowType3.setSelected(false)
        }
        binding.arrowType3.setOnClickListener {
            callback?.onLineDirectionChanged("backward")
            binding.arrowType1.isSelected = false
            binding.arrowType2.setSelected(false)
            binding.arrowType3.setSelected(true)
        }

        // Positioning applies only on tablets and only when DISPLAY_OPTIONS holds a PopupPosition.
        // A negative width, for example -1, is replaced by the dialogWidth dimension in pixels.
        if (DensityUtils.isTablet(getContext())) {
            binding.topGreyView.visibility = View.GONE
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            requireArguments().getParcelable<PopupPosition>(DISPLAY_OPTIONS)?.let { position ->
                dialog.window?.let { w: Window ->
                    w.applyPosition(position)
                    if (position.width < 0) {
                        w.attributes.width = getResources().getDimensionPixelOffset(DimenRes.dialogWidth)
                    }
                }
            }
        }
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = context as? ToolSettingsListener
        if (callback == null) {
            throw NullPointerException("CARAMBA! Activity doesn't implement TextSettingsDialogFragmentRedesign.ActivityCallback!")
        }
    }

    /**
     * A fragment recreated from saved state dismisses itself at once, which fires
     * onDismissColorSettings.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    fun setTextColor(color: Int) {
        updateColorPreview(color, binding.ivTextColor)
    }


    /**
     * The widths are copied from the arguments so that onCreateDialog can read every value from
     * this bundle alone.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ARG_COLOR, color)
        outState.putFloat(ARG_THICKNESS, thickness)
        outState.putString(ARG_DIRECTION, direction)
        outState.putFloat(ARG_MAX_WIDTH, requireArguments().getFloat(ARG_MAX_WIDTH))
        outState.putFloat(ARG_MIN_WIDTH, requireArguments().getFloat(ARG_MIN_WIDTH))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onDismissColorSettings()
    }

    /**
     * A null bundle means the arguments are used. A missing int or float key reads as 0. For
     * direction, a saved bundle without the key still falls back to the arguments.
     */
    private fun readArguments(savedInstanceState: Bundle?) {
        color = if (savedInstanceState != null)
            savedInstanceState.getInt(ARG_COLOR)
        else
            requireArguments().getInt(ARG_COLOR)
        thickness = if (savedInstanceState != null)
            savedInstanceState.getFloat(ARG_THICKNESS)
        else
            requireArguments().getFloat(ARG_THICKNESS)
        direction = savedInstanceState?.getString(ARG_DIRECTION)
            ?: requireArguments().getString(ARG_DIRECTION)
    }

    /**
     * The ImageView's drawable must be a LayerDrawable whose colorLayer layer is a
     * GradientDrawable, or the casts throw.
     */
    private fun updateColorPreview(color: Int, colorView: ImageView) {
        val d = colorView.drawable as LayerDrawable
        val backet = d.findDrawableByLayerId(ViewIds.colorLayer) as GradientDrawable
        backet.setColor(color)

        // The alpha byte is masked off before formatting, so 0xFF3366CC is reported as "3366CC".
        callback?.onChangeTextColor(String.format("%06X", 0xFFFFFF and color))
    }

    private fun showColorPicker() {
        // The picker opens with the colour read at creation and the same display options, and
        // showNow adds it synchronously.
        ColorPickerDialogFragment.newInstance(color, 11, requireArguments().getParcelable(DISPLAY_OPTIONS))
                .showNow(getChildFragmentManager(), "")
    }

    /**
     * Turns absolute seek bar positions into single increase or decrease steps for the host.
     */
    private class ThicknessChangeListener(private var lastProgress: Int, private val dialog: LineSettingsDialog) : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // For example, going from 3 to 7 gives 4 calls with true, and then going from 7 to 5
            // gives 2 calls with false.
            val repeat = abs(progress - lastProgress)
            // One size step is reported for every unit the progress moved
            for (i in 0 until repeat) {
                if (lastProgress > progress) {
                    dialog.callback?.onChangeToolSize(false)
                } else {
                    dialog.callback?.onChangeToolSize(true)
                }
            }
            // Stored after the loop, so the next change is measured from this position.
            lastProgress = progress
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }

    companion object Factory {

        private const val ARG_THICKNESS = "THICKNESS"
        private const val ARG_COLOR = "COLOR"
        private const val ARG_MAX_WIDTH = "MAX_WIDTH"
        private const val ARG_MIN_WIDTH = "MIN_WIDTH"
        private const val ARG_ID = "ID"
        private const val ARG_DIRECTION = "DIRECTION"
        private const val DISPLAY_OPTIONS = "DISPLAY_OPTIONS"

        /**
         * A null lineDirection hides the arrow controls, and a null displayOptions leaves the
         * tablet window unpositioned.
         */
        fun newInstance(color: Int, thickness: Float, maxWidth: Float, minWidth: Float,
                        id: Int, lineDirection: String?, displayOptions: PopupPosition?): DialogFragment {
            val args = Bundle()
            args.putInt(ARG_COLOR, color)
            args.putFloat(ARG_THICKNESS, thickness)
            args.putFloat(ARG_MAX_WIDTH, maxWidth)
            args.putFloat(ARG_MIN_WIDTH, minWidth)
            args.putInt(ARG_ID, id)
            args.putString(ARG_DIRECTION, lineDirection)
            args.putParcelable(DISPLAY_OPTIONS, displayOptions)
            val fragment = LineSettingsDialog()
            fragment.setArguments(args)
            return fragment
        }
    }
}
