/*
 * Exercises moving around the editor: the fillable bar's next and previous buttons, a direct tap
 * on a field, a swipe to the form's second page, and a two-finger pinch zoom. The tap, swipe and
 * pinch tests build raw MotionEvents at window coordinates and dispatch them to the activity.
 * center() and pinch() aim those events where the view is actually drawn, taking its scale into
 * account. Because the zoom level is a shared singleton, unzoom() resets it after every test.
 */
package com.dratavo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.dratavo.editor.widget.pagelayout.PageLayout;
import com.dratavo.editor.widget.pagelayout.ZoomState;
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.singleform.R;
import com.dratavo.singleform.editor.SingleFormEditorActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testsupport.EditorOpener;

/** In the editor: the fillable bar's next/previous buttons, a swipe to the form's second page, a pinch zoom. */
@RunWith(RobolectricTestRunner.class)
public class NavigateZoomTest {

    @After
    public void unzoom() {
        // the zoom level is the app's one shared setting; later tests start unzoomed
        ZoomState.getInstance().setZoomLevel(1f);
    }

    @Test
    public void nextAndPreviousButtonsMoveTheFocusBetweenFields() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        // The editor opens with the Name field focused.
        assertEquals("Name", editor.getFocusedTool().getLabel());
        View next = editor.findViewById(R.id.nextFillableButton);
        assertTrue(next.isShown());

        next.performClick();
        // The looper is run so that the focus change reaches the views before it is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("Address", editor.getFocusedTool().getLabel());
        assertTrue(editor.getFocusedTool().getView().hasFocus());

        editor.findViewById(R.id.prevFillableButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Name", editor.getFocusedTool().getLabel());
    }

    @Test
    public void aTapOnAFieldFocusesIt() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        View address = null;
        for (AbstractTextTool.EditTextView field : EditorOpener.views(editor.getWindow().getDecorView(), AbstractTextTool.EditTextView.class)) {
            // Each field's EditTextView carries its BaseTool as its tag, which is how its label is
            // read.
            if ("Address".equals(((BaseTool) field.getTag()).getLabel())) {
                address = field;
            }
        }
        // near the field's left end, inside the drawn page (the overlay draws its page units scaled)
        int[] xy = new int[2];
        address.getLocationInWindow(xy);
        // The x offset of 20 stays inside the field's left end. The y is the middle of the field's
        // height after the overlay's vertical scale, since the page's units are drawn scaled.
        float[] at = {xy[0] + 20, xy[1] + address.getHeight() * PageTouches.overlay(editor).getScaleY() / 2f};
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap.
        editor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        editor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        ShadowLooper.idleMainLooper();

        assertEquals("Address", editor.getFocusedTool().getLabel());
        assertTrue(address.hasFocus());
    }

    @Test
    public void theLastFieldOfThePageHasNoNextButton() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        View next = editor.findViewById(R.id.nextFillableButton);
        // Clicks next until the focus reaches Total income; the check on next's visibility also
        // stops the loop if the button hides early.
        while (next.isShown() && !"Total income".equals(editor.getFocusedTool().getLabel())) {
            next.performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Total income", editor.getFocusedTool().getLabel());
        assertFalse(next.isShown());
        // On the last field, next is hidden but previous still works.
        assertTrue(editor.findViewById(R.id.prevFillableButton).isEnabled());
    }

    @Test
    public void swipeLeftTurnsToTheSecondPage() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        ViewPager2 pager = editor.findViewById(R.id.list);
        float[] at = center(pager);
        long t = SystemClock.uptimeMillis();
        // The swipe starts 100 pixels right of the pager's centre and moves left 20 pixels every
        // 10 ms, 200 pixels in all, ending at 100 left of the centre.
        editor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 100, at[1], 0));
        for (int i = 1; i <= 10; i++) {
            editor.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, at[0] + 100 - i * 20, at[1], 0));
        }
        editor.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, at[0] - 100, at[1], 0));
        // Two seconds of looper time let the pager finish settling on the new page.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void pinchZoomsThePageAndStopsPageSwipes() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        ViewPager2 pager = editor.findViewById(R.id.list);
        // The first PageLayout under the pager is the page that is on screen when the editor
        // opens.
        PageLayout page = EditorOpener.views(pager, PageLayout.class).get(0);
        float[] at = center(page.getOverlayLayout());
        long t = SystemClock.uptimeMillis();
        // The first finger goes down 30 pixels above the centre.
        editor.dispatchTouchEvent(pinch(t, t, MotionEvent.ACTION_DOWN, at, 30, 1));
        // The second finger's pointer index, 1, is shifted into the action, as Android does for a
        // second pointer going down.
        editor.dispatchTouchEvent(pinch(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), at, 30, 2));
        for (int i = 1; i <= 10; i++) {
            // Each step moves both fingers 10 pixels further from the centre: the span grows from
            // 60 to 260 pixels, about 4.3 times, well over the 1.5 scale the test asks for.
            editor.dispatchTouchEvent(pinch(t, t + 10 + i * 10, MotionEvent.ACTION_MOVE, at, 30 + i * 10, 2));
        }
        // Both fingers lift at the widest span, the second one first, so the gesture ends cleanly.
        editor.dispatchTouchEvent(pinch(t, t + 130, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), at, 130, 2));
        editor.dispatchTouchEvent(pinch(t, t + 140, MotionEvent.ACTION_UP, at, 130, 1));
        ShadowLooper.idleMainLooper();

        assertTrue(String.valueOf(page.getScaleX()), page.getScaleX() > 1.5f);
        assertTrue(page.isZoomed());
        // While the page is zoomed, the pager's own swipe is switched off, so finger moves pan the
        // page instead of turning it.
        assertFalse(pager.isUserInputEnabled());
    }

    /** The middle of the view as drawn (at its scale) in window coordinates. */
    private static float[] center(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        // Width and height are multiplied by the view's scale, so the middle is where the view is
        // drawn, not where its unscaled bounds would put it.
        return new float[] {xy[0] + view.getWidth() * view.getScaleX() / 2f, xy[1] + view.getHeight() * view.getScaleY() / 2f};
    }

    /** One event of a vertical two-finger pinch about at: fingers half apart above and below it. */
    private static MotionEvent pinch(long down, long time, int action, float[] at, float half, int fingers) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids run 0 up to fingers minus 1; finger 0 sits above the centre and finger 1
            // below it.
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = at[0];
            coords[i].y = i == 0 ? at[1] - half : at[1] + half;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // After the pointers come metaState 0, buttonState 0, x and y precision 1, then zero for
        // the device id, edge flags, source and flags.
        return MotionEvent.obtain(down, time, action, fingers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
