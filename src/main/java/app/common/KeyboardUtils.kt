/*
 * Shows and hides the soft keyboard through InputMethodManager and keeps one process-wide flag
 * recording whether it was last shown. showKeyboard and hideKeyboard set that flag, and
 * setKeyboardShown lets callers report changes they made themselves. toggleKeyboard chooses
 * between hide and show from the flag alone, not from the system's state.
 */
package app.common

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    private val TAG = KeyboardUtils::class.java.simpleName
    /**
     * This is only a record kept by these methods. It can differ from the real keyboard if the
     * keyboard is opened or closed elsewhere without a call to setKeyboardShown.
     */
    private var keyboardShown: Boolean = false

    /** Whether the soft keyboard was last shown (by these helpers or by the caller's own report). */
    @JvmStatic
    fun isKeyboardShown(): Boolean = keyboardShown

    /** Records the keyboard's state where the caller opened or closed it itself. */
    @JvmStatic
    fun setKeyboardShown(shown: Boolean) {
        keyboardShown = shown
    }

    /**
     * Hide keyboard
     * @param view used to get view Windows token and hide keyboard
     * @param clearFocus if true focus will be clean as well
     */
    @JvmStatic
    @JvmOverloads
    fun hideKeyboard(view: View?, clearFocus: Boolean = true) {
        if (view != null) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            val windowToken = view.windowToken

            // A view that is not attached has no window token; then nothing is hidden and the flag
            // keeps its value.
            if (windowToken != null) {
                imm.hideSoftInputFromWindow(windowToken, 0)
                if (clearFocus) {
                    view.clearFocus()
                }
                keyboardShown = false
            }
        }
    }


    /**
     * Show the Soft Input Keyboard
     */
    @JvmStatic
    fun showKeyboard(view: View?) {
        if (view != null) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, 0)
            keyboardShown = true
        }
    }

    /**
     * Toggle the soft input display or not
     */
    fun toggleKeyboard(view: View?) {
        if (keyboardShown) {
            // Hiding through a toggle leaves focus on the view.
            hideKeyboard(view, false)
        } else {
            showKeyboard(view)
        }
    }
}
