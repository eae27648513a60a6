package com.dratavo.rearrange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.editor.EditorToolsHolder;
import com.dratavo.singleform.R;
import com.dratavo.singleform.editor.SingleFormEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import testsupport.EditorOpener;

/** The editor's pages drawer opens the rearrange screen; dragging a page and saving stores the new order. */
@RunWith(RobolectricTestRunner.class)
public class RearrangePagesTest {

    @Test
    public void movedPageIsSavedAsTheEditorsPageOrder() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        // the action bar's pages button opens the pages drawer, whose rearrange button opens the screen
        editor.findViewById(R.id.toolbarContainer).findViewById(R.id.pages).performClick();
        shadowOf(editor).clearNextStartedActivities();
        editor.findViewById(R.id.rearrange_pages).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(EditorRearrangePagesActivity.class.getName(), started.intent.getComponent().getClassName());

        EditorRearrangePagesActivity screen = Robolectric.buildActivity(EditorRearrangePagesActivity.class, started.intent).setup().get();
        RecyclerView pages = screen.findViewById(R.id.pages);
        EditorOpener.waitFor(() -> {
            pages.measure(1080, 1920);
            pages.layout(0, 0, 1080, 1920);
            return pages.getChildCount() == 2;
        });
        assertFalse(screen.findViewById(R.id.save).isEnabled());
        // a drag of the second page onto the first, as the grid's touch helper reports it
        ItemTouchHelper.Callback drag = callbackOf((ItemTouchHelper) pages.getItemDecorationAt(0));
        drag.onMove(pages, pages.findViewHolderForAdapterPosition(1), pages.findViewHolderForAdapterPosition(0));
        EditorOpener.waitFor(() -> screen.findViewById(R.id.save).isEnabled());
        screen.findViewById(R.id.save).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(1, EditorToolsHolder.INSTANCE.getToolsController().pages[0].source);
        assertEquals(0, EditorToolsHolder.INSTANCE.getToolsController().pages[1].source);
    }

    private static ItemTouchHelper.Callback callbackOf(ItemTouchHelper helper) throws Exception {
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        return (ItemTouchHelper.Callback) field.get(helper);
    }
}
