package com.dratavo.singleform.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.remote.EditorRemoteRepository;
import app.editor.tools.ToolOverlayView;
import com.dratavo.common_uses.data.entity.resteditor.RestSignature;
import com.dratavo.editor.activity.gallery.GallerySignActivity;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool;
import editor.toolbar2.ToolType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import resources.ResourceIds;
import testsupport.EditorOpener;

/** Issue 10: the signature tool chosen in the editor, a tap on the page opens the sign gallery; the pick is placed there. */
@RunWith(RobolectricTestRunner.class)
public class SignatureToolTest {

    @Test
    public void aTapWithTheSignatureToolOpensTheGalleryAndPlacesThePick() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        RestSignature typed = new RestSignature();
        typed.subType = RestSignature.SUBTYPE_TEXT;
        typed.content.text = "John Doe";
        typed.meta.fontFamily = "Jellyka CuttyCupcakes";
        typed.meta.fontSize = 18f;
        typed.meta.width = 120f;
        typed.meta.height = 30f;
        EditorRemoteRepository.getInstance(editor).createSignature(typed).blockingGet();

        while (shadowOf(editor).getNextStartedActivityForResult() != null) {
            // what the editor started before the tap
        }
        editor.barsController.selectToolbarItem(ToolType.TOOL_SIGN);
        ToolOverlayView overlay = EditorOpener.views(editor.getWindow().getDecorView(), ToolOverlayView.class).get(0);
        // the first tap off the fields takes the focus from the field the editor opened on, the second places
        tap(overlay);
        tap(overlay);

        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(GallerySignActivity.class.getName(), started.intent.getComponent().getClassName());
        GallerySignActivity gallery = Robolectric.buildActivity(GallerySignActivity.class, started.intent).setup().visible().get();
        EditorOpener.waitFor(() -> list(gallery.getWindow().getDecorView()) != null && list(gallery.getWindow().getDecorView()).getChildCount() > 0);
        list(gallery.getWindow().getDecorView()).getChildAt(0).findViewById(ResourceIds.o).performClick();
        EditorOpener.waitFor(gallery::isFinishing);
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        EditorOpener.waitFor(() -> placed(overlay) != null);

        SignatureTextTool tool = placed(overlay);
        assertTrue(tool != null && overlay.indexOfChild(tool.getView()) >= 0);
        assertEquals("John Doe", tool.getText());
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 5, 0));
        ShadowLooper.idleMainLooper();
    }

    private static SignatureTextTool placed(ToolOverlayView overlay) {
        for (BaseTool tool : overlay.getPage().getTools()) {
            if (tool instanceof SignatureTextTool) {
                return (SignatureTextTool) tool;
            }
        }
        return null;
    }

    private static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
