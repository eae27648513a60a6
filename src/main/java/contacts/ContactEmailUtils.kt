/*
 * Two entry points. createLoader builds a CursorLoader whose cursor reaches the host's loader
 * callbacks, and parseEmails turns that cursor into a deduplicated address list for EmailAdapter.
 */
package contacts

import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import android.widget.ArrayAdapter
import androidx.loader.content.CursorLoader

/**
 * The device's contact email addresses for the email form's address fields: a loader over the
 * contacts' email rows, the addresses read from its cursor, and the suggestion adapter.
 */
object ContactEmailUtils {

    /**
     * Loads every contact email row (address and display name), in address order.
     */
    @JvmStatic
    fun createLoader(context: Context): CursorLoader {
        // The rows are sorted by address, so identical addresses from different contacts sit next
        // to each other.
        return CursorLoader(
            context,
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Email.ADDRESS,
                ContactsContract.Contacts.DISPLAY_NAME_PRIMARY
            ),
            null,
            null,
            ContactsContract.CommonDataKinds.Email.ADDRESS
        )
    }

    /**
     * The distinct non-empty addresses of the cursor's rows, in row order. The cursor belongs to
     * its loader, so it is read from the start and left open.
     */
    @JvmStatic
    fun parseEmails(cursor: Cursor?): List<String> {
        // LinkedHashSet drops repeats but keeps first-seen order, so rows in sorted order give a
        // sorted list.
        val emails = LinkedHashSet<String>()
        // A null cursor, or one without the address column, gives an empty list rather than an
        // error.
        if (cursor == null) {
            return emails.toList()
        }
        val column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS)
        if (column < 0) {
            return emails.toList()
        }
        // Rewinds before the loop, because the loader can hand over the same cursor again after it
        // was already read.
        cursor.moveToPosition(-1)
        while (cursor.moveToNext()) {
            val email = cursor.getString(column)
            if (!email.isNullOrBlank()) {
                emails.add(email)
            }
        }
        return emails.toList()
    }

    /**
     * Suggests the addresses as the user types. A resource of 0 uses the platform's one-line
     * drop-down row.
     */
    class EmailAdapter(context: Context, resource: Int, emails: List<String>) :
        ArrayAdapter<String>(
            context,
            if (resource != 0) resource else android.R.layout.simple_dropdown_item_1line,
            emails
        )
}
