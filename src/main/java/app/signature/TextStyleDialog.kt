/*
 * Shows a font picker as a floating popup on tablets and as a bottom sheet on other devices, and
 * reports the chosen font or the dismissal to a TextStyleListener. newInstance keeps the listener
 * on the fragment and puts the sample text, selected index, font asset paths, api names and
 * optional PopupPosition into the arguments. onCreateDialog inflates the binding, builds and
 * styles the dialog, then calls setupFontList, which turns each asset path into a Typeface for
 * FontAdapter. The adapter's rows share one index across typeFaces and apiNames, so a click
 * reports the api name and typeface at the same position.
 */
package app.signature

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dratavo.common_uses.DensityUtils
import com.dratavo.editor2.databinding.TextStyleDialogBinding

import app.editor.choice.PopupPosition
import app.editor.choice.applyPosition
import sheetresources.ViewIdRes
import dimensions.DimenRes
import uiresources.ColorRes
import uiresources.ResourceIds
import uiresources.ResourceLayouts

class TextStyleDialog: DialogFragment() {
    lateinit var binding: TextStyleDialogBinding
    /**
     * Set only by newInstance and not kept in the arguments; while it is null, clicks and
     * dismissal notify no one.
     */
    private var listener: TextStyleListener? = null

    /**
     * Needs binding to be inflated already, because it installs binding.root as the dialog
     * content.
     */
    private fun setupFontList(dialog: Dialog): Dialog {
        dialog.setContentView(binding.root)

        // Without a "Fonts" array no adapter is attached. "ApiNames" falls back to an empty array,
        // "Name" to an empty string, and "SelectedPosition" to 0, the getInt default.
        requireArguments().getStringArray("Fonts")?.let {
            binding.items.adapter = FontAdapter(
                it.map { storedFile ->
                    Typeface.createFromAsset(requireContext().assets, storedFile)
                },
                requireArguments().getStringArray("ApiNames") ?: arrayOf(),
                requireArguments().getString("Name") ?: "",
                requireArguments().getInt("SelectedPosition"),
                listener)
        }
        return dialog
    }

    /**
     * The cast means this is only for BottomSheetDialog. It looks up the sheet container by id
     * with a non-null assertion, makes its background transparent, and passes state 3 to its
     * BottomSheetBehavior.
     */
    private fun expandSheet(dialog: Dialog, di: DialogInterface) {
        val sheet = (dialog as BottomSheetDialog)
        val bottomSheet = sheet.findViewById<FrameLayout>(ViewIdRes.bottomSheet)!!
        bottomSheet.setBackgroundResource(android.R.color.transparent)
        BottomSheetBehavior.from(bottomSheet)
            .setState(3)
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // Inflated first, because both the tablet styling below and setupFontList use binding's
        // views.
        binding = TextStyleDialogBinding.inflate(layoutInflater)
        // Both dialog types use the fragment's theme.
        val dialog = if (DensityUtils.isTablet(context)) {
            AppCompatDialog(requireActivity(), theme)
        } else {
            BottomSheetDialog(requireActivity(), theme)
        }

        // On tablets the header views are hidden, the window background is made transparent, and
        // the window is placed by the optional PopupPosition.
        if (DensityUtils.isTablet(activity)) {
            // style
            binding.topGreyView.visibility = View.GONE
            binding.title.visibility = View.GONE
            binding.divider.visibility = View.GONE
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            // position
            requireArguments().getParcelable<PopupPosition>("DISPLAY_OPTIONS")?.let { displayOptions ->
                dialog.window?.apply {
                    this.applyPosition(displayOptions)
                    // This runs after applyPosition, so for a negative PopupPosition width the
                    // popupWidth dimension, in pixels, sets the final window width.
                    if (displayOptions.width < 0) {
                        attributes.width = resources.getDimensionPixelOffset(
                            DimenRes.popupWidth
                        )
                    }
                }
            }
        }

        val dialogResult = setupFontList(dialog)

        // Only the bottom sheet gets a show listener, so expandSheet runs each time it is shown.
        if (dialogResult is BottomSheetDialog) {
            dialogResult.setOnShowListener { di ->
                expandSheet(dialogResult, di)
            }
        }

        return dialogResult
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // super.onDismiss runs first, then the listener hears of the dismissal.
        listener?.onDismissed()
    }

    class FontAdapter(
        private val typeFaces: List<Typeface>,
        private val apiNames: Array<String>,
        private val name: String,
        private val selectedPosition: Int,
        private val listener: TextStyleListener?
    ) :
        RecyclerView.Adapter<FontAdapter.FontViewHolder>() {
        class FontViewHolder(v: View): RecyclerView.ViewHolder(v) {
            val previewText: AppCompatTextView =  v.findViewById(ResourceIds.previewContainer)
            val container: FrameLayout =  v.findViewById(ResourceIds.container)
            val defaultIcon: ImageView = v.findViewById(ResourceIds.defaultIcon)
        }

        /**
         * Every row shows the same sample text, drawn in its own typeface. Both branches set
         * background and icon, so a recycled holder never keeps the selection look of an earlier
         * row.
         */
        override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
            holder.previewText.text = name
            holder.previewText.typeface = typeFaces[position]
            val isSelected = position == selectedPosition
            holder.container.setBackgroundResource(if (isSelected) ColorRes.selectedBackground else ColorRes.defaultBackground)
            holder.defaultIcon.visibility = if (isSelected) View.VISIBLE else View.GONE
            holder.container.setOnClickListener {
                onItemClick(holder, position, it)
            }
        }

        /**
         * Only this row's background changes, and other rows are not rebound. apiNames is read at
         * the same position, so it needs an entry for each typeface.
         */
        private fun onItemClick(holder: FontViewHolder, position: Int, view: View) {
                holder.container.setBackgroundResource(ColorRes.selectedBackground)
                listener?.onFontSelected(
                    apiNames[position],
                    typeFaces[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
            val itemView = LayoutInflater
                .from(parent.context)
                .inflate(ResourceLayouts.fontListItem, parent, false)

            return FontViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            // The count follows typeFaces alone, not apiNames.
            return typeFaces.size
        }

    }

    interface TextStyleListener {
        fun onDismissed()
        fun onFontSelected(name: String, typeface: Typeface)
    }

    companion object {
        /**
         * The listener goes on the instance field and the other values go into the arguments under
         * the keys read in onCreateDialog. A null displayOptions leaves the tablet window
         * unpositioned.
         */
        fun newInstance(
            name: String, selectedPosition: Int, fonts: List<String>, apiNames: List<String>,
            textStyleListener: TextStyleListener,
            displayOptions: PopupPosition?
        ): TextStyleDialog {
            val textDialog = TextStyleDialog()
            textDialog.listener = textStyleListener

            with(Bundle()) {
                putString("Name", name)
                putInt("SelectedPosition", selectedPosition)
                putStringArray("Fonts", fonts.toTypedArray())
                putStringArray("ApiNames", apiNames.toTypedArray())
                putParcelable("DISPLAY_OPTIONS", displayOptions)
                textDialog.arguments = this
            }
            return textDialog
        }
    }
}
