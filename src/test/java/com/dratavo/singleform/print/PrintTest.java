/*
 * Checks the print path, whose PrintDialogKitKatActivity takes a file path and sends the file to
 * printing, with ShadowPrintManager exposing the jobs, their states and their output bytes. The
 * first test types a value into a form through PageTouches and prints from the done sheet. It then
 * checks that the downloaded file equals the PDF the server exported and that this exact file was
 * printed. The other tests show that a failed job ends the activity with RESULT_CANCELED, even
 * after an earlier job completed. The outcome is read only after pause().resume(), the return from
 * the system print dialog.
 */
package com.dratavo.singleform.print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dratavo.common_uses.ViewResourceIds;
import com.dratavo.singleform.R;
import com.dratavo.singleform.editor.SingleFormEditorActivity;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import android.print.PrintJobInfo;
import android.widget.TextView;

import app.editor.tools.ToolOverlayView;
import app.fragment.ExitFragment;

import com.dratavo.editor.PageTouches;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubprint.ShadowPrintManager;
import stubserver.StubServer;
import testsupport.EditorOpener;

@RunWith(RobolectricTestRunner.class)
public class PrintTest {

    /**
     * The done sheet's print of a filled form: the project's PDF, with the value typed in, made by the
     * server and downloaded with its progress shown, then printed.
     */
    @Test
    public void printFromTheDoneSheet() throws Exception {
        // The editor is opened on the 2018 Form W-9, form id 9018.
        SingleFormEditorActivity editor = EditorOpener.open(EditorOpener.fillFromHome("Form W-9 (2018)", 9018)).get();
        String projectId = editor.getIntent().getStringArrayExtra(Intent.EXTRA_UID)[0];
        ToolOverlayView overlay = PageTouches.overlay(editor);
        PageTouches.tap(overlay, "Name");
        PageTouches.type(PageTouches.field(overlay, "Name").getView(), "acme");
        PageTouches.tap(overlay, "Business name");
        editor.findViewById(R.id.done_btn).performClick();
        // In the done sheet, the control with the id delete is the one tapped to start the
        // download and print.
        EditorOpener.doneSheet(editor).findViewById(R.id.delete).performClick();
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it consumed, since
        // getNextStartedActivity takes it out of the record.
        EditorOpener.waitFor(() -> (started[0] = shadowOf(editor).getNextStartedActivity()) != null);
        // the download's progress was shown under the loading spinner, up to its last odd percentage
        assertEquals("99%", ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewResourceIds.textProgressId)).getText().toString());
        assertEquals(PrintDialogKitKatActivity.class.getName(), started[0].getComponent().getClassName());
        File download = new File(started[0].getStringExtra("filepath"));
        // The server keeps each export by its file name, project-<id>-1.pdf, so its bytes can be
        // compared with the downloaded file.
        byte[] made = StubServer.shared().export.files.get("project-" + projectId + "-1.pdf");
        assertArrayEquals(made, Files.readAllBytes(download.toPath()));
        // Reading the text with PDFBox shows that the typed value reached the server's PDF.
        try (PDDocument pdf = Loader.loadPDF(made)) {
            assertTrue(new PDFTextStripper().getText(pdf).contains("acme"));
        }

        ActivityController<PrintDialogKitKatActivity> print = Robolectric.buildActivity(PrintDialogKitKatActivity.class, started[0]).setup();
        ShadowLooper.idleMainLooper();
        // Jobs pile up across prints, so the last entry is the one this print made.
        int last = ShadowPrintManager.printedJobs().size() - 1;
        PrintJobInfo job = ShadowPrintManager.printedJobs().get(last);
        assertEquals(editor.getString(base.StringIds.appName) + " Document", job.getLabel());
        assertEquals(PrintJobInfo.STATE_COMPLETED, job.getState());
        assertArrayEquals(made, ShadowPrintManager.output(last));
        // the system print dialog covered the screen and is gone: the exit page, and a result
        print.pause().resume();
        assertTrue(print.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof ExitFragment);
        // After the dialog is gone, the exit fragment fills the container and the activity reports
        // RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(print.get()).getResultCode());
    }

    /** A file that can't be read prints nothing: the screen closes without a result once the print dialog is gone. */
    @Test
    public void unreadableFileEndsWithoutAResult() {
        printingAMissingFileEndsWithoutAResult();
    }

    /** A print that went through earlier doesn't count for a later one that fails: the later screen closes without a result. */
    @Test
    public void anEarlierCompletedPrintDoesNotMakeAFailedOneSucceed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File readable = new File(app.getCacheDir(), "readable.pdf");
        // A file holding only the PDF header line is enough for the job to complete.
        Files.write(readable.toPath(), "%PDF-1.4".getBytes());
        Robolectric.buildActivity(PrintDialogKitKatActivity.class, PrintDialogKitKatActivity.createIntent(app, readable)).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(PrintJobInfo.STATE_COMPLETED, ShadowPrintManager.printedJobs().get(ShadowPrintManager.printedJobs().size() - 1).getState());

        // Running the failing print after a completed one shows that the earlier success doesn't
        // carry over.
        printingAMissingFileEndsWithoutAResult();
    }

    /** A missing file's print fails, and the screen closes without a result once the print dialog is gone. */
    private static void printingAMissingFileEndsWithoutAResult() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<PrintDialogKitKatActivity> controller = Robolectric.buildActivity(PrintDialogKitKatActivity.class,
                PrintDialogKitKatActivity.createIntent(app, new File(app.getCacheDir(), "missing.pdf"))).setup();
        ShadowLooper.idleMainLooper();
        // The last recorded job is this one, and a path with no file behind it leaves it failed.
        assertEquals(PrintJobInfo.STATE_FAILED, ShadowPrintManager.printedJobs().get(ShadowPrintManager.printedJobs().size() - 1).getState());
        // the system print dialog covered the screen and is gone
        controller.pause().resume();
        // The activity finishes with RESULT_CANCELED, so a caller can tell a failed print from a
        // completed one.
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
    }
}
