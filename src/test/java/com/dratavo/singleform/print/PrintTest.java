package com.dratavo.singleform.print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.print.PrintJobInfo;

import app.fragment.ExitFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubprint.ShadowPrintManager;

@RunWith(RobolectricTestRunner.class)
public class PrintTest {

    /** A file that can't be read prints nothing: the screen closes without a result once the print dialog is gone. */
    @Test
    public void unreadableFileEndsWithoutAResult() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<PrintDialogKitKatActivity> controller = Robolectric.buildActivity(PrintDialogKitKatActivity.class,
                PrintDialogKitKatActivity.createIntent(app, new File(app.getCacheDir(), "missing.pdf"))).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(PrintJobInfo.STATE_FAILED, ShadowPrintManager.printedJobs().get(0).getState());
        // the system print dialog covered the screen and is gone
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
    }
}
