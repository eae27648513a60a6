/*
 * Exercises the editor's done flows against an editor opened by EditorOpener. The first test
 * catches the picker the editor starts for result, runs it with that intent and hands its result
 * back, so the editor reacts as it would on a device. The second test clicks done-sheet cards and
 * reads the started intents, registering the partner's launcher activity between clicks to switch
 * the card from the store page to the app itself.
 */
package com.dratavo.singleform.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.dratavo.singleform.ActionsActivity;
import com.dratavo.singleform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import testsupport.EditorOpener;

/** The editor's action picker (request 100) and the done sheet's partner apps. */
@RunWith(RobolectricTestRunner.class)
public class EditorActionsTest {

    /** The regular done dialog is the picker; its start over comes back to the editor, which opens the form anew. */
    @Test
    public void pickersStartOverReturnsToTheEditor() throws Exception {
        ActivityController<SingleFormEditorActivity> controller = EditorOpener.open(EditorOpener.fillFromHome());
        SingleFormEditorActivity editor = controller.get();
        // The project id is the first entry of the EXTRA_UID array; it is compared with the new
        // editor's intent at the end.
        String projectId = editor.getIntent().getStringArrayExtra(Intent.EXTRA_UID)[0];
        editor.showDoneDialogRegular(null);
        // The picker is started for a result; request code 100 is how the editor recognises the
        // answer.
        ShadowActivity.IntentForResult picked = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ActionsActivity.class.getName(), picked.intent.getComponent().getClassName());
        assertEquals(100, picked.requestCode);

        ActionsActivity picker = Robolectric.buildActivity(ActionsActivity.class, picked.intent).setup().get();
        picker.findViewById(R.id.actionStartOver).performClick();
        // The picker's real result code and data go back to the editor under the intent it
        // started, just as the system would deliver them.
        shadowOf(editor).receiveResult(picked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The start over leaves the controller holding a new editor, which the wait detects by
        // identity.
        EditorOpener.waitFor(() -> controller.get() != editor);
        assertNotSame(editor, controller.get());
        assertEquals(projectId, controller.get().getIntent().getStringArrayExtra(Intent.EXTRA_UID)[0]);
    }

    /**
     * The done sheet's partner-app cards: an app that isn't installed gets its store page, offered
     * through a chooser; once it is installed, the card opens the app itself.
     */
    @Test
    public void doneSheetOpensThePartnerAppOrItsStorePage() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        editor.findViewById(R.id.done_btn).performClick();
        EditorOpener.doneSheet(editor).findViewById(R.id.rename).performClick();
        assertTrue(storePage(shadowOf(editor).getNextStartedActivity()).startsWith("market://details?id=com."));

        editor.findViewById(R.id.done_btn).performClick();
        EditorOpener.doneSheet(editor).findViewById(R.id.duplicate).performClick();
        // The partner's package comes from the store page's id parameter, so the test doesn't have
        // to repeat it.
        String partner = Uri.parse(storePage(shadowOf(editor).getNextStartedActivity())).getQueryParameter("id");
        ComponentName launcher = new ComponentName(partner, partner + ".Main");
        // The activity and its MAIN plus LAUNCHER filter make the package manager resolve a launch
        // intent for the partner package, which the card takes to mean the app is installed.
        shadowOf(editor.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(editor.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        editor.findViewById(R.id.done_btn).performClick();
        EditorOpener.doneSheet(editor).findViewById(R.id.duplicate).performClick();
        assertEquals(launcher, shadowOf(editor).getNextStartedActivity().getComponent());
    }

    /** The store page a chooser offers. */
    private static String storePage(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The store page is the data string of the intent wrapped in the chooser's EXTRA_INTENT.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString();
    }
}
