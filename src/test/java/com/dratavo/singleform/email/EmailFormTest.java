/*
 * Tests the email form that sends an exported project, against the shared StubServer. emailForm
 * goes through MainActivity's fill to get a project id, then asks
 * EmailFormActivity.Companion.start for the intent it would launch. Each test builds the form from
 * that intent and fills the address fields through field(), which finds the toEt view inside each
 * include. The sending tests read StubServer's export.mails list, noting its size first so that
 * only the new mail is checked.
 */
package com.dratavo.singleform.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.singleform.R;
import com.dratavo.singleform.main.MainActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EmailFormTest {

    /**
     * Polls up to 200 times, 25 ms apart (about 5 s), and runs the main looper each time; a last
     * idle runs any work the final check posted. It returns without failing on timeout, so the
     * caller's asserts report the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    private static AutoCompleteTextView field(Activity form, int include) {
        // The from, to and cc rows reuse one layout, so the AutoCompleteTextView has the same id
        // toEt in each, and the include's id tells them apart.
        return form.findViewById(include).findViewById(R.id.toEt);
    }

    /** The email form as the editor's export opens it, for the project the home's fill made. */
    private static Intent emailForm() throws InterruptedException {
        // Puts a fixed ANDROID_ID before the home screen starts.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "email-device");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TextView name = main.findViewById(R.id.tvNameForm);
        // The form name appears only after the home has loaded its form, and the fill button needs
        // that.
        waitFor(() -> name.getText().length() > 0);
        main.findViewById(R.id.btnFillForm).performClick();
        // A one-element array lets the lambda store the intent it finds.
        Intent[] editor = new Intent[1];
        waitFor(() -> (editor[0] = shadowOf(main).getNextStartedActivity()) != null);
        // The project id is the first entry of the editor intent's EXTRA_UID array; start()
        // records the intent it launches on main, and the next line takes that intent.
        EmailFormActivity.Companion.start(main, editor[0].getStringArrayExtra(Intent.EXTRA_UID)[0], "Form 1040");
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void formIsSentWithAPickedContactAndTheSentPageShows() throws Exception {
        // Registers TestContacts under the contacts authority so contact queries get its two rows.
        Robolectric.setupContentProvider(TestContacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        EmailFormActivity form = Robolectric.buildActivity(EmailFormActivity.class, emailForm()).setup().visible().get();
        assertEquals("Form 1040", ((TextView) form.findViewById(R.id.textViewFileName)).getText().toString());
        field(form, R.id.fromEmail).setText("me@example.com");

        // "to" from the contacts: no contacts app here, so the in-app address list opens
        form.findViewById(R.id.dropDownAnchor).findViewById(R.id.toBtn).performClick();
        // With no contacts app to handle the pick, the form starts EmailsActivity for a result.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(EmailsActivity.class.getName(), pick.intent.getComponent().getClassName());
        EmailsActivity list = Robolectric.buildActivity(EmailsActivity.class, pick.intent).setup().visible().get();
        RecyclerView emails = list.findViewById(R.id.emailsList);
        waitFor(() -> emails.getAdapter() != null);
        // The RecyclerView has no parent layout pass here, so it is measured and laid out by hand
        // to create its rows.
        emails.measure(0, 0);
        emails.layout(0, 0, 1000, 1000);
        emails.getChildAt(1).performClick();
        assertTrue(list.isFinishing());
        // Robolectric doesn't deliver results between activities, so the list's result is handed
        // to the form by hand.
        shadowOf(form).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("bob@example.com", field(form, R.id.dropDownAnchor).getText().toString());

        ((EditText) form.findViewById(R.id.subject)).setText("My 1040");
        ((EditText) form.findViewById(R.id.emailMessage)).setText("Filled in.");
        assertTrue(form.findViewById(R.id.buttonAction).isEnabled());
        // The mail count is taken before sending, so the new mail is the entry at that index.
        int sent = StubServer.shared().export.mails.size();
        form.findViewById(R.id.buttonAction).performClick();
        waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("EmailSentFragment") != null);

        Map<String, Object> mail = StubServer.shared().export.mails.get(sent);
        assertEquals("me@example.com", mail.get("email_from"));
        assertEquals("bob@example.com", mail.get("email_to"));
        // An unused cc is sent as an empty string, not left out.
        assertEquals("", mail.get("email_copy"));
        assertEquals("My 1040", mail.get("subject"));
        assertEquals("Filled in.", mail.get("message"));
        // Only the first five bytes of the attached file are decoded, and they must begin with the
        // PDF signature.
        assertTrue(new String((byte[]) mail.get("file"), 0, 5).startsWith("%PDF"));
        assertNotNull(form.getSupportFragmentManager().findFragmentByTag("EmailSentFragment"));
        // the sender is kept for the next form
        assertEquals("me@example.com", PreferenceManager.getDefaultSharedPreferences(form).getString("saved_email", null));
        // A new form with a bare intent fills its sender from the saved_email preference.
        EmailFormActivity next = Robolectric.buildActivity(EmailFormActivity.class, new Intent(form, EmailFormActivity.class)).setup().get();
        assertEquals("me@example.com", field(next, R.id.fromEmail).getText().toString());
    }

    /** Sending waits for a valid from and to and an empty or valid cc; a bad address leaving its field is named. */
    @Test
    public void addressesAreChecked() {
        EmailFormActivity form = Robolectric.buildActivity(EmailFormActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmailFormActivity.class)).setup().visible().get();
        field(form, R.id.fromEmail).setText("me@example.com");
        field(form, R.id.dropDownAnchor).setText("bob@");
        // An address without a domain keeps sending disabled.
        assertFalse(form.findViewById(R.id.buttonAction).isEnabled());
        field(form, R.id.dropDownAnchor).setText("bob@example.com");
        assertTrue(form.findViewById(R.id.buttonAction).isEnabled());
        field(form, R.id.ccIncludeEmail).setText("ann");
        // A cc that is not empty must also be a valid address.
        assertFalse(form.findViewById(R.id.buttonAction).isEnabled());

        // The focus listener is called directly with false, as if the cc field lost focus, which
        // shows the dialog naming the bad address.
        field(form, R.id.ccIncludeEmail).getOnFocusChangeListener().onFocusChange(field(form, R.id.ccIncludeEmail), false);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
        assertTrue(message.getText().toString().contains("ann"));
    }

    /** A mail the server refuses (a project it doesn't know) shows its error, not the sent page. */
    @Test
    public void refusedMailShowsTheServersError() throws Exception {
        // The extra replaces the project id with one the stub server does not know.
        Intent intent = emailForm().putExtra("PROJECT_ID_EXTRA", "404404");
        EmailFormActivity form = Robolectric.buildActivity(EmailFormActivity.class, intent).setup().visible().get();
        field(form, R.id.fromEmail).setText("me@example.com");
        field(form, R.id.dropDownAnchor).setText("bob@example.com");
        int sent = StubServer.shared().export.mails.size();
        form.findViewById(R.id.buttonAction).performClick();
        // Waits for either the sent page or a fragment whose class name contains "Error", so the
        // test does not wait out the full timeout on a refusal.
        waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("EmailSentFragment") != null
                || form.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getClass().getSimpleName().contains("Error")));
        // A refused mail must not be recorded by the stub server.
        assertEquals(sent, StubServer.shared().export.mails.size());
        assertEquals(null, form.getSupportFragmentManager().findFragmentByTag("EmailSentFragment"));
        assertTrue(form.getSupportFragmentManager().getFragments().toString(),
                form.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getClass().getSimpleName().contains("Error")));
    }
}
