/*
 * Shows a list of signature or initials tool types and reports the picked one to a listener. The
 * factory stores the listener and puts the signatures flag, an optional subtype restriction array
 * and an optional PopupPosition into the arguments. onCreateDialog chooses an AppCompatDialog on
 * tablets or a bottom sheet on phones and adjusts the header and window placement on tablets.
 * setupList then sets the content view and attaches a ToolPickerAdapter built from the arguments,
 * and bottom sheets are expanded when shown.
 */
package app.signature

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.editor.choice.PopupPosition
import app.editor.choice.applyPosition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dratavo.common_uses.DensityUtils
import com.dratavo.common_uses.StyleResourceIds
import resources.R
import signature.ui.ToolPickerAdapter

class SignatureTypeDialog : DialogFragment() {

    private var listener: SubtypeListener? = null

    companion object FACTORY {
        fun newInstance(
            listener: SubtypeListener,
            isSignatures: Boolean,
            subtypes: Array<String>?,
            options: PopupPosition?
        ): SignatureTypeDialog {
            return SignatureTypeDialog().apply {
                this.listener = listener
                setArguments(with(Bundle()) {
                    putBoolean("IS_SIGNATURES_KEY", isSignatures)
                    // A null subtypes array is stored as is and handed to the adapter unchanged.
                    putStringArray("RESTRICTION_SUBTYPES_KEY", subtypes)
                    putParcelable("DISPLAY_OPTIONS", options)
                    this
                })
            }
        }
    }

    interface SubtypeListener {
        fun onItemSelected(item: ToolPickerAdapter.ToolType)
    }

    private fun setupList(dialog: Dialog, view: View): Dialog {
        dialog.setContentView(view)
        val isSignatures = requireArguments().getBoolean("IS_SIGNATURES_KEY")
        // Both values come from the bundle written by newInstance; requireArguments throws if the
        // fragment was created without arguments.
        val subtypes = requireArguments().getStringArray("RESTRICTION_SUBTYPES_KEY")

        view.findViewById<RecyclerView>(R.id.subtypesList)
            .adapter = ToolPickerAdapter(object : SubtypeListener {
                override fun onItemSelected(item: ToolPickerAdapter.ToolType) {
                    listener?.onItemSelected(item)
                }
            }, isSignatures, subtypes)

        return dialog
    }

    // Makes the sheet container transparent and expands it
    private fun expandSheet(dialog: Dialog, di: DialogInterface?) {
        ((dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout)
            .apply { setBackgroundResource(android.R.color.transparent) }
            .also { container ->
                val behavior = BottomSheetBehavior.from(container)
                // Forces the sheet fully open so the list is not shown in the collapsed state.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
    }

    override fun getTheme(): Int {
        return StyleResourceIds.dialogTheme
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val view = View.inflate(requireContext(), R.layout.signature_type_dialog, null)

        val dialog = if (DensityUtils.isTablet(getActivity())) {
            AppCompatDialog(requireActivity(), getTheme())
        } else {
            BottomSheetDialog(requireActivity(), getTheme())
        }

        // Unlike ConfirmDialog, the tablet layout keeps a title chosen by the flag: true shows the
        // signature title, false the initials title.
        if (DensityUtils.isTablet(getContext())) {
            view.findViewById<View>(R.id.topGreyView)
                .apply { visibility = View.GONE }

            view.findViewById<View>(R.id.divider)
                .apply { visibility = View.VISIBLE }

            view.findViewById<TextView>(R.id.title)
                .apply {
                    visibility = View.VISIBLE
                    setText(
                        if (requireArguments().getBoolean("IS_SIGNATURES_KEY")) {
                            R.string.signature_title
                        } else {
                            R.string.initials_title
                        }
                    )
                }

            // Transparent window background so only the inflated layout is drawn.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            requireArguments().getParcelable<PopupPosition>("DISPLAY_OPTIONS")?.let { position ->
                dialog.window?.apply {
                    this.applyPosition(position)
                    // Negative widths fall back to the dialog_width dimension; a zero or positive
                    // width is left as applyPosition set it.
                    if (position.width < 0) {
                        attributes
                                .apply { width = getResources().getDimensionPixelOffset(R.dimen.dialog_width) }
                    }
                }
            }
        }

        val dial = setupList(dialog, view)
        // Only phones get a BottomSheetDialog, so the expand step runs only there.
        if (dial is BottomSheetDialog) {
            dial.setOnShowListener { di ->
                expandSheet(dial, di)
            }
        }

        return dial
    }
}
