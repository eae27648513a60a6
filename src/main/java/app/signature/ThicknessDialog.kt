/*
 * Shows five stroke thickness options as a tablet popup or a bottom sheet, highlights the current
 * one, and reports the tapped option through ThicknessListener. newInstance stores the listener
 * and puts the starting thickness and optional PopupPosition into the arguments. onCreateDialog
 * inflates the binding and styles the dialog, then calls setupThicknessOptions, which wires the
 * five click handlers and highlights the option that matches the stored value. Reported values are
 * the option number times thicknessUnit, and the stored value is divided by the same unit to find
 * which option to highlight.
 */
package app.signature

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.forEach
import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dratavo.common_uses.DensityUtils
import com.dratavo.editor2.databinding.ThicknessDialogBinding

import app.editor.choice.PopupPosition
import app.editor.choice.applyPosition
import sheetresources.ViewIdRes

class ThicknessDialog: DialogFragment() {

    private var listener: ThicknessListener? = null
    lateinit var binding: ThicknessDialogBinding

    /**
     * Tint for the selected option's non-image children; defaultColor below resets the others.
     */
    private val selectedColor = Color.parseColor("#E8501F")
    private val defaultColor = Color.parseColor("#414141")

    /**
     * Converts option numbers to reported thickness: option 4 reports 12.
     */
    private val thicknessUnit = 3

    private fun setupThicknessOptions(dialog: Dialog): Dialog {
        dialog.setContentView(binding.root)

        binding.thickness2.setOnClickListener {
            onThickness2Click(it)
        }
        binding.thickness4.setOnClickListener {
            onThickness4Click(it)
        }
        binding.thickness6.setOnClickListener {
            onThickness6Click(it)
        }
        binding.thickness8.setOnClickListener {
            onThickness8Click(it)
        }
        binding.thickness10.setOnClickListener {
            onThickness10Click(it)
        }

        // Integer division: a stored 12 or 13 gives 4 and highlights thickness4, while 3 gives 1,
        // which no branch matches, so nothing is highlighted.
        val thickness = requireArguments().getInt("THICKNESS_KEY") / thicknessUnit

        when(thickness) {
            2 -> selectThickness(binding.thickness2)
            4 -> selectThickness(binding.thickness4)
            6 -> selectThickness(binding.thickness6)
            8 -> selectThickness(binding.thickness8)
            10 -> selectThickness(binding.thickness10)
        }

        return dialog
    }

    /**
     * Each handler highlights its own option before reporting it, e.g. option 2 reports
     * thicknessUnit * 2 = 6.
     */
    private fun onThickness2Click(view: View) {
        selectThickness(binding.thickness2)
        listener?.onThicknessSelected(thicknessUnit * 2)
    }

    private fun onThickness4Click(view: View) {
        selectThickness(binding.thickness4)
        listener?.onThicknessSelected(thicknessUnit * 4)
    }

    private fun onThickness6Click(view: View) {
        selectThickness(binding.thickness6)
        listener?.onThicknessSelected(thicknessUnit * 6)
    }

    private fun onThickness8Click(view: View) {
        selectThickness(binding.thickness8)
        listener?.onThicknessSelected(thicknessUnit * 8)
    }

    private fun onThickness10Click(view: View) {
        selectThickness(binding.thickness10)
        listener?.onThicknessSelected(thicknessUnit * 10)
    }

    /**
     * Casts to BottomSheetDialog, asserts that the sheet container exists, clears its background,
     * and passes state 3 to its behavior.
     */
    private fun expandSheet(dialog: Dialog, di: DialogInterface) {
        val sheet = (dialog as BottomSheetDialog)
        val bottomSheet = sheet.findViewById<FrameLayout>(ViewIdRes.bottomSheet)!!
        bottomSheet.setBackgroundResource(android.R.color.transparent)
        BottomSheetBehavior.from(bottomSheet)
            .setState(3)
    }

    /**
     * Only FrameLayout children of container are visited. Inside each, ImageViews are hidden and
     * every other child gets the default tint.
     */
    private fun clearSelection() {
        binding.container.forEach { view ->
            if (view is FrameLayout) {
                view.forEach { drawingView ->
                    if (drawingView is ImageView) {
                        drawingView.visibility = View.GONE

                    } else {
                        drawingView.backgroundTintList = ColorStateList.valueOf(defaultColor)
                    }
                }
            }
        }
    }

    /**
     * Clears every option first, so at most one option stays highlighted.
     */
    private fun selectThickness(imageButton: FrameLayout) {
        clearSelection()
        imageButton.forEach { drawingView ->
            if (drawingView is ImageView) {
                drawingView.visibility = View.VISIBLE
            } else {
                drawingView.backgroundTintList = ColorStateList.valueOf(selectedColor)
            }
        }
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // Inflated before any use, since setupThicknessOptions and the tablet styling read its
        // views.
        binding = ThicknessDialogBinding.inflate(layoutInflater)

        val dialog = if (DensityUtils.isTablet(context)) {
            AppCompatDialog(requireActivity(), theme)
        } else {
            BottomSheetDialog(requireActivity(), theme)
        }

        // style
        if (DensityUtils.isTablet(activity)) {
            // Unlike the font dialog, only topGreyView is hidden, and no width override follows
            // positioning.
            binding.topGreyView.visibility = View.GONE
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            // position
            val displayOptions: PopupPosition? = requireArguments().getParcelable("DISPLAY_OPTIONS")
            if (displayOptions != null) {
                dialog.window?.let {
                    it.applyPosition(displayOptions)
                }
            }
        }

        val dialogResult = setupThicknessOptions(dialog)

        // Only bottom sheets get a show listener, and it calls expandSheet each time the dialog is
        // shown.
        if (dialogResult is BottomSheetDialog) {
            dialogResult.setOnShowListener { di ->
                expandSheet(dialogResult, di)
            }
        }
        return dialogResult
    }

    companion object {
        /**
         * The listener goes on the instance, and the thickness and optional PopupPosition go into
         * the arguments that onCreateDialog reads.
         */
        fun newInstance(
            thickness: Int,
            callback: ThicknessListener,
            displayOptions: PopupPosition?
        ): ThicknessDialog {
            val thicknessDialog = ThicknessDialog()
            thicknessDialog.listener = callback

            val thicknessBundle = Bundle().apply {
                putInt("THICKNESS_KEY", thickness)
                putParcelable("DISPLAY_OPTIONS", displayOptions)
            }
            thicknessDialog.arguments = thicknessBundle

            return thicknessDialog
        }
    }

    interface ThicknessListener {
        fun onThicknessSelected(thickness: Int)
    }
}
