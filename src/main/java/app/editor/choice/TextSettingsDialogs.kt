/*
 * Builds and shows the text settings picker. createDialog makes a centered AlertDialog on tablets
 * or a bottom sheet on phones and binds the header and list adapter. On tablets only, it also
 * sizes the list, hides the sheet handle and applies a PopupPosition. showTextSettings instead
 * computes a position from an anchor view and hands it to a dialog fragment, which it adds through
 * a fragment transaction.
 */
package app.editor.choice

import android.app.Activity
import android.app.Dialog
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.toolsettings.TextSettingsDialog as TextSettingsDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dratavo.common_uses.DensityUtils
import com.dratavo.common_uses.StyleResourceIds
import editorres.DimenRes
import editorres.LayoutIds
import editorres.ViewIds
import sheetres.ViewIdRes
import app.text.TextProperties

object TextSettingsDialogs {

    @JvmStatic
    fun createDialog(
        activity: Activity, header: Int,
        adapter: RecyclerView.Adapter<*>?,
        scrollToPosition: Int,
        popupPosition: PopupPosition?
    ): Dialog {

        val view = activity.layoutInflater.inflate(LayoutIds.dialogTextSettingsInner, null)
        // tablets get a centered dialog, phones a bottom sheet
        val dialog: AppCompatDialog = if (DensityUtils.isTablet(activity)) {
            AlertDialog.Builder(activity, StyleResourceIds.dialogTheme).setView(view).create()
        } else {
            BottomSheetDialog(activity, StyleResourceIds.dialogTheme)
        }

        dialog.setContentView(LayoutIds.dialogTextSettingsInner)
        dialog.window?.let { window ->
            window.findViewById<View>(ViewIdRes.bottomSheet)
                ?.setBackgroundResource(android.R.color.transparent)
        }

        // Tapping the header dismisses the dialog. If the layout lacks the header or the list
        // view, the code throws rather than return a half-built dialog.
        dialog.findViewById<TextView>(ViewIds.tvHeader)?.let {
            it.setText(header)
            it.setOnClickListener { dialog.dismiss() }
        } ?: throw NullPointerException("R.layout.dialog_text_settings_inner must contain RecyclerView with id R.id.tvHeader")

        dialog.findViewById<RecyclerView>(ViewIds.rvContent)?.let {
            it.adapter = adapter
        } ?: throw NullPointerException("R.layout.dialog_text_settings_inner must contain RecyclerView with id R.id.rvContent")

        // Phones return here, so the scroll position and popupPosition take effect only on
        // tablets.
        if (!DensityUtils.isTablet(activity)) {
            return dialog
        }

        view.findViewById<View>(ViewIds.bottomSheetHandle)?.let {
            it.visibility = View.GONE
        }

        view.findViewById<TextView>(ViewIds.tvHeader)?.apply {
            setText(header)
            setOnClickListener { dialog.dismiss() }
        }

        view.findViewById<RecyclerView>(ViewIds.rvContent)?.apply {
            this.adapter = adapter

            val lp = layoutParams as ViewGroup.MarginLayoutParams
            // The list height is fixed at 300 dp, which is 600 px at density 2; the list then
            // scrolls to the requested row.
            lp.height = DensityUtils.dpToPx(
                300,
                activity
            )
            layoutParams = lp
            smoothScrollToPosition(scrollToPosition)
        }

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        popupPosition?.let {
            dialog.window?.applyPosition(it)
            // Width defaults to Integer.MIN_VALUE, which applyPosition skips, so an unset width
            // falls back to the dimension resource. A width of 0 gets neither value.
            if (it.width < 0) {
                dialog.window?.attributes?.width = activity.resources
                    .getDimensionPixelOffset(DimenRes.textSettingsDialogWidth)
            }
        }
        return dialog
    }

    private fun DialogFragment.addAndCommit(manager: FragmentManager, tag: String) {
        manager
            .beginTransaction()
            .add(this, tag)
            .commit()
    }

    /**
     * The coordinates are relative to the view's window, not to the screen.
     */
    fun getWindowLocation(view: View): Point {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return Point(location[0], location[1])
    }

    fun showTextSettings(
        manager: FragmentManager, activityRoot: Activity?,
        tag: String?,
        properties: TextProperties?,
        view: View
    ) {
        // A null or finishing activity shows nothing. A null tag or null properties throws at the
        // !! checks.
        if (activityRoot == null || activityRoot.isFinishing) return

        // Example: with the view at window position (900, 1500), a 600 px dialog width, a screen
        // height of 2000 and density 2, x = 900 − 600 + 108 = 408 and y = 2000 − 1500 + 16 = 516.
        // Gravity keeps its bottom-right default.
        TextSettingsDialogFragment.newInstance(
            tag!!, properties!!,
            PopupPosition(
                getWindowLocation(view).x - view.resources.getDimensionPixelOffset(DimenRes.textSettingsDialogWidth) + DensityUtils.dpToPx(
                    54,
                    view.context
                ),
                DensityUtils.getScreenHeight(
                    view.context
                ) - getWindowLocation(view).y + DensityUtils.dpToPx(8, view.context)
            )
        ).addAndCommit(manager, TextSettingsDialogFragment::class.java.simpleName)

    }
}
