/*
 * Test helpers that bring the app to a running editor as a user would, then act on it.
 * fillFromHome seeds a device id and the accepted-terms flag, builds the home, feeds it the chosen
 * revision and polls until the home starts an activity; it returns that intent, and open builds
 * the editor from it and polls until a page shows its image. waitFor is the shared polling loop:
 * it sleeps so work on other threads can progress, then idles the main looper so the results they
 * posted run. The static home field keeps the last home built, and views is the tree walk under
 * pageDrawn and tapTool.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.bottommenu.BottomMenuDialogFragment;

import com.dratavo.editor.widget.overlaylayout.PreviewPageView;
import com.dratavo.singleform.editor.SingleFormEditorActivity;
import com.dratavo.singleform.main_new.MainActivityNewDesign;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Opens a form in the editor the way a user does: the home (MainActivityNewDesign), a revision
 * picked in its sheet, the terms accepted; the home caches the project (ProjectCacheManager, from
 * the stub servers) and starts the editor, which is then run with the intent the home sent until
 * its pages are drawn.
 */
public final class EditorOpener {

    /** The revision of the app's own form (stubs/server/data/forms.json). */
    public static final int FORM_ID = 1040023;

    /** The home of the last fillFromHome, which waits for the editor's result. */
    public static MainActivityNewDesign home;

    /**
     * Static helpers only; the class is never instantiated.
     */
    private EditorOpener() {
    }

    /** Idles the main looper until the condition holds (the stubs answer on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 400 rounds of 25 ms, about 10 seconds, and then returns without failing
        // whether or not the condition held, so callers that need the condition must check it
        // themselves. A condition that is already true costs no sleep.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // One more idle runs whatever the looper still has queued, whether the condition held or
        // time ran out.
        ShadowLooper.idleMainLooper();
    }

    /** Home -> fill: the intent the home starts the editor with. */
    public static Intent fillFromHome() throws InterruptedException {
        return fillFromHome(new BottomMenuDialogFragment.BottomMenuItem("Form 1040", "Form 1040 (2023)", FORM_ID, false));
    }

    /** Home -> fill of the revision of this title and form id. */
    public static Intent fillFromHome(String title, int formId) throws InterruptedException {
        // The title must contain " (": the short title is the text before it, so "Form 1040
        // (2023)" gives "Form 1040". A title without it makes indexOf return -1, and substring
        // then throws.
        return fillFromHome(new BottomMenuDialogFragment.BottomMenuItem(title.substring(0, title.indexOf(" (")), title, formId, false));
    }

    /** Home -> fill with the revision the user picked in the home's sheet. */
    public static Intent fillFromHome(BottomMenuDialogFragment.BottomMenuItem revision) throws InterruptedException {
        // a device has an ANDROID_ID (the guest account's device id); Robolectric's settings have none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        // the user accepted the terms before (the terms sheet is the home's own job)
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("terms_of_service", true).commit();
        // The static field and the local refer to the same instance, so later tests can reach the
        // home that waits for the editor's result.
        MainActivityNewDesign home = EditorOpener.home = Robolectric.buildActivity(MainActivityNewDesign.class).setup().visible().get();
        home.onItemClick(revision);
        // A one-element array lets the lambda store the intent, since a lambda can only capture
        // effectively final locals.
        Intent[] started = new Intent[1];
        // The condition both reads and saves the intent, because reading it consumes it and a
        // second read would give null.
        waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        // Still null after waitFor's limit means the home started nothing. Its log entries at WARN
        // and above are printed, and the null is returned for the caller to handle. A log entry
        // without a throwable prints an empty trace.
        if (started[0] == null) {
            // why the home didn't get there: its warnings and errors
            for (org.robolectric.shadows.ShadowLog.LogItem l : org.robolectric.shadows.ShadowLog.getLogs()) {
                if (l.type >= android.util.Log.WARN) {
                    System.out.println("EditorOpener: " + l.tag + " " + l.msg + " " + android.util.Log.getStackTraceString(l.throwable));
                }
            }
        }
        return started[0];
    }

    /** Home -> fill -> the running editor with its pages drawn. */
    public static SingleFormEditorActivity open() throws InterruptedException {
        return open(fillFromHome()).get();
    }

    /** The editor run with the intent the home sent, until its pages are drawn. */
    public static ActivityController<SingleFormEditorActivity> open(Intent intent) throws InterruptedException {
        // The controller is returned rather than the activity so callers can drive the editor's
        // lifecycle further.
        ActivityController<SingleFormEditorActivity> controller = Robolectric.buildActivity(SingleFormEditorActivity.class, intent).setup().visible();
        waitFor(() -> pageDrawn(controller.get()));
        return controller;
    }

    /** The done sheet that the editor's done or back shows a guest, once shown. */
    public static Dialog doneSheet(FragmentActivity editor) throws InterruptedException {
        Dialog[] sheet = new Dialog[1];
        // The fragment tagged "TAG" has a dialog only after the fragment has created it, and the
        // dialog must also be showing. If that does not happen within waitFor's limit, null is
        // returned.
        waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("TAG") != null
                && (sheet[0] = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("TAG")).getDialog()) != null
                && sheet[0].isShowing());
        return sheet[0];
    }

    /** The editor's done, the done sheet's confirm and the exit dialog's positive answer, until it closes. */
    public static void done(SingleFormEditorActivity editor) throws InterruptedException {
        // The steps must run in this order: done shows the sheet, confirm leads to the exit dialog
        // fragment, and the positive answer makes the editor finish.
        editor.findViewById(com.dratavo.singleform.R.id.done_btn).performClick();
        doneSheet(editor).findViewById(com.dratavo.singleform.R.id.confirm).performClick();
        waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("exitFromEditorDialog") != null);
        // The editor's positive callback is called directly rather than through a button of the
        // exit dialog.
        editor.onClickPositive(null, 111);
        waitFor(editor::isFinishing);
    }

    /** Taps the item of the editor's row of tools that shows this title, the row scrolled to it first as a user does. */
    public static void tapTool(Activity editor, int title) {
        RecyclerView row = editor.findViewById(com.dratavo.singleform.R.id.toolsRow);
        String text = editor.getString(title);
        for (int position = 0; position < row.getAdapter().getItemCount(); position++) {
            // The views helper only finds views that are shown, so each position is scrolled into
            // view and the looper is idled to lay it out before its labels are searched.
            row.scrollToPosition(position);
            ShadowLooper.idleMainLooper();
            for (TextView shown : views(row, TextView.class)) {
                // The comparison is exact, so the shown label must equal the resource string
                // character for character.
                if (text.contentEquals(shown.getText())) {
                    // The click goes to the item view that holds the label rather than to the
                    // label itself, so the item's click listener runs.
                    row.findContainingItemView(shown).performClick();
                    ShadowLooper.idleMainLooper();
                    return;
                }
            }
        }
        // Reached only when no position, once scrolled to, showed the title.
        throw new AssertionError("no " + text + " in the row of tools shown");
    }

    /** Whether a page of the editor shows its rendered image. */
    public static boolean pageDrawn(android.app.Activity editor) {
        // The whole window is scanned, and the result is true as soon as any shown page has a
        // drawable.
        for (PreviewPageView page : views(editor.getWindow().getDecorView(), PreviewPageView.class)) {
            if (page.getDrawable() != null) {
                return true;
            }
        }
        return false;
    }

    /** The shown views of a type under root, in tree order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // isShown requires the view and all its ancestors to be visible, so hidden subtrees are
        // still walked but add nothing. Parents come before their children, and children are
        // visited in index order.
        if (root.isShown() && type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
