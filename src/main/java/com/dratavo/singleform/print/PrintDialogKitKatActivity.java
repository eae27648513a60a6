/*
 * Sends one file, named by an intent extra, to the Android print framework and reacts once
 * printing ends. onCreate reads the "filepath" extra and passes the file to printFile, which
 * starts a job through PrintManager with an adapter that copies the file's bytes unchanged into
 * the print destination. When the framework calls the adapter's onFinish, it checks whether the
 * started job is listed as completed and then sets writeFinished. Those two flags are shared
 * between the adapter callbacks and the activity lifecycle: onResume calls finishPrinting, which
 * acts only after onFinish has run.
 */
package com.dratavo.singleform.print;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.fragment.ExitFragment;

import com.dratavo.singleform.SingleFormApplication;

import base.IdRes;
import base.LayoutIds;
import base.StringIds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PrintDialogKitKatActivity extends AppCompatActivity {

    public final String logTag = getClass().getSimpleName();
    /**
     * Set only by the adapter's onFinish; while it is false, finishPrinting does nothing, so the
     * onResume right after onCreate leaves the activity open.
     */
    private boolean writeFinished;
    /**
     * True if the job started here is listed by the print manager as completed.
     */
    private boolean jobCompleted;
    /**
     * The job started by printFile.
     */
    private PrintJob printJob;

    /**
     * onCreate reads the path back under the same "filepath" key, so the two must stay in step.
     */
    public static Intent createIntent(Context context, File file) {
        Intent intent = new Intent(context, PrintDialogKitKatActivity.class);
        return intent.putExtra("filepath", file.getPath());
    }

    // Shows the exit screen once a print job has completed, otherwise closes the activity
    private void finishPrinting() {
        if (writeFinished) {
            if (jobCompleted) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(IdRes.fragmentContainer, new ExitFragment())
                        .commit();
                // The activity is not finished in this branch, so ExitFragment stays on screen
                // with RESULT_OK already set.
                setResult(Activity.RESULT_OK);
            } else {
                finish();
            }
        }
    }

    /**
     * PrintManager and PrintDocumentAdapter exist only from API level 19.
     */
    @TargetApi(19)
    private void printFile(final File file) {
        PrintDocumentAdapter pda = new PrintDocumentAdapter() {
            @Override
            public void onWrite(
                    PageRange[] pages,
                    ParcelFileDescriptor destination,
                    CancellationSignal cancellationSignal,
                    WriteResultCallback callback) {
                InputStream input = null;
                OutputStream output = null;

                try {
                    // A missing file throws FileNotFoundException, which is only logged in debug
                    // builds, so onWriteFinished is never reached for it.
                    input = new FileInputStream(file.getCanonicalPath());
                    output = new FileOutputStream(destination.getFileDescriptor());

                    // Copies in 1024-byte chunks; a 2500-byte file is written as 1024, 1024 and
                    // 452 bytes. The bytes are not converted, so the file must already be
                    // printable as a document.
                    byte[] buf = new byte[1024];
                    int bytesRead;

                    while ((bytesRead = input.read(buf)) > 0) {
                        output.write(buf, 0, bytesRead);
                    }

                    // Reports all pages whatever range was requested, because the whole file was
                    // copied.
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

                } catch (FileNotFoundException ee) {
                    if (SingleFormApplication.isDebug()) {
                        Log.e(logTag, ee.getMessage());
                    }
                } catch (Exception e) {
                    if (SingleFormApplication.isDebug()) {
                        Log.e(logTag, e.getMessage());
                    }
                } finally {
                    // Closing happens in finally so the destination descriptor is released even
                    // when copying throws.
                    try {
                        if (input != null) {
                            input.close();
                        }
                        if (output != null) {
                            output.close();
                        }
                    } catch (IOException e) {
                        if (SingleFormApplication.isDebug()) {
                            Log.e(logTag, e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onLayout(PrintAttributes oldAttributes,
                                 PrintAttributes newAttributes,
                                 CancellationSignal cancellationSignal,
                                 LayoutResultCallback callback,
                                 Bundle metadata) {
                // A cancelled layout is reported as cancelled; otherwise the document info is
                // built with no page count, and passing true marks the layout as changed.
                if (cancellationSignal.isCanceled()) {
                    callback.onLayoutCancelled();
                } else {
                    PrintDocumentInfo di = new PrintDocumentInfo.Builder("Name of file")
                            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                            .build();
                    callback.onLayoutFinished(di, true);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                PrintManager manager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
                // The search stops at the job started here, when it is completed.
                for(PrintJob pj: manager.getPrintJobs()) {
                    // The null check covers onFinish running before print has returned and stored
                    // the job; jobCompleted then stays false.
                    if(pj.isCompleted() && printJob != null && pj.getId().equals(printJob.getId())) {
                        jobCompleted = true;
                        break;
                    }
                }
                // Set after the search, so finishPrinting never sees writeFinished true with a
                // stale jobCompleted.
                writeFinished = true;
            }
        };

        PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
        String jobName = this.getString(StringIds.appName) + " Document";
        // The returned job is kept so onFinish can match its id.
        printJob = printManager.print(jobName, pda, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityPrint);

        // Expects the extras that createIntent puts in; without them the lookup fails.
        Bundle bundle = getIntent().getExtras();
        String filePath = bundle.getString("filepath");
        File file = new File(filePath);
        printFile(file);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the system print dialog, so the flags
        // are checked again each time.
        finishPrinting();
    }
}
