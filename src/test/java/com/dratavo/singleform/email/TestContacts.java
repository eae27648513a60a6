/*
 * Stands in for the contacts provider in the email tests. Every query returns the same two name
 * and address rows, and writes change nothing.
 */
package com.dratavo.singleform.email;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

/** The device's contacts for the email tests: Robolectric has no contacts provider. */
public class TestContacts extends ContentProvider {

    /**
     * Rows in order, name then address; the email tests expect Bob's address as the second row.
     */
    static final String[][] CONTACTS = {{"Ann Lee", "ann@example.com"}, {"Bob Roe", "bob@example.com"}};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The columns are the primary display name and the email address, whatever the query asked
        // for. The uri, projection, selection and sort arguments are all ignored.
        MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.Contacts.DISPLAY_NAME_PRIMARY,
                ContactsContract.CommonDataKinds.Email.ADDRESS});
        for (String[] contact : CONTACTS) {
            cursor.addRow(contact);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is given for any uri.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are not kept: insert returns null, and delete and update report 0 rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
