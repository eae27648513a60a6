/*
 * Adds email callbacks to the BaseView and MvpViewProvider contracts; each has an empty default
 * body, so calling one on a screen that does not override it does nothing and raises no error.
 */
package views

import com.dratavo.common_uses.mvp_base.BaseView
import com.dratavo.common_uses.mvp_base.MvpViewProvider

/**
 * The email screens as EmailPresenter drives them: the email form (EmailFormActivity), which sends
 * the document and then shows the sent screen or an error, and the in-app address list
 * (EmailsActivity), which shows the device's contact addresses. Each screen overrides what it
 * shows; the rest does nothing there.
 */
interface EmailsView : BaseView, MvpViewProvider {

    /**
     * The contact addresses as (name, email) pairs.
     */
    fun showEmails(emails: List<Pair<String, String>>) {}

    /**
     * Asks the screen to try its request again.
     */
    fun onRetry() {}

    fun showEmailSentScreen() {}

    /**
     * There are two overloads: one takes a string resource id, the other text that is already
     * resolved.
     */
    fun showCustomDialog(resId: Int) {}

    fun showCustomDialog(message: String) {}
}
