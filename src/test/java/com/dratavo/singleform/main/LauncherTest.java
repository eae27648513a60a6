package com.dratavo.singleform.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dratavo.singleform.R;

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

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().visible().get();
        for (int id : new int[] {R.id.btnFillForm, R.id.tvNameForm, R.id.terms, R.id.previewFrame, R.id.corner,
                R.id.btnQr, R.id.bottomLogo}) {
            View v = main.findViewById(id);
            assertNotNull(v);
            assertTrue(v.isShown());
        }
        // the home loads the app's form from the forms server (the stub) and shows its name
        TextView name = main.findViewById(R.id.tvNameForm);
        for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Form 1040 (2023)", name.getText().toString());
    }
}
