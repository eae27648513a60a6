/*
 * Builds a bottom sheet whose layout is chosen by menuType. It fills in the title, the close
 * button, an optional single-choice list of items, optional share, delete, rename and duplicate
 * cards, and a confirm button. Clicks are passed to the hosting activity by casting ownerActivity
 * to BottomMenuCallbacks or BottomMenuAdapter.ItemClickListener. A cast that fails is skipped
 * quietly. The constructor values live in vars that onSaveInstanceState writes to the bundle and
 * onCreate reads back, so a recreated fragment gets them back. fragmentManager is not among them.
 */
package app.bottommenu

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import design.ViewIdRes
import java.io.Serializable
import resources.FontLoader
import resources.IdRes
import resources.LayoutIds

/**
 * fragmentManager is used only by showSheet and is not saved, so after recreation it is null.
 */
class BottomMenuDialogFragment(
  private var fragmentManager: FragmentManager? = null,
  private var items: List<BottomMenuItem> = listOf(),
  private var title: String? = null,
  private var args: Bundle? = null,
  private var dialogId: Int = 0,
  private var confirmTitle: String? = null,
  private var cancelTitle: String? = null,
  private var menuType: BottomMenuType = BottomMenuType.RevisionVersion,
) :
  BottomSheetDialogFragment() {

  /**
   * Serializable so that a list of these can be put into the saved-state bundle.
   */
  data class BottomMenuItem(val title: String, val text: String, val id: Int, val isSet: Boolean) :
    Serializable {
    override fun toString(): String =
      "BottomMenuItemTextWithSwitch(title=$title, text=$text, id=$id, isSet=$isSet)"
  }

  companion object {
    private const val STATE_KEY_ITEMS = "STATE_KEY_ITEMS"
    private const val STATE_KEY_TITLE = "STATE_KEY_TITLE"
    private const val STATE_KEY_ARGS = "STATE_KEY_ARGS"
    private const val STATE_KEY_DIALOG_ID = "STATE_KEY_DIALOG_ID"
    private const val STATE_KEY_ACTION_CONFIRM_TITLE = "STATE_KEY_ACTION_CONFIRM_TITLE"
    private const val STATE_KEY_ACTION_CANCEL_TITLE = "STATE_KEY_ACTION_CANCEL_TITLE"
    private const val STATE_KEY_MENU_TYPE = "STATE_KEY_MENU_TYPE"
  }

  enum class BottomMenuType {
    RevisionVersion {
      override fun getLabelRes(): Int = LayoutIds.revisionLayout
    },
    EditorDone {
      override fun getLabelRes(): Int = LayoutIds.doneLayout
    };

    @LayoutRes
    abstract fun getLabelRes(): Int
  }

  private var adapter: BottomMenuAdapter? = null
  private fun createDialogView(dialog: Dialog): Dialog {
    // title, close and confirm are looked up below without a null check, so both layouts must
    // contain them. The card views use ?. and may be absent.
    val view = View.inflate(requireContext(), menuType.getLabelRes(), null)
    dialog.setContentView(view)
    dialog.findViewById<AppCompatTextView>(IdRes.title).text = title

    dialog.findViewById<ImageView>(IdRes.close).setOnClickListener { onCancelClick(dialog, it) }

    dialog.findViewById<RecyclerView>(IdRes.recyclerView)?.let { recyclerView ->
      adapter = BottomMenuAdapter(items, object : BottomMenuAdapter.ItemClickListener {
        override fun onItemClick(item: BottomMenuItem) {
          // Enforces single selection by copying each item with isSet true only for the tapped id.
          // For ids 1, 2, 3 and a tap on 2, that gives false, true, false. Only the adapter's list
          // changes, so the fragment's items field, and therefore the saved state, keep the
          // original flags.
          adapter?.let { adapter ->
            adapter.getItems().mapTo(mutableListOf()) {
              it.copy(isSet = it.id == item.id)
            }.also { items ->
              adapter.setItems(items)
            }
          }
        }
      })

      recyclerView.adapter = adapter
      recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    dialog.findViewById<CardView>(IdRes.share)?.setOnClickListener { onShareClick(dialog, it) }

    dialog.findViewById<CardView>(IdRes.delete)?.setOnClickListener { onDeleteClick(dialog, it) }

    dialog.findViewById<CardView>(IdRes.rename)?.setOnClickListener { onRenameClick(dialog, it) }

    dialog.findViewById<CardView>(IdRes.duplicate)
      ?.setOnClickListener { onDuplicateClick(dialog, it) }

    dialog.findViewById<Button>(IdRes.confirm).apply {
      text = confirmTitle
      setOnClickListener { onConfirmClick(dialog, it) }
    }

    (dialog as BottomSheetDialog)
      .behavior
      .apply {
        // The sheet opens fully expanded and, when dismissed by dragging, hides without stopping
        // at a collapsed height.
        skipCollapsed = true
        isDraggable = true
        // Clears the container's background so only the inflated layout's own background shows.
        dialog.window
          ?.findViewById<View>(ViewIdRes.bottomSheet)
          ?.setBackgroundResource(android.R.color.transparent)
      }

    return dialog
  }

  private fun onConfirmClick(dialog: Dialog, view: View) {
    // For EditorDone the sheet closes and onEditDone is sent. Otherwise the first set item goes to
    // the activity, and the sheet stays open when no item is set.
    if (menuType == BottomMenuType.EditorDone) {
      dialog.dismiss()
      (dialog.ownerActivity as? BottomMenuCallbacks)?.onEditDone()
    } else {
      adapter?.let { adapter ->
        adapter.getItems().firstOrNull { it.isSet }?.let { item ->
          (dialog.ownerActivity as? BottomMenuAdapter.ItemClickListener)?.onItemClick(item)
          dialog.dismiss()
        }
      }
    }
  }

  private fun onCancelClick(dialog: Dialog, view: View) = dialog.dismiss()

  private fun onShareClick(dialog: Dialog, view: View) {
    (dialog.ownerActivity as? BottomMenuCallbacks)?.onShare()
    // Dismissal happens even if the activity does not implement BottomMenuCallbacks; the same
    // holds for delete, rename and duplicate.
    dialog.dismiss()
  }

  private fun onDeleteClick(dialog: Dialog, view: View) {
    (dialog.ownerActivity as? BottomMenuCallbacks)?.onDelete()
    dialog.dismiss()
  }

  private fun onRenameClick(dialog: Dialog, view: View) {
    (dialog.ownerActivity as? BottomMenuCallbacks)?.onRename()
    dialog.dismiss()
  }

  private fun onDuplicateClick(dialog: Dialog, view: View) {
    (dialog.ownerActivity as? BottomMenuCallbacks)?.onDuplicate()
    dialog.dismiss()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putBundle(STATE_KEY_ARGS, args)
    outState.putInt(STATE_KEY_DIALOG_ID, dialogId)
    outState.putString(STATE_KEY_TITLE, title)
    outState.putString(STATE_KEY_ACTION_CONFIRM_TITLE, confirmTitle)
    outState.putString(STATE_KEY_ACTION_CANCEL_TITLE, cancelTitle)
    outState.putSerializable(STATE_KEY_MENU_TYPE, menuType)
    // Saves the items passed in at construction, not the selection currently shown by the adapter.
    outState.putSerializable(STATE_KEY_ITEMS, items as Serializable)
    super.onSaveInstanceState(outState)
  }

  override fun getTheme(): Int = FontLoader.themeRes

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return when {
      // The custom sheet with content is built only when a context is attached. Otherwise the default
      // dialog is returned.
      context != null -> {
        // The custom sheet uses the theme from getTheme; the same dialog object is then filled in
        // by createDialogView.
        createDialogView(BottomMenuSheetDialog(requireContext(), getTheme()))
      }
      else -> super.onCreateDialog(savedInstanceState)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    savedInstanceState?.let { bundle ->
      items = bundle.getSerializable(STATE_KEY_ITEMS) as List<BottomMenuItem>
      title = bundle.getString(STATE_KEY_TITLE)
      args = bundle.getBundle(STATE_KEY_ARGS)
      dialogId = bundle.getInt(STATE_KEY_DIALOG_ID)
      confirmTitle = bundle.getString(STATE_KEY_ACTION_CONFIRM_TITLE)
      cancelTitle = bundle.getString(STATE_KEY_ACTION_CANCEL_TITLE)
      menuType = bundle.getSerializable(STATE_KEY_MENU_TYPE) as BottomMenuType
    }
    // Fields are restored before super.onCreate, so they are already in place when onCreateDialog
    // builds the view later.
    super.onCreate(savedInstanceState)
  }

  class BottomMenuSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)

  fun showSheet() {
    /**
     * Does nothing when fragmentManager is null. The fragment is added under the fixed tag "TAG".
     */
    fragmentManager?.beginTransaction()?.add(this, "TAG")?.commit()
  }
}
