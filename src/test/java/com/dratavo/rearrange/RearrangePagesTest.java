/*
 * Robolectric test that follows a page move from the editor's rearrange screen to each place the
 * order is stored. It opens the editor on a home fill, starts the rearrange screen from the pages
 * drawer, calls the grid's drag callback directly to swap the two pages, and saves. The new order
 * is then read back from the editor's tools controller and from the Room cache's pages operation.
 * It is also read from the stub server after the editor is done, and from a fresh open after the
 * project is cached again. roomFirstPage and firstPage read the first page out of the operation's
 * patch JSON.
 */
package com.dratavo.rearrange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.model.ProjectCacheManager;
import app.editor.project.OperationEntity;

import com.dratavo.database.UsersDatabase;
import com.dratavo.editor.EditorToolsHolder;
import com.dratavo.singleform.R;
import com.dratavo.singleform.editor.SingleFormEditorActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import stubserver.StubServer;
import testsupport.EditorOpener;

/**
 * The editor's pages drawer opens the rearrange screen; dragging a page and saving stores the new
 * order: the project's pages tool in the Room cache, then on the server after a sync, and the
 * project opened again shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class RearrangePagesTest {

    @Test
    public void movedPageIsSavedAsTheEditorsPageOrder() throws Exception {
        Intent intent = EditorOpener.fillFromHome();
        // The user and project ids the editor is opened with are the keys for both the Room
        // queries and the server's contents.
        String userId = intent.getStringExtra("CLIENT_ID_KEY");
        String projectId = intent.getStringArrayExtra(Intent.EXTRA_UID)[0];
        SingleFormEditorActivity editor = EditorOpener.open(intent).get();
        // the action bar's pages button opens the pages drawer, whose rearrange button opens the screen
        editor.findViewById(R.id.toolbarContainer).findViewById(R.id.pages).performClick();
        // Earlier starts are cleared so that the next started-for-result intent is the one the
        // rearrange button sends.
        shadowOf(editor).clearNextStartedActivities();
        editor.findViewById(R.id.rearrange_pages).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(EditorRearrangePagesActivity.class.getName(), started.intent.getComponent().getClassName());

        // The screen is built from that intent by hand, since the recorded start launches nothing.
        EditorRearrangePagesActivity screen = Robolectric.buildActivity(EditorRearrangePagesActivity.class, started.intent).setup().get();
        RecyclerView pages = screen.findViewById(R.id.pages);
        EditorOpener.waitFor(() -> {
            // The grid has children only after a measure and layout, so each poll forces both
            // until the two pages are there.
            pages.measure(1080, 1920);
            pages.layout(0, 0, 1080, 1920);
            return pages.getChildCount() == 2;
        });
        // Save stays disabled until the order changes.
        assertFalse(screen.findViewById(R.id.save).isEnabled());
        // a drag of the second page onto the first, as the grid's touch helper reports it
        ItemTouchHelper.Callback drag = callbackOf((ItemTouchHelper) pages.getItemDecorationAt(0));
        // onMove from position 1 to position 0 swaps the two pages, as a drag of the second page
        // onto the first would.
        drag.onMove(pages, pages.findViewHolderForAdapterPosition(1), pages.findViewHolderForAdapterPosition(0));
        EditorOpener.waitFor(() -> screen.findViewById(R.id.save).isEnabled());
        screen.findViewById(R.id.save).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // After saving, the first page's source is the old second page, 1, and the second page's
        // source is 0.
        assertEquals(1, EditorToolsHolder.INSTANCE.getToolsController().pages[0].source);
        assertEquals(0, EditorToolsHolder.INSTANCE.getToolsController().pages[1].source);

        // The cache write lands after the screen closes, so this polls until the stored first page
        // is 1.
        EditorOpener.waitFor(() -> roomFirstPage(userId, projectId) == 1);
        assertEquals(1, roomFirstPage(userId, projectId));
        EditorOpener.done(editor);
        // After done, the server's rearrange_v2 content for the project holds the same order.
        assertEquals(1, firstPage(StubServer.shared().editor.contents.get(projectId).get("rearrange_v2")));
        // opened again: cached anew from the server, then the editor
        new ProjectCacheManager(RuntimeEnvironment.getApplication()).cacheProject(new ProjectCacheManager.CacheProjectParams(userId, projectId, projectId, false, null, false, false, null,
                id -> Single.just(0L))).blockingAwait();
        // Reopening reads the project cached again from the server, so the order must survive the
        // round trip.
        EditorOpener.open(intent);
        assertEquals(1, EditorToolsHolder.INSTANCE.getToolsController().pages[0].source);
        assertEquals(0, EditorToolsHolder.INSTANCE.getToolsController().pages[1].source);
    }

    /** The first page's source in the Room cache's pages tool operation of the project; -1 without one. */
    private static int roomFirstPage(String userId, String projectId) {
        // Takes the first operation of the project whose text has a patch key and skips every
        // other operation.
        for (OperationEntity op : UsersDatabase.getInstance(RuntimeEnvironment.getApplication()).getUsersDao()
                .loadElements(userId, projectId).subscribeOn(Schedulers.io()).blockingGet()) {
            if (op.getToolOperation().contains("\"patch\"")) {
                return firstPage(JsonParser.parseString(op.getToolOperation()).getAsJsonObject());
            }
        }
        // Returns -1 when no operation has one, so a wait for 1 keeps polling.
        return -1;
    }

    /** The source of the page a pages tool operation's config chains first. */
    private static int firstPage(JsonObject operation) {
        // The config is the value of the first patch entry.
        JsonObject config = operation.getAsJsonObject("properties").getAsJsonArray("patch").get(0).getAsJsonObject().getAsJsonObject("value");
        // firstPageUuid names the first page, and that page's entry in pages gives its source
        // index.
        return config.getAsJsonObject("pages").getAsJsonObject(config.get("firstPageUuid").getAsString()).get("source").getAsInt();
    }

    private static ItemTouchHelper.Callback callbackOf(ItemTouchHelper helper) throws Exception {
        // The helper's callback is held in a private field, so it is read through reflection, and
        // the test depends on the field name mCallback.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        return (ItemTouchHelper.Callback) field.get(helper);
    }
}
