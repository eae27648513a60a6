package com.dratavo.singleform.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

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
        String projectId = editor.getIntent().getStringArrayExtra(Intent.EXTRA_UID)[0];
        editor.showDoneDialogRegular(null);
        ShadowActivity.IntentForResult picked = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ActionsActivity.class.getName(), picked.intent.getComponent().getClassName());
        assertEquals(100, picked.requestCode);

        ActionsActivity picker = Robolectric.buildActivity(ActionsActivity.class, picked.intent).setup().get();
        picker.findViewById(R.id.actionStartOver).performClick();
        shadowOf(editor).receiveResult(picked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        EditorOpener.waitFor(() -> controller.get() != editor);
        assertNotSame(editor, controller.get());
        assertEquals(projectId, controller.get().getIntent().getStringArrayExtra(Intent.EXTRA_UID)[0]);
    }

    /** The done sheet's partner-app card opens that app's store page when it isn't installed. */
    @Test
    public void doneSheetOpensThePartnerAppsStorePage() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        editor.findViewById(R.id.done_btn).performClick();
        EditorOpener.waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("TAG") != null);
        Dialog sheet = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("TAG")).getDialog();
        sheet.findViewById(R.id.rename).performClick();
        Intent store = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, store.getAction());
        Intent page = store.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(page.getDataString().startsWith("market://details?id=com."));
    }
}
