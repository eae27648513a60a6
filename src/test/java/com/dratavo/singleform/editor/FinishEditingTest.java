package com.dratavo.singleform.editor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.dratavo.singleform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import testsupport.EditorOpener;

@RunWith(RobolectricTestRunner.class)
public class FinishEditingTest {

    /** Done, then the sheet's confirm and the exit dialog's yes: the content is saved with its PDF version, the project finalized and the editor closed. */
    @Test
    public void doneSavesFinalizesAndCloses() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        String projectId = editor.getIntent().getStringArrayExtra(Intent.EXTRA_UID)[0];
        editor.findViewById(R.id.done_btn).performClick();
        EditorOpener.waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("TAG") != null);
        Dialog sheet = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("TAG")).getDialog();
        sheet.findViewById(R.id.confirm).performClick();
        EditorOpener.waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("exitFromEditorDialog") != null);
        assertNotNull(editor.getSupportFragmentManager().findFragmentByTag("exitFromEditorDialog"));
        // the exit dialog's positive answer
        editor.onClickPositive(null, 111);
        EditorOpener.waitFor(editor::isFinishing);
        assertTrue(editor.isFinishing());
        boolean synced = false;
        boolean destroyed = false;
        for (String[] request : StubServer.shared().editor.requests) {
            // the save carries the version of the PDF the cached project's pages tool names
            synced |= request[0].equals("/project/content/set") && request[1].contains(projectId) && request[1].contains("\"pdfVersion\":\"");
            destroyed |= request[0].equals("/project/destroy") && request[1].contains(projectId) && request[1].contains("finalize");
        }
        assertTrue(synced);
        assertTrue(destroyed);
    }
}
