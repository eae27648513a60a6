/*
 * Walks the single-form editor through finishing, with each test opened by EditorOpener.open. The
 * first test presses back twice, confirms the done sheet and the exit dialog, and waits for the
 * editor to finish. It then scans the requests that StubServer.shared().editor recorded and passes
 * the editor's result to EditorOpener.home by hand. The second test switches the application
 * offline and checks that the done button raises a notice that only its OK button closes.
 */
package com.dratavo.singleform.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.dratavo.common_uses.CommonStrings;
import com.dratavo.common_uses.ViewResourceIds;
import com.dratavo.singleform.R;
import com.dratavo.singleform.SingleFormApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;
import testsupport.EditorOpener;

@RunWith(RobolectricTestRunner.class)
public class FinishEditingTest {

    /**
     * Back, then the guest's done sheet's confirm and the exit dialog's yes: the content is saved
     * with its PDF version, the project finalized, the editor closed and the home, told by the
     * editor's result, shows its rate-app page (every third form filled).
     */
    @Test
    public void backSavesFinalizesClosesAndTellsTheHome() throws Exception {
        // the user filled two forms before
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("form_filled_times", 2).commit();
        // The count of 2 is written before the editor opens, so this finish is the third fill,
        // which the test's doc ties to the rate-app page.
        SingleFormEditorActivity editor = EditorOpener.open();
        // The project id is the first entry of the EXTRA_UID string array the editor was started
        // with; the loop below uses it to match requests to this project.
        String projectId = editor.getIntent().getStringArrayExtra(Intent.EXTRA_UID)[0];
        // the first back releases the field the editor opens on, the next asks
        editor.onBackPressed();
        // Idling runs the posted work of the first back, so the check that no fragment is tagged
        // "TAG" sees the released field.
        ShadowLooper.idleMainLooper();
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("TAG"));
        // With no field held, this back brings up the done sheet whose confirm is clicked next.
        editor.onBackPressed();
        EditorOpener.doneSheet(editor).findViewById(R.id.confirm).performClick();
        // The exit dialog may appear only after later looper work, so a direct lookup could still
        // return null; waitFor polls until the fragment is attached.
        EditorOpener.waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("exitFromEditorDialog") != null);
        // the exit dialog's yes
        editor.getSupportFragmentManager().findFragmentByTag("exitFromEditorDialog").requireView().findViewById(ViewResourceIds.positiveButtonId).performClick();
        // Closing follows the save and finalize calls, so the server checks below only run once
        // the editor is finishing.
        EditorOpener.waitFor(editor::isFinishing);
        assertTrue(editor.isFinishing());
        // Both flags are OR-ed over every recorded request, so neither the order nor extra
        // requests matter; index 0 of a request is its path and index 1 its body.
        boolean synced = false;
        boolean destroyed = false;
        for (String[] request : StubServer.shared().editor.requests) {
            // the save carries the version of the PDF the cached project's pages tool names
            synced |= request[0].equals("/project/content/set") && request[1].contains(projectId) && request[1].contains("\"pdfVersion\":\"");
            // The destroy call counts only if its body carries both this project's id and
            // "finalize".
            destroyed |= request[0].equals("/project/destroy") && request[1].contains(projectId) && request[1].contains("finalize");
        }
        assertTrue(synced);
        assertTrue(destroyed);
        // Before the result is delivered the home has no rate-app fragment, so the page is shown
        // only in response to the editor's result.
        assertNull(EditorOpener.home.getSupportFragmentManager().findFragmentByTag("RateAppFragment"));
        // Robolectric does not route the finished editor's result on its own, so the result code
        // and intent are handed to the home against the editor's launch intent.
        shadowOf(EditorOpener.home).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        EditorOpener.waitFor(() -> EditorOpener.home.getSupportFragmentManager().findFragmentByTag("RateAppFragment") != null);
        assertNotNull(EditorOpener.home.getSupportFragmentManager().findFragmentByTag("RateAppFragment"));
    }

    /** Offline, done shows the guest a notice that only its OK closes, and the editor stays open. */
    @Test
    public void offlineDoneShowsANoticeAndStays() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        // what the editor's connection loss does
        ((SingleFormApplication) editor.getApplication()).setOnline(false);
        // The done click comes after setOnline(false), so the done path sees the application
        // offline.
        editor.findViewById(R.id.done_btn).performClick();
        ShadowLooper.idleMainLooper();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(CommonStrings.offlineMessage), ((TextView) notice.findViewById(R.id.dialogMessage)).getText().toString());
        // With cancel hidden, OK is the only button on the notice.
        assertEquals(View.GONE, notice.findViewById(R.id.dialogCancel).getVisibility());
        // A back press on the dialog leaves it showing, which the next assertion proves.
        notice.onBackPressed();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.dialogOk).performClick();
        assertFalse(notice.isShowing());
        // No fragment under "TAG" and a live activity show the editor stayed as it was.
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("TAG"));
        assertFalse(editor.isFinishing());
    }
}
