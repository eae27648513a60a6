package com.dratavo.editor.activity.gallery;

import static com.dratavo.editor.activity.gallery.GallerySignActivityTest.toolsList;
import static com.dratavo.editor.activity.gallery.GallerySignActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import app.common.BitmapBase64Kt;
import app.editor.remote.EditorRemoteRepository;
import app.parcel.DocumentMetadata;
import app.parcel.ParcelIntents;
import app.provider.AppServices;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import resources.ResourceIds;
import stubserver.StubServer;

/**
 * The image screen as the editor opens it for a new image on a page (ToolViewUtils.createGalleryIntent:
 * request 190, the touched place and the page's size in the DATA extra), over the stub's gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryImageActivityTest {

    private Context ctx;

    @Before
    public void signIn() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        java.lang.reflect.Field instance = EditorRemoteRepository.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, java.util.UUID.randomUUID().toString());
        AppServices.getDatabase().storeLoginResponse(
                AppServices.getInstance(ctx).getImageService().createBlankUser("1040023").blockingGet());
    }

    @Test
    public void pickingASavedPictureAddsItAtTheTouchedPlace() throws Exception {
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        EditorRemoteRepository.getInstance(ctx).addPicture("data:image/png;base64," + BitmapBase64Kt.bitmapToBase64(picture), 40f, 20f).blockingGet();
        String userId = AppServices.getDatabase().getLoginResponse().userId;
        JsonObject saved = StubServer.shared().gallery.items.get(userId).get("pictures").get(0);

        // touched at (100, 150) on page 3 of 792 x 612
        Intent intent = ParcelIntents.createIntentWithData(ctx, GalleryImageActivity.class,
                new DocumentMetadata(100f, 150f, 792f, 612f, null, 3, userId, null));
        GalleryImageActivity screen = Robolectric.buildActivity(GalleryImageActivity.class, intent).setup().visible().get();
        waitFor(() -> toolsList(screen.getWindow().getDecorView()) != null
                && toolsList(screen.getWindow().getDecorView()).getChildCount() > 0
                && toolsList(screen.getWindow().getDecorView()).getChildAt(0).findViewById(ResourceIds.L).getVisibility() == View.GONE);
        RecyclerView list = toolsList(screen.getWindow().getDecorView());
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(ResourceIds.o).performClick();
        waitFor(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(3, result.getIntExtra("page_id", -1));
        assertEquals(0L, result.getLongExtra("local_id", -1));
        JsonObject content = JsonParser.parseString(result.getStringExtra("json")).getAsJsonObject();
        assertEquals(saved.get("url").getAsString(), content.get("url").getAsString());
        assertEquals(100f, content.get("x").getAsFloat(), 0.01f);
        assertEquals(150f, content.get("y").getAsFloat(), 0.01f);
        assertTrue(content.get("url").getAsString().startsWith(StubServer.shared().url));
    }
}
