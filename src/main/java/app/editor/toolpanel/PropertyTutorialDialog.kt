/*
 * Shows a message passed to newInstance through the arguments bundle. On phones it is a bottom
 * sheet expanded on show; on tablets it is a centered dialog with a transparent window, a width
 * from dimens and the grey top view hidden. Creating it directly, without newInstance, leaves no
 * arguments, and requireArguments then throws.
 */
package app.editor.toolpanel

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import app.base.BaseDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dratavo.common_uses.DensityUtils
import com.dratavo.common_uses.StyleResourceIds
import com.dratavo.editor2.R
import com.dratavo.editor2.databinding.FillableToolConstructorPropertyTutorialDialogLayoutBinding

class PropertyTutorialDialog : BaseDialogFragment(97623453) {

    override fun getTheme(): Int {
        return StyleResourceIds.dialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: AppCompatDialog
        if (DensityUtils.isTablet(activity)) {
            dialog = AppCompatDialog(requireContext(), theme)
        } else {
            dialog = BottomSheetDialog(requireContext(), theme)
        }

        // Inflating with the dialog's inflater applies the dialog theme to the layout.
        val binding = FillableToolConstructorPropertyTutorialDialogLayoutBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)

        // The key must match the one newInstance writes; a missing entry yields null and setText
        // shows an empty message.
        val message = requireArguments().getString("com.dratavo.editor.activity.constructor.tool_settings.dialog.MESSAGE_KEY")

        binding.message.setText(message)

        if (DensityUtils.isTablet(dialog.context)) {
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.window?.attributes?.width = resources.getDimensionPixelOffset(R.dimen.fillable_tool_constructor_dialog_width)
            binding.topGreyView.visibility = View.GONE
        }

        // Only the bottom sheet can be expanded; on tablets the cast in expandBottomSheet gives
        // null and nothing happens.
        dialog.setOnShowListener { di -> expandBottomSheet(di) }

        return dialog
    }

    private fun expandBottomSheet(di: DialogInterface) {
        with(di as? BottomSheetDialog) bottomSheetDialog@{
            this?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    companion object Factory {
        /**
         * The message lives in the arguments bundle, so it survives when the fragment is
         * recreated.
         */
        fun newInstance(message: String): PropertyTutorialDialog {
            val fragment = PropertyTutorialDialog()
            val args = Bundle()
            args.putString("com.dratavo.editor.activity.constructor.tool_settings.dialog.MESSAGE_KEY", message)
            fragment.arguments = args
            return fragment
        }
    }
}
