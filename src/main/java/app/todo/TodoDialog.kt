package app.todo

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import app.base.BaseDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dratavo.common_uses.DensityUtils
import com.dratavo.common_uses.StyleResourceIds
import com.dratavo.editor.ToolSelectionListener as TodoClickListener
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor2.databinding.DialogTodoRedesignBinding
import design.ViewIdRes

class TodoDialog : BaseDialogFragment(67976) {

    fun interface OnCloseListener {
        fun onClose()
    }

    private lateinit var binding: DialogTodoRedesignBinding
    private var host: TodoHost? = null

    private var closeListener: OnCloseListener? = null

    override fun getTheme(): Int = StyleResourceIds.dialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog type is chosen once per creation; only the BottomSheetDialog branch gets the
        // sheet behaviour set in the show listener below.
        val dialog: Dialog = if (DensityUtils.isTablet(requireContext())) {
            AppCompatDialog(requireContext(), getTheme())
        } else {
            BottomSheetDialog(requireContext(), getTheme())
        }

        val listView = TodoView(requireActivity()).apply {
            listener = object : TodoClickListener {
                override fun onToolSelected(tool: BaseTool) {
                    // Navigation runs before dismiss, so the host still receives the tool while
                    // the dialog is attached.
                    requireTodoHost().goToTool(tool)
                    dismiss()
                }

                override fun close() {
                    dismiss()
                }

            }
        }
        binding = DialogTodoRedesignBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        binding.todoContainer.addView(listView)
        binding.close.setOnClickListener {
            dismissAllowingStateLoss()
            (listView.listener as TodoClickListener).close()
            closeListener?.onClose()
        }

        // Clears the background of the sheet container view, found through the dialog's window,
        // when that view exists.
        dialog.window?.
        findViewById<View>(ViewIdRes.bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        // For example, a 2000 px tall screen gives a window height of 1400 px.
        if (DensityUtils.isTablet(getContext())) {
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            // On tablets the dialog takes 70% of the screen height
            dialog.window?.attributes?.height = (DensityUtils.getScreenHeight(getContext()) * 0.7).toInt()
        }
        // The as? cast yields null for the tablet AppCompatDialog, so only the bottom sheet skips
        // its collapsed state and has its state set on show.
        dialog.setOnShowListener {
            (it as? BottomSheetDialog)?.behavior?.let { behavior ->
                behavior.setSkipCollapsed(true)
                behavior.setState(3)
            }
        }
        return dialog
    }

    /**
     * Throws if `host` has not yet been assigned in onCreate.
     */
    private fun requireTodoHost() = host!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        host = getActivity() as TodoHost?
    }

    fun setCloseListener(listener: OnCloseListener?) {
        closeListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path, including swipe, back press and tool selection, so the
        // controller always hears that the dialog closed.
        closeListener?.onClose()
    }


    companion object
}
