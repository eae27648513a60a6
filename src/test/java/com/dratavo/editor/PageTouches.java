/*
 * Test helpers that drive the editor's page overlay with synthetic touch and key events, and read
 * back what the editor cached. The touch helpers idle the main looper before and after each
 * gesture, so pending layout and posted work settle around it. field and tap find a tool by its
 * label and aim at the centre of its view. stored polls the Room cache for an operation of the
 * editor's project whose text holds every given fragment, and element builds one such fragment for
 * a tool.
 */
package com.dratavo.editor;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.editor.project.OperationEntity;
import app.editor.tools.ToolOverlayView;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.database.UsersDatabase;
import com.dratavo.singleform.editor.SingleFormEditorActivity;
import io.reactivex.schedulers.Schedulers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import testsupport.EditorOpener;

/** Touches on the editor's page overlay, and the operations the editor keeps in its Room cache. */
public final class PageTouches {

    private PageTouches() {
    }

    public static ToolOverlayView overlay(SingleFormEditorActivity editor) {
        // Takes the first ToolOverlayView found under the window's decor view; get(0) throws if
        // the editor has none.
        return EditorOpener.views(editor.getWindow().getDecorView(), ToolOverlayView.class).get(0);
    }

    /** A tap at the overlay's point (x, y). */
    public static void tapAt(View overlay, float x, float y) {
        ShadowLooper.idleMainLooper();
        // Both events share one down time, and the up comes 50 ms later, so the pair reads as a
        // quick tap rather than a long press.
        long t = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The overlay's field of this label. */
    public static BaseTool field(ToolOverlayView overlay, String label) {
        // Walks the page's tools in order and returns the first whose label equals the given one;
        // the given label must not be null.
        for (BaseTool tool : overlay.getPage().getTools()) {
            if (label.equals(tool.getLabel())) {
                return tool;
            }
        }
        // An AssertionError naming the label fails the test at the lookup, rather than later on a
        // null.
        throw new AssertionError("no field " + label);
    }

    /** A tap on the middle of the overlay's field of this label. */
    public static void tap(ToolOverlayView overlay, String label) {
        View field = field(overlay, label).getView();
        // getX and getY are positions within the field view's parent, so the centre is right in
        // overlay coordinates when the field sits directly in the overlay. A view at (100, 200)
        // sized 40 x 20 is tapped at (120, 210).
        tapAt(overlay, field.getX() + field.getWidth() / 2f, field.getY() + field.getHeight() / 2f);
    }

    /** The keys of the text pressed in the field. */
    public static void type(View field, String text) {
        for (char c : text.toCharArray()) {
            // The key code is looked up by name, so only characters with a KEYCODE_ name of this
            // form, letters and digits, map to a key.
            int key = KeyEvent.keyCodeFromString("KEYCODE_" + Character.toUpperCase(c));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        // Runs whatever the key events posted before the caller reads the field.
        ShadowLooper.idleMainLooper();
    }

    /** A finger put down at (x, y), moved in five steps to (toX, toY) and lifted. */
    static void drag(View overlay, float x, float y, float toX, float toY) {
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            // Move i sits i fifths of the way along, 20 ms after the one before. From (0, 0) to
            // (100, 50) the moves go to (20, 10), (40, 20) and so on to (100, 50), which equals
            // the target; the up then comes at 200 ms.
            overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 5, y + (toY - y) * i / 5, 0));
        }
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, toX, toY, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The operation of the editor's project in the Room cache that holds all the parts, once stored; null if none is. */
    static String stored(SingleFormEditorActivity editor, String... parts) throws InterruptedException {
        Intent intent = editor.getIntent();
        // A one-element array lets the polling lambda hand its result out, since a lambda can't
        // assign an outer local.
        String[] found = new String[1];
        EditorOpener.waitFor(() -> {
            // The user comes from the CLIENT_ID_KEY extra and the project from the first EXTRA_UID
            // entry. The query runs on the io scheduler and blocks until the list arrives.
            for (OperationEntity op : UsersDatabase.getInstance(RuntimeEnvironment.getApplication()).getUsersDao()
                    .loadElements(intent.getStringExtra("CLIENT_ID_KEY"), intent.getStringArrayExtra(Intent.EXTRA_UID)[0])
                    .subscribeOn(Schedulers.io()).blockingGet()) {
                // Every fragment must be a substring of the operation text. With no parts,
                // allMatch is true and every operation matches. A later match overwrites an
                // earlier one, so the last matching operation in the list wins.
                if (java.util.Arrays.stream(parts).allMatch(op.getToolOperation()::contains)) {
                    found[0] = op.getToolOperation();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The stored part that names the tool's element. */
    static String element(BaseTool tool) {
        // The ids are written bare and with no spaces, so this matches only operations serialised
        // in exactly that form.
        return "\"element\":{\"clientId\":" + tool.getProperties().element.clientId + ",\"localId\":" + tool.getProperties().element.localId + "}";
    }
}
