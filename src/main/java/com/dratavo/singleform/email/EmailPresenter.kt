/*
 * Presenter of the email screens, with two independent Rx flows. start reads contacts off the main
 * thread and hands the list to the view; send stores the sender address, then calls the forms API.
 * Both report back on the main thread only while a view is attached, and each subscription goes
 * into disposables.
 */
package com.dratavo.singleform.email

import android.content.Context
import android.content.SharedPreferences
import android.provider.ContactsContract
import api.FormApi
import com.dratavo.common_uses.mvp_base.BasePresenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import views.EmailsView

/**
 * The email screens: sends the project's document by email through the forms server, remembering
 * the sender's address for the next form, and lists the device's contact addresses for the in-app
 * address picker.
 */
class EmailPresenter(
    private val api: FormApi,
    private val sharedPreferences: SharedPreferences
) : BasePresenter<EmailsView>() {

    /**
     * Reads the contact addresses as (name, email) pairs and shows them; a contact without a name
     * shows its address as the name. A failed read shows an empty list.
     */
    fun start(context: Context) {
        // Uses the application context's resolver, so the background query does not hold the
        // screen's context.
        val resolver = context.applicationContext.contentResolver
        disposables.add(Single.fromCallable {
            val emails = mutableListOf<Pair<String, String>>()
            // Rows come sorted by display name. A null cursor from query leaves the list empty,
            // and use closes the cursor afterwards.
            resolver.query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                arrayOf(
                    ContactsContract.Contacts.DISPLAY_NAME_PRIMARY,
                    ContactsContract.CommonDataKinds.Email.ADDRESS
                ),
                null,
                null,
                ContactsContract.Contacts.DISPLAY_NAME_PRIMARY
            )?.use { cursor ->
                val nameColumn = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME_PRIMARY)
                // A missing column index is -1; the checks below then treat the value as null
                // instead of calling getString with it, so every row is skipped.
                val emailColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS)
                while (cursor.moveToNext()) {
                    val email = if (emailColumn >= 0) cursor.getString(emailColumn) else null
                    if (email.isNullOrBlank()) {
                        continue
                    }
                    val name = if (nameColumn >= 0) cursor.getString(nameColumn) else null
                    // A contact with several addresses adds one pair per address; a nameless row
                    // becomes (address, address).
                    emails.add(Pair(if (name.isNullOrBlank()) email else name, email))
                }
            }
            // Widened to the read-only List type that showEmails takes.
            emails as List<Pair<String, String>>
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.showEmails(it) }, {
                // A failure, such as a missing contacts permission, still gives the picker an
                // empty list instead of leaving it unfilled.
                handleError(it)
                view?.showEmails(emptyList())
            }))
    }

    /**
     * Sends the project's document from the "from" address to the "to" address with an optional
     * copy. The "from" address is kept as saved_email, which the form shows next time.
     */
    fun send(
        fromEmail: String,
        toEmail: String,
        ccEmail: String,
        subject: String,
        message: String,
        projectId: String?
    ) {
        // Saved before the request, so the address is kept even when sending fails.
        sharedPreferences.edit().putString(SAVED_EMAIL_KEY, fromEmail).apply()
        // The loading indicator shows on subscribe and is dismissed after success or error alike.
        disposables.add(api.sendToEmail(fromEmail, toEmail, ccEmail, subject, message, projectId, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doFinally { view?.dismissLoading() }
            .subscribe({
                view?.showEmailSentScreen()
            }, {
                handleError(it)
                // Falls back to toString when the throwable has no message, so the dialog never
                // gets null text.
                view?.showCustomDialog(it.message ?: it.toString())
            }))
    }

    companion object {
        private const val SAVED_EMAIL_KEY = "saved_email"
    }
}
