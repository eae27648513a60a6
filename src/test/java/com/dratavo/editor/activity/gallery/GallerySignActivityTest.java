package com.dratavo.editor.activity.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.remote.EditorRemoteRepository;
import app.parcel.DocumentMetadata;
import app.parcel.ParcelIntents;
import app.provider.AppServices;
import com.dratavo.common_uses.data.entity.resteditor.RestSignature;
import androidx.fragment.app.DialogFragment;
import com.google.gson.JsonArray;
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
import resources.ViewIds;
import stubserver.StubServer;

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
        // a device has an ANDROID_ID; createBlankUser sends it as device_id (a new device, a new user)
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, java.util.UUID.randomUUID().toString());
        AppServices.getDatabase().storeLoginResponse(
                AppServices.getInstance(ctx).getImageService().createBlankUser("1040023").blockingGet());
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // the stub answers on other threads; the screen's frames and delays run on the looper's clock
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, java.util.concurrent.TimeUnit.MILLISECONDS);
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
        String id = EditorRemoteRepository.getInstance(ctx).createSignature(typed("John Doe")).blockingGet().getData().getId();

        GallerySignActivity screen = pickOnly(toolIntent(GallerySignActivity.class, "text"));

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

    /** Taps the list's add row, then the add dialog's choice at this index (draw, type, camera, gallery). */
    static void addNew(GallerySignActivity screen, int choice) throws InterruptedException {
        RecyclerView list = toolsList(screen.getWindow().getDecorView());
        list.getChildAt(0).findViewById(ResourceIds.o).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("ADD_DIALOG_TAG") != null);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ADD_DIALOG_TAG");
        row(dialog.getDialog().findViewById(resources.R.id.subtypesList), choice).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A dialog list's row as its adapter binds it (Robolectric leaves the dialogs' lists unlaid). */
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static void stroke(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + xy.length, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aDrawnSignatureIsSavedOnTheServerAndPlaced() throws Exception {
        GallerySignActivity screen = Robolectric.buildActivity(GallerySignActivity.class, toolIntent(GallerySignActivity.class, "curve"))
                .setup().visible().get();
        waitFor(() -> toolsList(screen.getWindow().getDecorView()) != null
                && toolsList(screen.getWindow().getDecorView()).getChildCount() > 0);
        addNew(screen, 0);
        waitFor(() -> screen.findViewById(ViewIds.drawView) != null && screen.findViewById(ViewIds.drawView).getWidth() > 0);

        View pad = screen.findViewById(ViewIds.drawView);
        screen.findViewById(ViewIds.colorRed).performClick();
        screen.findViewById(ViewIds.thickness).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("THICKNESS_DIALOG_TAG") != null);
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("THICKNESS_DIALOG_TAG"))
                .getDialog().findViewById(res.ViewIds.thickness_4).performClick();
        stroke(pad, 20, 20, 60, 40, 100, 30);
        stroke(pad, 30, 60, 90, 70);
        // undo takes the second stroke back, redo restores it, undo again leaves one
        screen.findViewById(ViewIds.undoGroup).performClick();
        assertTrue(screen.findViewById(ViewIds.redoGroup).isEnabled());
        screen.findViewById(ViewIds.redoGroup).performClick();
        screen.findViewById(ViewIds.undoGroup).performClick();
        screen.findViewById(ViewIds.save).performClick();
        waitFor(() -> toolsList(screen.getWindow().getDecorView()) != null
                && toolsList(screen.getWindow().getDecorView()).getChildCount() > 0
                && StubServer.shared().gallery.items.values().stream().anyMatch(u -> u.containsKey("signatures")));

        String userId = AppServices.getDatabase().getLoginResponse().userId;
        JsonObject saved = StubServer.shared().gallery.items.get(userId).get("signatures").get(0);
        assertEquals("curve", saved.get("subType").getAsString());
        JsonArray curves = saved.getAsJsonObject("content").getAsJsonArray("curves");
        assertEquals(1, curves.size());
        assertEquals("CD4E4D", curves.get(0).getAsJsonObject().get("color").getAsString());
        assertEquals(12f, curves.get(0).getAsJsonObject().get("lineWidth").getAsFloat(), 0.01f);

        // the list shows it; picking it places it
        toolsList(screen.getWindow().getDecorView()).getChildAt(0).findViewById(ResourceIds.o).performClick();
        waitFor(screen::isFinishing);
        Intent result = shadowOf(screen).getResultIntent();
        JsonObject content = JsonParser.parseString(result.getStringExtra("json")).getAsJsonObject();
        assertEquals(saved.get("id").getAsString(), content.get("id").getAsString());
        assertEquals(1, content.getAsJsonArray("curves").size());
        assertEquals(2, result.getIntExtra("page_id", -1));
    }

    @Test
    public void aTypedSignatureInAChosenScriptIsSavedAndPlaced() throws Exception {
        GallerySignActivity screen = Robolectric.buildActivity(GallerySignActivity.class, toolIntent(GallerySignActivity.class, "text"))
                .setup().visible().get();
        waitFor(() -> toolsList(screen.getWindow().getDecorView()) != null
                && toolsList(screen.getWindow().getDecorView()).getChildCount() > 0);
        addNew(screen, 1);
        waitFor(() -> screen.findViewById(ViewIds.nameInput) != null);

        ((android.widget.EditText) screen.findViewById(ViewIds.nameInput)).setText("Jane Roe");
        assertTrue(screen.findViewById(ViewIds.save).isEnabled());
        screen.findViewById(ViewIds.changeStyle).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("TEXT_STYLE_DIALOG_TAG") != null);
        DialogFragment fonts = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("TEXT_STYLE_DIALOG_TAG");
        RecyclerView rows = fonts.getDialog().findViewById(res.ViewIds.items);
        assertEquals(3, rows.getAdapter().getItemCount());
        // the second script (Petra Script EF)
        row(rows, 1).findViewById(uiresources.ResourceIds.container).performClick();
        ShadowLooper.idleMainLooper();
        screen.findViewById(ViewIds.save).performClick();
        waitFor(() -> toolsList(screen.getWindow().getDecorView()) != null
                && toolsList(screen.getWindow().getDecorView()).getChildCount() > 0
                && StubServer.shared().gallery.items.values().stream().anyMatch(u -> u.containsKey("signatures")));

        String userId = AppServices.getDatabase().getLoginResponse().userId;
        JsonObject saved = StubServer.shared().gallery.items.get(userId).get("signatures").get(0);
        assertEquals("text", saved.get("subType").getAsString());
        assertEquals("Jane Roe", saved.getAsJsonObject("content").get("text").getAsString());
        assertEquals("PetraScriptEF", saved.getAsJsonObject("meta").get("fontFamily").getAsString());

        toolsList(screen.getWindow().getDecorView()).getChildAt(0).findViewById(ResourceIds.o).performClick();
        waitFor(screen::isFinishing);
        JsonObject content = JsonParser.parseString(shadowOf(screen).getResultIntent().getStringExtra("json")).getAsJsonObject();
        assertEquals("Jane Roe", content.get("text").getAsString());
        assertEquals("PetraScriptEF", content.get("fontFamily").getAsString());
    }

    private static RestSignature typed(String text) {
        RestSignature saved = new RestSignature();
        saved.subType = RestSignature.SUBTYPE_TEXT;
        saved.content.text = text;
        saved.meta.fontFamily = "Jellyka CuttyCupcakes";
        saved.meta.fontSize = 18f;
        saved.meta.width = 120f;
        saved.meta.height = 30f;
        return saved;
    }

    /** Opens the sign screen, checks it lists one item and picks it. */
    private static GallerySignActivity pickOnly(Intent intent) throws InterruptedException {
        GallerySignActivity screen = Robolectric.buildActivity(GallerySignActivity.class, intent).setup().visible().get();
        waitFor(() -> toolsList(screen.getWindow().getDecorView()) != null
                && toolsList(screen.getWindow().getDecorView()).getChildCount() > 0);
        RecyclerView list = toolsList(screen.getWindow().getDecorView());
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(ResourceIds.o).performClick();
        waitFor(screen::isFinishing);
        return screen;
    }

    @Test
    public void theInitialsToolListsAndPlacesTheUsersInitialsOnly() throws Exception {
        EditorRemoteRepository remote = EditorRemoteRepository.getInstance(ctx);
        remote.createSignature(typed("John Doe")).blockingGet();
        String id = remote.createTextInitials(typed("JD")).blockingGet().getData().getId();
        String userId = AppServices.getDatabase().getLoginResponse().userId;
        assertEquals(id, StubServer.shared().gallery.items.get(userId).get("initials").get(0).get("id").getAsString());

        GallerySignActivity screen = pickOnly(toolIntent(GallerySignActivity.class, "initials"));
        JsonObject content = JsonParser.parseString(shadowOf(screen).getResultIntent().getStringExtra("json")).getAsJsonObject();
        assertEquals(id, content.get("id").getAsString());
        assertEquals("JD", content.get("text").getAsString());
    }

    @Test
    public void anItemThatWouldOverrunTheToolsBoxIsPulledBackInside() throws Exception {
        EditorRemoteRepository.getInstance(ctx).createSignature(typed("John Doe")).blockingGet();
        // a box 300 wide and 100 high; the 120 x 30 item at x 250, y 90 would overrun both edges
        Intent intent = ParcelIntents.createIntentWithData(ctx, GallerySignActivity.class,
                new DocumentMetadata(250f, 90f, 100f, 300f, 7L, 2, "1", null).withNote("text"));
        GallerySignActivity screen = pickOnly(intent);
        JsonObject content = JsonParser.parseString(shadowOf(screen).getResultIntent().getStringExtra("json")).getAsJsonObject();
        assertEquals(180f, content.get("x").getAsFloat(), 0.01f);
        assertEquals(70f, content.get("y").getAsFloat(), 0.01f);
    }
}
