package com.dratavo.editor.activity.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import com.dratavo.common_uses.data.entity.resteditor.RestSignature;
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

/**
 * The sign screen as the editor's signature tool opens it (ToolViewUtils.createToolIntent: request
 * 190, the tool's place in the DATA extra), over the stub's gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class GallerySignActivityTest {

    private Context ctx;

    /** A guest user of the forms server, as the home's fill makes one. */
    @Before
    public void signIn() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // the editor's remote repository is a process-wide singleton holding its first context
        java.lang.reflect.Field instance = EditorRemoteRepository.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // a device has an ANDROID_ID; createBlankUser sends it as device_id
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "gallery-test-device");
        AppServices.getDatabase().storeLoginResponse(
                AppServices.getInstance(ctx).getImageService().createBlankUser("1040023").blockingGet());
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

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
        DocumentMetadata place = new DocumentMetadata(30f, 40f, 100f, 300f, 7L, 2, "1", null);
        return ParcelIntents.createIntentWithData(ctx, screen, note == null ? place : place.withNote(note));
    }

    @Test
    public void pickingASavedSignaturePlacesItAtTheToolsPlace() throws Exception {
        RestSignature saved = new RestSignature();
        saved.subType = RestSignature.SUBTYPE_TEXT;
        saved.content.text = "John Doe";
        saved.meta.fontFamily = "Jellyka CuttyCupcakes";
        saved.meta.fontSize = 18f;
        saved.meta.width = 120f;
        saved.meta.height = 30f;
        String id = EditorRemoteRepository.getInstance(ctx).createSignature(saved).blockingGet().getData().getId();

        GallerySignActivity screen = Robolectric.buildActivity(GallerySignActivity.class, toolIntent(GallerySignActivity.class, "text"))
                .setup().visible().get();
        waitFor(() -> toolsList(screen.getWindow().getDecorView()) != null
                && toolsList(screen.getWindow().getDecorView()).getChildCount() > 0);
        RecyclerView list = toolsList(screen.getWindow().getDecorView());
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(ResourceIds.o).performClick();
        waitFor(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(7L, result.getLongExtra("local_id", -1));
        assertEquals(2, result.getIntExtra("page_id", -1));
        assertEquals("text", result.getStringExtra("sign_type"));
        JsonObject content = JsonParser.parseString(result.getStringExtra("json")).getAsJsonObject();
        assertEquals(id, content.get("id").getAsString());
        assertEquals("John Doe", content.get("text").getAsString());
        assertEquals(30f, content.get("x").getAsFloat(), 0.01f);
        assertEquals(40f, content.get("y").getAsFloat(), 0.01f);
    }
}
