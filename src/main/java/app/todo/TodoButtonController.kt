package app.todo

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.analytics.AmplitudeTracker
import app.base.BaseDialogFragment
import res.ViewIds

internal class TodoButtonController {

    private lateinit var todoDialog: BaseDialogFragment
    private var animator: ObjectAnimator? = null
    private var open = false
    val isOpen get() = open

    private fun trackOpened(context: Context?) {
        AmplitudeTracker.factory.getInstance(context).trackEvent("ToDo List Opened")
    }

    fun close(activity: AppCompatActivity) {
        if (!open) return
        // Cleared before dismiss, so when the dismissal calls the close listener back into close,
        // the guard above returns at once.
        open = false
        activity.findViewById<View>(ViewIds.todo_button)?.isSelected = false
        if (this::todoDialog.isInitialized) {
            todoDialog.dismiss()
        }
    }

    fun toggle(activity: AppCompatActivity) {
        if (open) return close(activity)
        open = true
        animator?.cancel()
        activity.findViewById<View>(ViewIds.todo_button)?.apply {
            isSelected = true
        }
        trackOpened(activity)
        // A fresh dialog is built on every open, and its close listener routes any dismissal back
        // into close.
        todoDialog = TodoDialog().apply {
            setCloseListener { close(activity) }
        }
        todoDialog.show(activity.supportFragmentManager, "TODO")
    }
}
