/*
 * Shows a form where the user types a name for a new recipient role. On tablets it is a plain
 * fixed-width AppCompatDialog; on phones it is a bottom sheet that is expanded once shown. Tapping
 * Add asks the application, cast to EditorInterface, to create the role, with a progress bar shown
 * while the request runs. On success the role is appended to the shared rolesController list, an
 * analytics event is logged and the listener given to newInstance is told. On failure a toast
 * appears. The pending request is kept in disposable and disposed in onDestroyView.
 */
package app.editor.toolpanel

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import app.analytics.AmplitudeTracker
import app.base.BaseDialogFragment
import app.controller.RoleRepository.Role
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dratavo.common_uses.DensityUtils
import com.dratavo.common_uses.EditorInterface
import com.dratavo.common_uses.StyleResourceIds
import com.dratavo.editor.EditorToolsHolder
import com.dratavo.editor.activity.EditorActivityV2
import com.dratavo.editor2.R
import com.dratavo.editor2.databinding.FillableToolAddRecipientDialogBinding
import com.google.android.material.R.id.design_bottom_sheet
import io.reactivex.disposables.Disposable

class AddRecipientDialog : BaseDialogFragment(67897) {

    /**
     * Set only by newInstance and not saved in the arguments bundle; when null, a new role is
     * still added to the list but no one is told.
     */
    private var listener: RecipientAddedListener? = null
    private var disposable: Disposable? = null

    override fun getTheme(): Int {
        return StyleResourceIds.dialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = FillableToolAddRecipientDialogBinding.inflate(layoutInflater)

        val dialog: AppCompatDialog = if (DensityUtils.isTablet(activity)) {
            AppCompatDialog(requireContext(), theme)
        } else {
            BottomSheetDialog(requireContext(), theme)
        }

        dialog.setContentView(binding.root)
        // Clears the sheet container's background so the layout's own background shows; if the
        // view is not found, the safe call skips this step.
        dialog.window?.findViewById<View>(design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)

        // On tablets the window is made transparent, given a fixed width from dimens and the grey
        // top view is hidden.
        if (DensityUtils.isTablet(dialog.context)) {
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.window?.attributes?.width =
                resources.getDimensionPixelOffset(R.dimen.fillable_tool_constructor_dialog_width)
            binding.topGreyView.visibility = View.GONE
        }

        // The state can only be set once the sheet is shown, so it is done in the show listener.
        dialog.setOnShowListener { di -> expandBottomSheet(di) }

        binding.input.title.setText(R.string.fillable_tool_add_recipient_hint)

        binding.input.input.requestFocus()
        binding.input.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text counts as empty, e.g. "  " trims to "" and keeps Add
                // disabled.
                binding.add.isEnabled = !s?.trim().isNullOrEmpty()
            }
        })
        // The watcher fires only on edits, so Add starts disabled until some text is typed.
        binding.add.isEnabled = false

        binding.add.setOnClickListener {
            val editorActivityV2 = requireActivity() as EditorActivityV2
            // Takes the first entry of the string-array extra, or an empty string when the extra
            // is missing.
            val uid = editorActivityV2.intent.getStringArrayExtra(Intent.EXTRA_UID)?.get(0).orEmpty()
            val name = binding.input.input.text.toString()
            // The color is taken once, so addRole, the local Role and the listener all get the
            // same value.
            val color = EditorToolsHolder.rolesController.nextColor()

            // Kept so onDestroyView can cancel a request still in flight.
            disposable =
                (requireActivity().application as EditorInterface).addRole(
                    uid,
                    name,
                    color
                )
                    .doOnSubscribe {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.add.visibility = View.GONE
                    }
                    .doFinally {
                        // doFinally runs after success, error or dispose, so the button always
                        // comes back.
                        binding.progressBar.visibility = View.GONE
                        binding.add.visibility = View.VISIBLE
                    }
                    .subscribe(
                        { roleId ->
                            EditorToolsHolder.rolesController.roles.add(Role(roleId, color, name, emptyList(), false))
                            // The role is already in the shared list here, so the listener sees
                            // it.
                            trackSettingUpdated()
                            listener?.onRoleAdded(name, color)
                        },
                        {
                            // Uses the dialog's context because the fragment may have no view of
                            // its own.
                            Toast.makeText(
                                dialog.context,
                                getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    )
        }

        return dialog
    }

    override fun onDestroyView() {
        // Disposing stops a pending addRole from running its callbacks against a torn-down view.
        disposable?.dispose()

        super.onDestroyView()
    }

    private fun expandBottomSheet(di: DialogInterface) {
        // A tablet AppCompatDialog casts to null, so nothing is expanded.
        with(di as? BottomSheetDialog) bottomSheetDialog@{
            this?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    interface RecipientAddedListener {
        fun onRoleAdded(name: String, color: String)
    }

    companion object Factory {
        /**
         * The max role count goes into the arguments bundle; the listener is held only on this
         * instance.
         */
        fun newInstance(rolesCountMax: Int, listener: RecipientAddedListener): AddRecipientDialog {
            val fragment = AddRecipientDialog()
            fragment.listener = listener
            val args = Bundle()

            args.putInt("ROLES_COUNT_MAX_10", rolesCountMax)
            fragment.arguments = args

            return fragment
        }
    }

    private fun trackSettingUpdated() {
        AmplitudeTracker.factory.ensureInstance(requireContext())
            .logEvent(
                event = "Esignature Setting Updated",
                params = mapOf(
                    "settings" to "recipients_count"
                )
            )
    }
}
