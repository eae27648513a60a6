/*
 * Helper that drives a form's tool through the screen the editor starts for result, so the gallery
 * tests can pick, add and check placed tools. The constructor resets shared state and opens the
 * editor; open must come next, since it sets started and screen, which pick, addNew, dialog,
 * listed and list all use. pick hands the screen's result back under the started intent and
 * returns the tool the editor placed. waitFor both sleeps and advances the main looper, because
 * the stub server answers on other threads while the screens' work is posted on the looper's
 * clock.
 */
package com.dratavo.singleform.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.remote.EditorRemoteRepository;
import app.editor.tools.ToolOverlayView;
import app.sign.screens.SignBaseActivity;
import com.dratavo.common_uses.data.entity.resteditor.RestSignature;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import editor.toolbar2.ToolType;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import resources.ResourceIds;
import stubserver.StubServer;
import testsupport.EditorOpener;

/**
 * The gallery as the editor opens it: a form open in the editor, a toolbar tool chosen and the page
 * tapped; the screen the editor started (its gallery launcher, request 190) is run with the editor's intent, and its
 * result is handed back to the editor.
 */
public final class EditorGallery {

    /** The spot of the page (off the form's fields) that the tool is placed at. */
    static final float X = 300;
    /**
     * The point must lie off the form's fields; otherwise the stroke would land on a field and not
     * place the tool.
     */
    static final float Y = 560;

    /**
     * The editor keeps this one instance for the whole helper, so pick's result goes back to the
     * same activity.
     */
    final SingleFormEditorActivity editor;
    /**
     * The first ToolOverlayView in the editor's window; taps go to it, and placed reads its page's
     * tools.
     */
    final ToolOverlayView overlay;
    /**
     * The intent and request that the tap started; pick hands the result back under this same
     * intent.
     */
    private ShadowActivity.IntentForResult started;
    /**
     * Null until open runs.
     */
    SignBaseActivity screen;

    /** A form open in the editor as the data files have it (no tools placed before); the guest's gallery empty. */
    EditorGallery() throws Exception {
        // the editor's remote repository is a process-wide singleton holding its first context
        java.lang.reflect.Field instance = EditorRemoteRepository.class.getDeclaredField("instance");
        // Clearing the field makes the repository be built again with this test's context.
        instance.setAccessible(true);
        instance.set(null, null);
        // Both stub lists are cleared, so the guest's gallery is empty and the form has no tools
        // placed before.
        StubServer.shared().gallery.items.clear();
        StubServer.shared().editor.contents.clear();
        editor = EditorOpener.open();
        overlay = EditorOpener.views(editor.getWindow().getDecorView(), ToolOverlayView.class).get(0);
    }

    /** Chooses the tool and taps the page; runs the gallery screen the editor started. */
    EditorGallery open(ToolType tool) throws InterruptedException {
        // Each call removes one recorded start, so the empty loop drains the queue and the start
        // read after the stroke is the one the tap made.
        while (shadowOf(editor).getNextStartedActivityForResult() != null) {
            // what the editor started before the tap
        }
        // once ready the editor focuses its first field; a tap off the fields takes that focus, and the row of tools shows
        waitFor(() -> overlay.getCurrentTool() != null);
        // tap touches the overlay at (20, 5).
        tap(overlay);
        EditorOpener.tapTool(editor, tool.getTitleRes());
        // With a single point the stroke is just a down and an up at (X, Y).
        stroke(overlay, X, Y);
        started = shadowOf(editor).getNextStartedActivityForResult();
        // The class comes from the started intent and the screen is built with that intent, so the
        // screen sees the extras the editor set.
        screen = (SignBaseActivity) Robolectric.buildActivity(classOf(started.intent.getComponent().getClassName()), started.intent)
                .setup().visible().get();
        // the list, or an image screen's empty state
        waitFor(() -> list() != null && list().getChildCount() > 0
                || list() == null && screen.findViewById(ResourceIds.emptyImagesContainer) != null);
        return this;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing class is turned into an AssertionError, so the test fails with the cause
            // attached.
            throw new AssertionError(e);
        }
    }

    /** Picks the list's item at this row; the screen's result goes back to the editor, which places it. */
    <T extends BaseTool> T pick(int row, Class<T> type) throws InterruptedException {
        // The row ignores taps until its picture has loaded, so the click waits for it.
        loaded(row);
        list().getChildAt(row).findViewById(ResourceIds.o).performClick();
        waitFor(screen::isFinishing);
        // RESULT_OK and the screen's own result intent are handed back, as the system would after
        // the screen finished.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // The result is placed by the editor after it returns, so the wait runs until a tool of
        // the type appears.
        waitFor(() -> placed(type) != null);
        return placed(type);
    }

    /** Waits until the row's picture is loaded: a picture's row takes taps once its progress bar is gone. */
    void loaded(int row) throws InterruptedException {
        waitFor(() -> list().getChildAt(row).findViewById(ResourceIds.L).getVisibility() == View.GONE);
    }

    /** The tool of this type on the tapped page. */
    <T extends BaseTool> T placed(Class<T> type) {
        // Returns the first tool of the type on the page, or null when there is none.
        for (BaseTool tool : overlay.getPage().getTools()) {
            if (type.isInstance(tool)) {
                return type.cast(tool);
            }
        }
        return null;
    }

    /** Taps the list's add row (an empty list's only row), then the add dialog's choice (draw, type, camera, gallery). */
    void addNew(int choice) throws InterruptedException {
        list().getChildAt(0).findViewById(ResourceIds.o).performClick();
        DialogFragment dialog = dialog("ADD_DIALOG_TAG");
        // The row is built by the adapter itself, because the dialog's list has no laid-out
        // children to click.
        row(dialog.getDialog().findViewById(resources.R.id.subtypesList), choice).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The screen's dialog under this tag, once shown. */
    DialogFragment dialog(String tag) throws InterruptedException {
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Waits until the tool list is back with this many rows. */
    void listed(int rows) throws InterruptedException {
        // Both the adapter's count and the laid-out child count must match, so the rows are both
        // loaded and on screen.
        waitFor(() -> list() != null && list().getAdapter().getItemCount() == rows && list().getChildCount() == rows);
    }

    /** A dialog list's row as its adapter binds it (Robolectric leaves the dialogs' lists unlaid). */
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is new and never attached to the list; clicking it works through the
        // listeners set while binding.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The screen's tool list. */
    RecyclerView list() {
        // Returns null while the screen shows no RecyclerView, for example in the empty state.
        return EditorOpener.views(screen.getWindow().getDecorView(), RecyclerView.class).stream().findFirst().orElse(null);
    }

    /** A signature typed in a script, as the type screen saves one. */
    public static RestSignature typed(String text) {
        RestSignature saved = new RestSignature();
        // A text subtype with its content, a font family, size and box, which is all this helper
        // fills in.
        saved.subType = RestSignature.SUBTYPE_TEXT;
        saved.content.text = text;
        saved.meta.fontFamily = "Jellyka CuttyCupcakes";
        saved.meta.fontSize = 18f;
        saved.meta.width = 120f;
        saved.meta.height = 30f;
        return saved;
    }

    /**
     * Gives up after 400 rounds of 25 ms, about ten seconds, without throwing; the final idle runs
     * whatever is due, and the caller's assertions report a condition that never came true.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // the stub answers on other threads; the screens' frames and delays run on the looper's clock
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            // The looper's clock moves on by the same 25 ms, so posted delays and frames come due.
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
    }

    static void tap(View view) {
        // The point (20, 5) lies near the view's top-left corner.
        stroke(view, 20, 5);
    }

    /** A touch down at the first point, moves through the others, up at the last. */
    static void stroke(View view, float... xy) {
        // All events share one down time; moves are stamped t plus their index and the up t plus
        // 50, so at most 24 moves keep their times below the up's.
        long t = SystemClock.uptimeMillis();
        // The coordinates come in x, y pairs and need at least one pair; an odd count makes the
        // move loop read past the end of the array.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
        ShadowLooper.idleMainLooper();
    }

}
