/*
 * Shows a confirmation with accept and decline buttons that report to a listener. onCreateDialog
 * picks an AppCompatDialog on tablets and a bottom sheet otherwise, hides header views on tablets
 * and places the window from the PopupPosition in the arguments. setupButtons then sets the
 * inflated view as content and wires the buttons, and for bottom sheets a show listener expands
 * the sheet once it appears.
 */
package app.signature

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import app.editor.choice.PopupPosition
import app.editor.choice.applyPosition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dratavo.common_uses.DensityUtils
import com.dratavo.common_uses.StyleResourceIds
import resources.R

class ConfirmDialog : DialogFragment() {

    private var listener: ConfirmListener? = null

    companion object FACTORY {
        fun newInstance(
            listener: ConfirmListener,
            options: PopupPosition?
        ): ConfirmDialog {
            return ConfirmDialog().apply {
                this.listener = listener
                // The position is kept in the arguments bundle under DISPLAY_OPTIONS and may be
                // null, in which case no placement is applied.
                setArguments(with(Bundle()) {
                    putParcelable("DISPLAY_OPTIONS", options)
                    this
                })
            }
        }
    }

    interface ConfirmListener {
        fun onAccept()

        fun onDecline()
    }

    private fun setupButtons(dialog: Dialog, view: View): Dialog {
        dialog.setContentView(view)

        with(view) {
            findViewById<View>(R.id.negativeButton)
                .apply {
                    setOnClickListener {
                        // Neither button dismisses the dialog here, and with a null listener the
                        // click does nothing.
                        listener?.onDecline()
                    }
                }

            findViewById<View>(R.id.positiveButton)
                .apply {
                    setOnClickListener {
                        listener?.onAccept()
                    }
                }
        }

        return dialog
    }

    // Makes the sheet container transparent and expands it
    private fun expandSheet(dialog: Dialog, di: DialogInterface?) {
        ((dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout)
            .apply { setBackgroundResource(android.R.color.transparent) }
            .also { container ->
                val behavior = BottomSheetBehavior.from(container)
                // Expanded state shows the whole sheet at once instead of a partly collapsed one.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
    }

    override fun getTheme(): Int {
        return StyleResourceIds.dialogTheme
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val view = View.inflate(requireContext(), R.layout.confirm_dialog, null)

        val dialog = if (DensityUtils.isTablet(getActivity())) {
            AppCompatDialog(requireActivity(), getTheme())
        } else {
            BottomSheetDialog(requireActivity(), getTheme())
        }

        // On tablets the top grey view, title and divider are hidden and the window background
        // made transparent, so only the content shows as a positioned popup.
        if (DensityUtils.isTablet(getContext())) {
            view.findViewById<View>(R.id.topGreyView)
                .apply { visibility = View.GONE }

            view.findViewById<View>(R.id.title)
                .apply { visibility = View.GONE }

            view.findViewById<View>(R.id.divider)
                .apply { visibility = View.GONE }

            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            requireArguments().getParcelable<PopupPosition>("DISPLAY_OPTIONS")?.let { position ->
                dialog.window?.apply {
                    this.applyPosition(position)
                    // A negative width from the position is replaced by the dialog_width
                    // dimension, so a width of -1 becomes that pixel size.
                    if (position.width < 0) {
                        attributes
                            .apply { width = getResources().getDimensionPixelOffset(R.dimen.dialog_width) }
                    }
                }
            }
        }

        val dial = setupButtons(dialog, view)
        // Only the phone path yields a BottomSheetDialog, so tablets get no show listener.
        if (dial is BottomSheetDialog) {
            dial.setOnShowListener { di ->
                expandSheet(dial, di)
            }
        }

        return dial
    }
}
