/*
 * Shows a list of selectable values for one tool property and reports the chosen index to the host
 * activity when it closes. Phones get a bottom sheet and tablets a fixed-size dialog. newInstance
 * stores the mapped items and the raw index in the arguments; onCreateDialog rebuilds the list,
 * may prepend a none row and shifts the index by one, and onDismiss shifts it back. shownItems,
 * the adapter and RoleAddedCallback share one MutableList, so recipients added through
 * AddRecipientDialog reach both the saved state and the reported index.
 */
package app.editor.toolpanel

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseDialogFragment
import app.editor.choice.SelectableItemAdapter
import app.editor.choice.SelectableItemAdapter.SelectableItem
import app.ids.ViewIdRes
import app.resources.CheckmarkColors
import app.resources.DimenRes
import app.resources.StringRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dratavo.common_uses.DensityUtils
import com.dratavo.common_uses.StyleResourceIds
import com.dratavo.editor.activity.EditorActivityV2
import com.dratavo.editor2.databinding.FillableToolPropertySelectionDialogBinding

/**
 * Карманный BottomSheet/диалог, позволяющий выбрать значение свойства.
 */
class PropertySelectionDialog : BaseDialogFragment(67877) {

    /**
     * ITEMS_KEY and SELECTED_ITEM_POSITION_KEY are used in both the arguments and the saved state.
     * The position under that key is the raw index in the arguments but the display index, with
     * the none offset, in the saved state.
     */
    companion object Factory {
        private const val ITEMS_KEY = "ITEMS_KEY"
        private const val SELECTED_ITEM_POSITION_KEY = "SELECTED_ITEM_POSITION_KEY"
        private const val  DIALOG_TITLE_KEY = "DIALOG_TITLE_KEY"
        private const val PROPERTY_ID_KEY = "PROPERTY_ID_KEY"
        private const val EXTRA_NONE_ITEM_KEY = "EXTRA_NONE_ITEM_KEY"
        private const val EXTRA_ADD_ROLE_KEY = "EXTRA_ADD_ROLE_KEY"

        /**
         * selectedPosition indexes items and may be -1 for no selection. With the none row added,
         * -1 becomes display position 0, so the none row starts selected; without it, the adapter
         * starts with no selected item.
         */
        fun <T> newInstance(
                propertyId: Int,
                dialogTitle: String,
                items: List<T>,
                selectedPosition: Int,
                itemMapper: (T) -> SelectableItem,
                noneItemAdded: Boolean = true,
                addRole: Boolean = false
        ): PropertySelectionDialog {
            val result = PropertySelectionDialog()

            val args = Bundle()
            args.putInt(PROPERTY_ID_KEY, propertyId)
            args.putString(DIALOG_TITLE_KEY, dialogTitle)
            args.putInt(SELECTED_ITEM_POSITION_KEY, selectedPosition)
            args.putBoolean(EXTRA_NONE_ITEM_KEY, noneItemAdded)
            args.putBoolean(EXTRA_ADD_ROLE_KEY, addRole)
            args.putParcelableArray(ITEMS_KEY, items.map { itemMapper.invoke(it) }.toTypedArray())

            result.arguments = args

            return result
        }
    }

    /*
        Position in the displayed list, which includes the NONE item when it is added.
     */
    private var selectedPosition = 0
    private var noneItemAdded = false
    private var propertyId = 0
    private var roleDialog: AddRecipientDialog? = null
    private var shownItems: MutableList<SelectableItem>? = null

    private var listener: ToolDialogHost? = null
    private var adapter: SelectableItemAdapter? = null

    private lateinit var binding: FillableToolPropertySelectionDialogBinding

    /**
     * The selection is saved as the display position, which already includes the NONE offset,
     * together with the current items without the NONE row. Everything else is re-read from the
     * arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt(SELECTED_ITEM_POSITION_KEY, selectedPosition)
        shownItems?.let {
            // The none row is dropped because onCreateDialog inserts it again. Saving the list
            // also keeps recipients added while the dialog was open, which the arguments never
            // held.
            outState.putParcelableArray(ITEMS_KEY, it.drop(if (noneItemAdded) 1 else 0).toTypedArray())
        }
    }

    override fun getTheme(): Int {
        return StyleResourceIds.styleResourceId1
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = FillableToolPropertySelectionDialogBinding.inflate(layoutInflater)

        val rawItems = mutableListOf<SelectableItem>()
        (savedInstanceState?.getParcelableArray(ITEMS_KEY)
            ?: requireArguments().getParcelableArray(ITEMS_KEY))?.let {
            it.forEach {
                when (it) {
                    is SelectableItem -> rawItems.add(it)
                }
            }
        }
        noneItemAdded = requireArguments().getBoolean(EXTRA_NONE_ITEM_KEY, false)
        if (noneItemAdded) {
            rawItems.add(0, SelectableItem(requireContext().getString(StringRes.none)))
        }
        shownItems = rawItems

        // A restored position is used as is because it was saved with the offset; only the
        // argument value is shifted. For example, index 2 becomes display position 3 when the none
        // row is present.
        selectedPosition = savedInstanceState?.getInt(SELECTED_ITEM_POSITION_KEY) ?: run {
            val selectedPosition = requireArguments().getInt(SELECTED_ITEM_POSITION_KEY)
            if (noneItemAdded) {
                selectedPosition + 1
            } else {
                selectedPosition
            }
        }
        propertyId = requireArguments().getInt(PROPERTY_ID_KEY)

        val dialog: AppCompatDialog = if (DensityUtils.isTablet(context)) {
            AppCompatDialog(requireContext(), theme)
        } else {
            BottomSheetDialog(requireContext(), theme)
        }
        dialog.setContentView(binding.root)

        binding.back.setOnClickListener { dismiss() }
        binding.title.text = requireArguments().getString(DIALOG_TITLE_KEY)
        binding.list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // A position other than -1 must be a valid index into rawItems, or the lookup throws
        // IndexOutOfBoundsException. Taps only update selectedPosition; nothing is reported until
        // dismissal.
        adapter = SelectableItemAdapter(
            items = rawItems,
            selectedItem = if (selectedPosition == -1) null else rawItems[selectedPosition],
            onItemSelected = { position ->
                selectedPosition = position
            },
            selectedColor = ContextCompat.getColor(requireContext(), CheckmarkColors.checkmark_color)
        )
        binding.list.adapter = adapter

        if (requireArguments().getBoolean(EXTRA_ADD_ROLE_KEY)) {
            binding.separator.visibility = View.VISIBLE
            binding.addRecipient.visibility = View.VISIBLE

            // Adding a recipient is disabled once the list holds 10 or more items, or while the
            // activity reports being offline. The cast requires the host to be EditorActivityV2
            // and only runs below the limit.
            if (rawItems.size >= 10) {
                styleAddRecipient()
            } else {
                val activity = this.activity as EditorActivityV2
                if (!activity.isOnline) {
                    styleAddRecipient()
                }
            }

            binding.addRecipient.setOnClickListener {
                roleDialog = AddRecipientDialog
                    .newInstance(rawItems.size, RoleAddedCallback(this, rawItems))

                roleDialog?.show(requireActivity().supportFragmentManager, "Add Recipient")
            }
        }

        dialog.window?.findViewById<View>(ViewIdRes.bottom_sheet_container)
            ?.setBackgroundResource(android.R.color.transparent)

        // On tablets the window takes the property_dialog_width dimension and 70 percent of screen
        // height, for example 1400 px on a 2000 px tall screen, and the grey top view is hidden.
        if (DensityUtils.isTablet(dialog.context)) {
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.window?.attributes?.width =  resources
                .getDimensionPixelOffset(DimenRes.property_dialog_width)
            dialog.window?.attributes?.height = (DensityUtils.getScreenHeight(dialog.context) * 0.7)
                .toInt()
            binding.topGreyView.visibility = View.GONE
        }

        // Opens the bottom sheet fully expanded; on a tablet the safe cast yields null and nothing
        // happens.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as? BottomSheetDialog
            bottomSheetDialog?.let { bsd ->
                bsd.behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }

        return dialog
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // If the activity does not implement ToolDialogHost, listener stays null and the selection
        // is never reported.
        listener = requireActivity() as? ToolDialogHost
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires on every dismissal, including the back button, with the none offset removed. With
        // the none row, display position 0 gives -1 and display position 3 gives 2.
        listener?.onDialogSelectionChanged(
            propertyId,
            if (noneItemAdded) selectedPosition - 1 else selectedPosition
        )
    }

    private fun styleAddRecipient() {
        binding.addRecipient.isEnabled = false
        binding.addRecipientImage.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), CheckmarkColors.disabled_color)
        )
        binding.addRecipientText.setTextColor(
            ContextCompat.getColor(requireContext(), CheckmarkColors.disabled_color)
        )
    }

    /**
     * Holds the same list object as the adapter, so adding to it also changes shownItems and what
     * onSaveInstanceState writes.
     */
    class RoleAddedCallback(
            private val dialog: PropertySelectionDialog,
            private val items: MutableList<SelectableItem>
    ) : AddRecipientDialog.RecipientAddedListener {
        override fun onRoleAdded(roleName: String, roleColor: String) {
            val dialogBinding = dialog.binding

            items.add(SelectableItem(roleName, iconColor = roleColor))
            dialog.adapter?.setItems(items)
            // Selects the new role by its name and copies the adapter's position back into
            // selectedPosition, so closing the dialog reports the new recipient.
            dialog.adapter?.selectByFirstLine(roleName)
            dialog.adapter?.let { dialog.selectedPosition = it.getSelectedPosition() }

            if (items.size >= 10) {
                dialog.styleAddRecipient()
            }

            // Dismissing with state loss allowed avoids an exception if the activity state has
            // already been saved.
            dialog.roleDialog?.dismissAllowingStateLoss()
        }
    }
}
