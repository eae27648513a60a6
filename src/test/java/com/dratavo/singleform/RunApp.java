/*
 * Runs the app outside a test run by handing one Robolectric test class to JUnitCore from main.
 * main passes the output path through a system property, because JUnit builds the test class
 * itself and no arguments reach it. launch starts the manifest's launcher activity, follows the
 * first activity it starts, waits for that screen's data, then prints the view tree with dump and
 * draws the window into a PNG. The exit status is 0 only when the run succeeded, so scripts can
 * check it.
 */
package com.dratavo.singleform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the program outside a test run: the Application from the manifest, then the manifest's
 * launcher activity under Robolectric and the screen it opens; prints the view tree and writes a PNG screenshot.
 *   java -cp target/test-classes:target/classes:$(cat target/test.classpath) com.dratavo.singleform.RunApp [out.png]
 */
public class RunApp {
    public static void main(String[] args) {
        // Set before JUnitCore starts, so the Robolectric runner reads it when it prepares its
        // environment.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("runapp.out", args.length > 0 ? args[0] : "target/screenshot.png");
        // Failures are caught by JUnitCore and only their traces are printed, so the exit code is
        // the only other signal of failure.
        Result r = JUnitCore.runClasses(Launch.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp-mdpi")
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Context ctx = RuntimeEnvironment.getApplication();
            System.out.println("application " + ctx.getClass().getName() + " started");
            // The launch intent is null when no activity in the manifest has the MAIN action and
            // LAUNCHER category; the run then ends without a screenshot and still exits 0.
            Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            if (intent == null) {
                System.out.println("no launcher activity in the manifest: the launcher isn't built yet");
                return;
            }
            Activity a = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().visible().get();
            // Runs the tasks the launcher posted to the main thread, so an activity it starts from
            // them is recorded before the check below.
            ShadowLooper.idleMainLooper();
            // The splash opens the home for a result: follow it to the screen the user sees.
            Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println(a.getClass().getName() + " started " + next.getComponent().getClassName());
                a = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().visible().get();
                // the home loads its data from the stub server: give the answer time to arrive
                for (int i = 0; i < 40; i++) {
                    Thread.sleep(50);
                    ShadowLooper.idleMainLooper();
                }
            }
            View root = a.getWindow().getDecorView();
            dump(root, "");
            // The bitmap takes the decor view's laid-out size; createBitmap throws if either size
            // is 0, which happens when the window was never laid out.
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            String out = System.getProperty("runapp.out");
            try (FileOutputStream os = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + out);
        }

        /**
         * Prints one line per view in depth-first order, indented by two spaces per level of
         * depth.
         */
        static void dump(View v, String indent) {
            String id = "";
            // Views without an id are skipped, and an id with no resource entry throws; the empty
            // id is kept in both cases.
            try { if (v.getId() != View.NO_ID) id = " @" + v.getResources().getResourceEntryName(v.getId()); }
            catch (Exception ignored) { }
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
            System.out.println(indent + v.getClass().getName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
