/*
 * Robolectric tests of the gallery sign screen, opened the way the editor's signature tool opens
 * it, against the stub server. Before each test a fresh guest user is signed in with a random
 * device id, so signatures saved by one test are not listed in another. Each test saves one
 * signature through the editor API and builds the screen's intent from a DocumentMetadata place.
 * pickOnly then waits for the list, clicks its single item and waits for the screen to finish. The
 * result intent's extras and JSON are checked against the place.
 */
package com.dratavo.editor.activity.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.remote.EditorRemoteRepository;
import app.parcel.DocumentMetadata;
import app.parcel.ParcelIntents;
import app.provider.AppServices;
import com.dratavo.singleform.editor.EditorGallery;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import resources.ResourceIds;
import stubserver.StubServer;

/**
 * The sign screen as the editor's signature tool opens it (ToolViewUtils.createToolIntent: request
 * 190, the tool's place in the DATA extra), over the stub's gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class GallerySignActivityTest {

    /**
     * The application context, set before each test.
     */
    private Context ctx;

    /** A guest user of the forms server, as the home's fill makes one. */
    @Before
    public void signIn() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // the editor's remote repository is a process-wide singleton holding its first context
        java.lang.reflect.Field instance = EditorRemoteRepository.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Set to null so that the next getInstance builds a repository for this test's signed-in
        // user.
        instance.set(null, null);
        // a device has an ANDROID_ID; createBlankUser sends it as device_id (a new device, a new user)
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, java.util.UUID.randomUUID().toString());
        // Storing the login response makes later editor API calls, createSignature included, act
        // as this guest user.
        AppServices.getDatabase().storeLoginResponse(
                AppServices.getInstance(ctx).getImageService().createBlankUser("1040023").blockingGet());
    }

    /**
     * Polls up to 400 times, about ten seconds of sleep in all, advancing the looper 25 ms per
     * round. It returns as soon as the condition holds, or when the rounds run out, without
     * failing. The last idle runs whatever the final round posted.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // the stub answers on other threads; the screen's frames and delays run on the looper's clock
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that returns the first RecyclerView at or under root, or null when there
     * is none.
     */
    static RecyclerView toolsList(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = toolsList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The tool's intent: x, y, height, width, element id, page id, user id, sub-types; a note. */
    private Intent toolIntent(Class<? extends Activity> screen, String note) {
        // In the order named above: x 30, y 40, height 100, width 300, element 7, page 2, user 1.
        DocumentMetadata place = new DocumentMetadata(30f, 40f, 100f, 300f, 7L, 2, "1", null);
        // withNote sets the sub-type that the result reports as sign_type; a null note leaves the
        // place as it is.
        return ParcelIntents.createIntentWithData(ctx, screen, note == null ? place : place.withNote(note));
    }

    @Test
    public void pickingASavedSignaturePlacesItAtTheToolsPlace() throws Exception {
        // The signature saved on the stub is the only one this fresh user has; its id is kept to
        // match against the picked item.
        String id = EditorRemoteRepository.getInstance(ctx).createSignature(EditorGallery.typed("John Doe")).blockingGet().getData().getId();

        GallerySignActivity screen = pickOnly(toolIntent(GallerySignActivity.class, "text"));

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The result echoes the place's element id as local_id and its page id as page_id.
        assertEquals(7L, result.getLongExtra("local_id", -1));
        assertEquals(2, result.getIntExtra("page_id", -1));
        assertEquals("text", result.getStringExtra("sign_type"));
        JsonObject content = JsonParser.parseString(result.getStringExtra("json")).getAsJsonObject();
        assertEquals(id, content.get("id").getAsString());
        assertEquals("John Doe", content.get("text").getAsString());
        // The item keeps the place's own x and y, because it fits inside the box there.
        assertEquals(30f, content.get("x").getAsFloat(), 0.01f);
        assertEquals(40f, content.get("y").getAsFloat(), 0.01f);
    }

    /** Opens the sign screen, checks it lists one item and picks it. */
    private static GallerySignActivity pickOnly(Intent intent) throws InterruptedException {
        // setup and visible attach the screen so its list can lay out its children.
        GallerySignActivity screen = Robolectric.buildActivity(GallerySignActivity.class, intent).setup().visible().get();
        // The list fills only once the stub answers, so this waits for both the list and its first
        // child.
        waitFor(() -> toolsList(screen.getWindow().getDecorView()) != null
                && toolsList(screen.getWindow().getDecorView()).getChildCount() > 0);
        RecyclerView list = toolsList(screen.getWindow().getDecorView());
        // Exactly one item means only this test's signature is listed.
        assertEquals(1, list.getAdapter().getItemCount());
        // The click goes to the row's view with id o, which picks the item and finishes the
        // screen.
        list.getChildAt(0).findViewById(ResourceIds.o).performClick();
        waitFor(screen::isFinishing);
        return screen;
    }

    @Test
    public void anItemThatWouldOverrunTheToolsBoxIsPulledBackInside() throws Exception {
        EditorRemoteRepository.getInstance(ctx).createSignature(EditorGallery.typed("John Doe")).blockingGet();
        // a box 300 wide and 100 high; the 120 x 30 item at x 250, y 90 would overrun both edges
        Intent intent = ParcelIntents.createIntentWithData(ctx, GallerySignActivity.class,
                new DocumentMetadata(250f, 90f, 100f, 300f, 7L, 2, "1", null).withNote("text"));
        // The x is pulled back to 300 - 120 = 180 and the y to 100 - 30 = 70, so the item ends
        // flush with the box's right and bottom edges.
        GallerySignActivity screen = pickOnly(intent);
        JsonObject content = JsonParser.parseString(shadowOf(screen).getResultIntent().getStringExtra("json")).getAsJsonObject();
        assertEquals(180f, content.get("x").getAsFloat(), 0.01f);
        assertEquals(70f, content.get("y").getAsFloat(), 0.01f);
    }
}
