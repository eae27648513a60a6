/*
 * Starts the app from its launcher entry with the is_new_design setting off and checks that this
 * leads through SplashScreenActivity to MainActivity. On that home, the fixed controls must be
 * shown and the form name fetched from the server must appear. The version button must open
 * FormVersionDialogActivity with the shown revision's id, and the info button must open a
 * FormInfoActivity whose WebView loads the form's help page.
 */
package com.dratavo.singleform.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dratavo.singleform.R;
import com.dratavo.singleform.formversiondialog.FormVersionDialogActivity;
import com.dratavo.singleform.forminfo.FormInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensTheHome() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // the old-design home: the is_new_design setting off
        ctx.getSharedPreferences("server_url", Context.MODE_PRIVATE).edit().putBoolean("is_new_design", false).commit();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertNotNull(launch);
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());

        // setup() takes the splash through create, start and resume, and its redirect is read from
        // Robolectric's record of started activities, not by running it.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        // The home is built from the splash's own intent, so any extras the splash passes reach
        // MainActivity as they would on a device.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().visible().get();
        for (int id : new int[] {R.id.btnFillForm, R.id.tvNameForm, R.id.terms, R.id.previewFrame, R.id.corner,
                R.id.btnQr, R.id.bottomLogo}) {
            View v = main.findViewById(id);
            assertNotNull(v);
            assertTrue(v.isShown());
        }
        // the home loads the app's form from the forms server (the stub) and shows its name
        TextView name = main.findViewById(R.id.tvNameForm);
        // Polls at most 100 times, 50 ms apart (about 5 seconds), draining the main looper each
        // round so the fetched name can be posted and shown; the loop stops as soon as the text is
        // non-empty.
        for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Form 1040 (2023)", name.getText().toString());

        // the year picker opens on the shown revision, and the info page loads the form's help page
        main.findViewById(R.id.btnChooseVersion).performClick();
        Intent version = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(FormVersionDialogActivity.class.getName(), version.getComponent().getClassName());
        // 0 is the fallback getLongExtra returns when the extra is absent, so a missing
        // FORM_ID_KEY fails this assertion.
        assertEquals(1040023L, version.getLongExtra("FORM_ID_KEY", 0));
        main.findViewById(R.id.btnInfo).performClick();
        FormInfoActivity info = Robolectric.buildActivity(FormInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Only the end of the URL is compared, so the assertion holds whatever host the help pages
        // come from.
        assertTrue(shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/help/f1040"));
    }
}
