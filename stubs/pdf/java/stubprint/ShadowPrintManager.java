// Stands in for the device's print system behind android.print.PrintManager (a Robolectric shadow,
// listed in src/test/resources/robolectric.properties): Robolectric has no print spooler, so print()
// does here what the spooler and a printer do once the user confirms the system print dialog: on the
// main looper it lays the document out and has it written (the adapter's onStart, onLayout, onWrite
// and onFinish) into a file, the printer's output, and marks the job completed. Only the members the
// app calls.
package stubprint;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintJobId;
import android.print.PrintJobInfo;
import android.print.PrintManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PrintManager.class)
public class ShadowPrintManager {
    private static final List<PrintJobInfo> jobs = new ArrayList<>();
    private static final List<byte[]> outputs = new ArrayList<>();

    @RealObject private PrintManager realManager;

    /** The jobs printed in this JVM, in order. */
    public static List<PrintJobInfo> printedJobs() {
        return jobs;
    }

    /** What the document of the printed job at this index wrote: the printer's input. */
    public static byte[] output(int index) {
        return outputs.get(index);
    }

    /**
     * The caller's context is not checked here, while the platform's print throws
     * IllegalStateException unless the manager's context is an Activity.
     */
    @Implementation
    protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
        PrintJobInfo info = new PrintJobInfo();
        info.setId(new PrintJobId());
        info.setLabel(printJobName);
        info.setState(PrintJobInfo.STATE_CREATED);
        // Null attributes get fixed ones here (A4, 300 dpi, color, no margins); on a device the
        // user picks them in the print dialog.
        info.setAttributes(attributes != null ? attributes : new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("default", "default", 300, 300))
                .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build());
        jobs.add(info);
        outputs.add(new byte[0]);
        int index = jobs.size() - 1;
        new Handler(Looper.getMainLooper()).post(() -> spool(index, documentAdapter));
        return newJob(info);
    }

    private void spool(int index, PrintDocumentAdapter adapter) {
        PrintJobInfo info = jobs.get(index);
        adapter.onStart();
        PrintDocumentInfo[] layout = new PrintDocumentInfo[1];
        adapter.onLayout(null, info.getAttributes(), new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo documentInfo, boolean changed) {
                layout[0] = documentInfo;
            }
        }, new Bundle());
        // Only a layout finished before onLayout returns counts here, so a later answer or
        // onLayoutFailed fails the job; the platform's spooler waits for the callback.
        if (layout[0] == null) {
            info.setState(PrintJobInfo.STATE_FAILED);
            adapter.onFinish();
            return;
        }
        info.setDocumentInfo(layout[0]);
        try {
            File file = File.createTempFile("print", ".out");
            boolean[] written = new boolean[1];
            try (ParcelFileDescriptor destination = ParcelFileDescriptor.open(file,
                    ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_TRUNCATE)) {
                adapter.onWrite(new PageRange[] {PageRange.ALL_PAGES}, destination, new CancellationSignal(),
                        new PrintDocumentAdapter.WriteResultCallback() {
                            @Override
                            public void onWriteFinished(PageRange[] pages) {
                                written[0] = true;
                            }
                        });
            }
            outputs.set(index, Files.readAllBytes(file.toPath()));
            file.delete();
            // Likewise, a write that finishes only after onWrite returns counts as failed here.
            info.setState(written[0] ? PrintJobInfo.STATE_COMPLETED : PrintJobInfo.STATE_FAILED);
        } catch (IOException e) {
            info.setState(PrintJobInfo.STATE_FAILED);
        }
        adapter.onFinish();
    }

    @Implementation
    protected List<PrintJob> getPrintJobs() {
        List<PrintJob> printJobs = new ArrayList<>();
        for (PrintJobInfo info : jobs) {
            printJobs.add(newJob(info));
        }
        return printJobs;
    }

    @Implementation
    protected PrintJobInfo getPrintJobInfo(PrintJobId printJobId) {
        for (PrintJobInfo info : jobs) {
            if (info.getId().equals(printJobId)) {
                return new PrintJobInfo(info);
            }
        }
        return null;
    }

    private PrintJob newJob(PrintJobInfo info) {
        return ReflectionHelpers.callConstructor(PrintJob.class,
                ClassParameter.from(PrintJobInfo.class, new PrintJobInfo(info)),
                ClassParameter.from(PrintManager.class, realManager));
    }
}
