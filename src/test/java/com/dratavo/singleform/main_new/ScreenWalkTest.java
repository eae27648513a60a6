/*
 * Walks the new-design flow under native graphics on an mdpi 360 by 740 dp screen, so every view
 * gets a real layout size. Each step is a DOWN and UP MotionEvent pair sent to the window root at
 * the target's centre, so hit-testing and overlapping views decide what receives the tap, unlike
 * performClick. After each screen settles, checkFits walks the tree and asserts that each
 * meaningful shown view has a size and stays within the window, except inside scrolling
 * containers. The walk borrows openHome and find from CatalogHomeTest, and waitFor, open and
 * doneSheet from EditorOpener.
 */
package com.dratavo.singleform.main_new;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dratavo.singleform.R;
import com.dratavo.singleform.editor.SingleFormEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import testsupport.EditorOpener;

/**
 * The way in from the start on a phone of 360 by 740 dp, by touches at the middle of each control: the catalogue,
 * a category, the search, a form's year sheet, the terms and the editor with its modes and done sheet. On each
 * screen every shown view that code looks up, every text and every picture has a size and lies on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class ScreenWalkTest {

    @Test
    public void everyScreenFromTheStartFitsAPhoneAndAnswersTouches() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Its own ANDROID_ID gives this walk its own guest on the shared server.
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "walk");
        MainActivityNewDesign home = CatalogHomeTest.openHome();
        View screen = home.getWindow().getDecorView();
        EditorOpener.waitFor(() -> CatalogHomeTest.find(screen, "Business forms") != null);
        checkFits(screen);

        touch(screen, CatalogHomeTest.find(screen, "Business forms"));
        View category = fragmentView(home, "CategoryFormFragment");
        EditorOpener.waitFor(() -> CatalogHomeTest.find(category, "Form W-9") != null);
        checkFits(screen);
        touch(screen, category.findViewById(R.id.search_icon));
        assertNotNull(fragmentView(home, "SearchFormFragment"));
        checkFits(screen);
        // Two back presses pop the search and then the category, returning to the catalogue before
        // its popular list is used.
        home.onBackPressed();
        home.onBackPressed();
        EditorOpener.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("CategoryFormFragment") == null);

        RecyclerView popular = home.findViewById(R.id.popularFormsRecycler);
        // Tapping the first popular row opens its year sheet; no row is tapped, so confirm keeps
        // the preselected first year.
        touch(screen, popular.getChildAt(0));
        // The sheet has a window of its own, so its decor view is the root for both the touch and
        // the fit check.
        View sheet = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("TAG")).getDialog().getWindow().getDecorView();
        checkFits(sheet);
        touch(sheet, sheet.findViewById(R.id.confirm));

        // the terms: the accept button shows once they are scrolled to their end
        View terms = fragmentView(home, "TermsOfServiceFragment");
        terms.findViewById(R.id.web_view).scrollTo(0, 10);
        // The accept button only gets a height once layout runs after the scroll, and touch needs
        // a non-zero size, so the walk waits for it.
        EditorOpener.waitFor(() -> terms.findViewById(R.id.button_action).getHeight() > 0);
        checkFits(screen);
        touch(screen, terms.findViewById(R.id.button_action));
        EditorOpener.waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        SingleFormEditorActivity editor = EditorOpener.open(shadowOf(home).getNextStartedActivityForResult().intent).get();
        View edit = editor.getWindow().getDecorView();
        checkFits(edit);
        // The constructor tab is found by its string resource, so the walk follows whatever title
        // the app shows.
        touch(edit, CatalogHomeTest.find(edit, editor.getString(R.string.tab_constructor_title)));
        EditorOpener.waitFor(() -> editor.findViewById(R.id.toolsRow).isShown());
        checkFits(edit);
        touch(edit, editor.findViewById(R.id.done_btn));
        View done = EditorOpener.doneSheet(editor).getWindow().getDecorView();
        checkFits(done);
    }

    private static View fragmentView(FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** A press and a release at the middle of the view, sent to its window as a finger does. */
    private static void touch(View root, View target) throws InterruptedException {
        assertNotNull(target);
        int[] at = new int[2];
        // Window coordinates match what dispatchTouchEvent on the root expects; for example, a 100
        // by 40 view at 20,300 is touched at 70,320.
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        // A touch that would land outside the root fails here instead of silently missing the
        // target.
        assertTrue(target + " is off its window", target.getWidth() > 0 && x < root.getWidth() && y < root.getHeight());
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share one down time and a meta state of 0, and with no move between them
            // the window treats the pair as a tap.
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    private static void idle() throws InterruptedException {
        // Eight rounds of 25 ms, about 200 ms, each draining the main looper so the posted work a
        // touch starts can finish before the next step.
        for (int i = 0; i < 8; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Each shown view with an id, a text or a picture has a size, and, unless a list scrolls it, lies on the screen. */
    private static void checkFits(View root) throws InterruptedException {
        // Idling first lets the layout caused by the last touch complete before any sizes are
        // read.
        idle();
        checkFits(root, root, false);
    }

    private static void checkFits(View root, View v, boolean scrolled) {
        // A view that isn't shown is skipped along with its whole subtree.
        if (!v.isShown()) {
            return;
        }
        // an empty container that code fills later may have no size yet
        boolean used = v.getId() != View.NO_ID && holdsAView(v)
                || v instanceof TextView && ((TextView) v).getText().length() > 0
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null;
        // Robolectric's WebView has no engine that gives it a size
        if (used && !(v instanceof android.webkit.WebView)) {
            String name = describe(v);
            assertTrue(name + " has no size", v.getWidth() > 0 && v.getHeight() > 0);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            // Inside a scrolling container a view may lie past the window's edge, so only its size
            // is checked there.
            assertTrue(name + " is off the screen at " + at[0] + "," + at[1], scrolled
                    || at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= root.getWidth() && at[1] + v.getHeight() <= root.getHeight());
        }
        if (v instanceof ViewGroup) {
            // Once set, scrolls stays true for the whole subtree below.
            boolean scrolls = scrolled || v instanceof RecyclerView || v instanceof ScrollView
                    || v instanceof HorizontalScrollView || v instanceof AbsListView || v instanceof ViewPager2;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                checkFits(root, ((ViewGroup) v).getChildAt(i), scrolls);
            }
        }
    }

    /**
     * A leaf always counts. A group counts only if a VISIBLE child holds a view, so empty
     * containers and containers whose children are all hidden are spared the size check.
     */
    private static boolean holdsAView(View v) {
        if (!(v instanceof ViewGroup)) {
            return true;
        }
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && holdsAView(child)) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View v) {
        // An id whose top byte is 0 isn't a resource id and isn't looked up, so views with
        // generated ids show no name.
        String id = v.getId() == View.NO_ID || v.getId() >>> 24 == 0 ? "" : v.getResources().getResourceEntryName(v.getId());
        return v.getClass().getSimpleName() + " " + id + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "");
    }
}
