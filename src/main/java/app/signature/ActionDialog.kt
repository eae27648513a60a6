/*
 * Shows a dialog whose action button calls a listener and whose dismiss button closes it. The
 * factory method stores the listener, onCreateDialog builds an AppCompatDialog with the action
 * dialog style, and setupButtons inflates the layout into it and wires both buttons.
 */
package app.signature

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import resources.R

class ActionDialog : DialogFragment() {

    private var listener: ActionListener? = null

    companion object FACTORY {
        fun newInstance(listener: ActionListener): ActionDialog {
            return ActionDialog().apply {
                this.listener = listener
            }
        }
    }

    fun interface ActionListener {
        fun onAction()
    }

    private fun setupButtons(dialog: Dialog): Dialog {
        dialog.setContentView(View.inflate(requireContext(), R.layout.action_dialog, null))
        dialog.findViewById<Button>(R.id.actionButton)
            .setOnClickListener {
                // Does nothing if no listener was set, and the dialog stays open after the action.
                listener?.onAction()
            }
        dialog.findViewById<Button>(R.id.dismissButton)
            .setOnClickListener {
                dismissAllowingStateLoss()
            }
        return dialog
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        return setupButtons(AppCompatDialog(requireActivity(), R.style.ActionDialogStyle))
    }
}
