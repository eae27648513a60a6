/*
 * Tests each way of making a new item in the signature and initials galleries: drawing on the pad,
 * typing a name in a chosen script, and taking a camera photo that passes through the photo
 * editor. Each test opens the gallery through EditorGallery for a tool type and starts a creation
 * mode with addNew, where this file uses 0 for drawing, 1 for typing and 2 for the camera. It then
 * saves the item and waits with listed(n) for the gallery to show it. Finally it reads the stored
 * JSON through saved(kind) and picks row 0 to compare the placed tool with that JSON. waitFor is
 * used wherever views must exist and be laid out before input lands.
 */
package com.dratavo.singleform.editor;

import static com.dratavo.singleform.editor.EditorGallery.row;
import static com.dratavo.singleform.editor.EditorGallery.stroke;
import static com.dratavo.singleform.editor.EditorGallery.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.base.LoadingDialog;
import app.editor.remote.EditorRemoteRepository;
import app.provider.AppServices;
import com.dratavo.common_uses.data.entity.editor.SignatureCurveToolContent;
import com.dratavo.editor.editor_signature.view.PhotoEditor;
import com.dratavo.editor.widget.widget.newtool.InitialsCurveTool;
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool;
import com.dratavo.editor.widget.widget.newtool.SignatureImageTool;
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import editor.toolbar2.ToolType;
import java.io.OutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import resources.ViewIds;
import stubserver.StubServer;

/**
 * A new signature or initials made in the gallery that the editor's signature or
 * initials tool opens (drawn, typed, or a camera photo through the photo editor) is saved on the
 * server, listed, and placed on the page when picked.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSignatureTest {

    /** The guest's saved items of a kind, as the stub keeps them. */
    static List<JsonObject> saved(String kind) {
        // The stored items are looked up by the logged-in user's id from the app database and then
        // by kind ("signatures", "initials", "pictures"), so a login response must exist before
        // the call.
        return StubServer.shared().gallery.items.get(AppServices.getDatabase().getLoginResponse().userId).get(kind);
    }

    @Test
    public void aDrawnSignatureIsSavedOnTheServerAndPlacedOnThePage() throws Exception {
        EditorGallery gallery = new EditorGallery().open(ToolType.TOOL_SIGN);
        gallery.addNew(0);
        Activity screen = gallery.screen;
        // The wait holds until the draw pad exists and has a nonzero width, so the strokes below
        // fall inside a laid-out view.
        waitFor(() -> screen.findViewById(ViewIds.drawView) != null && screen.findViewById(ViewIds.drawView).getWidth() > 0);

        View pad = screen.findViewById(ViewIds.drawView);
        // a first stroke cleared away
        stroke(pad, 10, 10, 50, 50);
        // Clearing drops the first stroke, so it must not show up among the saved curves, which
        // are later counted as one.
        screen.findViewById(ViewIds.clear).performClick();
        // Red and thickness option 4 are chosen before the remaining strokes; the color "CD4E4D"
        // and lineWidth 12 asserted below come from these two choices.
        screen.findViewById(ViewIds.colorRed).performClick();
        screen.findViewById(ViewIds.thickness).performClick();
        gallery.dialog("THICKNESS_DIALOG_TAG").getDialog().findViewById(res.ViewIds.thickness_4).performClick();
        // A three-point stroke, followed by a two-point one; the undo/redo sequence below leaves
        // only this first one.
        stroke(pad, 20, 20, 60, 40, 100, 30);
        stroke(pad, 30, 60, 90, 70);
        // undo takes the second stroke back, redo restores it, undo again leaves one
        screen.findViewById(ViewIds.undoGroup).performClick();
        // Redo becomes enabled once a stroke has been undone.
        assertTrue(screen.findViewById(ViewIds.redoGroup).isEnabled());
        screen.findViewById(ViewIds.redoGroup).performClick();
        screen.findViewById(ViewIds.undoGroup).performClick();
        screen.findViewById(ViewIds.save).performClick();
        gallery.listed(1);

        JsonObject saved = saved("signatures").get(0);
        assertEquals("curve", saved.get("subType").getAsString());
        JsonArray curves = saved.getAsJsonObject("content").getAsJsonArray("curves");
        // One curve remains: the cleared stroke is gone and the second stroke was undone.
        assertEquals(1, curves.size());
        assertEquals("CD4E4D", curves.get(0).getAsJsonObject().get("color").getAsString());
        assertEquals(12f, curves.get(0).getAsJsonObject().get("lineWidth").getAsFloat(), 0.01f);

        // pick places row 0 on the page and returns it as the given tool class, so a wrong subtype
        // would fail the cast.
        SignatureCurveTool placed = gallery.pick(0, SignatureCurveTool.class);
        assertEquals(saved.get("id").getAsString(), placed.getProperties().getContent().id);
        assertEquals(1, ((SignatureCurveToolContent) placed.getProperties().getContent()).curves.length);
    }

    @Test
    public void aSignatureDrawnBeforeTheScreenTurnsIsSavedAtItsOwnSize() throws Exception {
        EditorGallery gallery = new EditorGallery().open(ToolType.TOOL_SIGN);
        gallery.addNew(0);
        waitFor(() -> gallery.screen.findViewById(ViewIds.drawView) != null && gallery.screen.findViewById(ViewIds.drawView).getWidth() > 0);
        // A single stroke from (20,20) to (40,30), drawn in portrait before the rebuild.
        stroke(gallery.screen.findViewById(ViewIds.drawView), 20, 20, 40, 30);

        // the screen turned: rebuilt in landscape from the state it saved
        Bundle state = new Bundle();
        // The instance state is saved into the bundle as the system would do before a
        // configuration change; the drawing has to survive through it.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(gallery.screen, state);
        // The "+land" qualifier makes the rebuilt activity start in a landscape configuration.
        RuntimeEnvironment.setQualifiers("+land");
        // The rebuilt activity replaces gallery.screen, so the later waits, the save click and
        // listed act on the new instance restored from the bundle.
        gallery.screen = Robolectric.buildActivity(gallery.screen.getClass(), gallery.screen.getIntent()).setup(state).visible().get();
        waitFor(() -> gallery.screen.findViewById(ViewIds.drawView) != null && gallery.screen.findViewById(ViewIds.drawView).getWidth() > 0);
        gallery.screen.findViewById(ViewIds.save).performClick();
        gallery.listed(1);

        // the stroke, rescaled to the turned pad, spans its first and last points
        JsonObject saved = saved("signatures").get(0);
        // The control points form a flat x,y list, so indices 0 and 1 are the first point and 2
        // and 3 the second, which for this two-point stroke is the last.
        JsonArray points = saved.getAsJsonObject("content").getAsJsonArray("curves").get(0).getAsJsonObject().getAsJsonArray("controlPoints");
        // The meta width and height must equal the stroke's own extent after rescaling, not the
        // size of the rotated pad.
        assertEquals(points.get(2).getAsFloat() - points.get(0).getAsFloat(), saved.getAsJsonObject("meta").get("width").getAsFloat(), 0.01f);
        assertEquals(points.get(3).getAsFloat() - points.get(1).getAsFloat(), saved.getAsJsonObject("meta").get("height").getAsFloat(), 0.01f);
    }

    @Test
    public void initialsDrawnWithTheInitialsToolAreSavedAsInitialsAndPlaced() throws Exception {
        EditorGallery gallery = new EditorGallery();
        // A typed signature is stored first, so the signatures kind is non-empty while the
        // initials kind is still empty.
        EditorRemoteRepository.getInstance(gallery.editor).createSignature(EditorGallery.typed("John Doe")).blockingGet();
        // the initials tool lists initials only: none yet
        gallery.open(ToolType.TOOL_INITIALS);
        assertEquals(1, gallery.list().getAdapter().getItemCount());
        gallery.addNew(0);
        Activity screen = gallery.screen;
        waitFor(() -> screen.findViewById(ViewIds.drawView) != null && screen.findViewById(ViewIds.drawView).getWidth() > 0);
        // A single two-point stroke on the initials pad.
        stroke(screen.findViewById(ViewIds.drawView), 20, 20, 60, 40);
        screen.findViewById(ViewIds.save).performClick();
        gallery.listed(1);

        assertEquals("curve", saved("initials").get(0).get("subType").getAsString());
        // The signature count stays at 1, so the new initials were stored under their own kind
        // only.
        assertEquals(1, saved("signatures").size());
        InitialsCurveTool placed = gallery.pick(0, InitialsCurveTool.class);
        assertEquals(saved("initials").get(0).get("id").getAsString(), placed.getProperties().getContent().id);
    }

    @Test
    public void aSignatureTypedInAChosenScriptIsSavedAndPlaced() throws Exception {
        EditorGallery gallery = new EditorGallery().open(ToolType.TOOL_SIGN);
        // Mode 1 opens the typed-name screen; the wait for nameInput covers the screen switch.
        gallery.addNew(1);
        Activity screen = gallery.screen;
        waitFor(() -> screen.findViewById(ViewIds.nameInput) != null);

        ((EditText) screen.findViewById(ViewIds.nameInput)).setText("Jane Roe");
        screen.findViewById(ViewIds.changeStyle).performClick();
        // The text style dialog offers three scripts; row 1 is chosen below.
        RecyclerView fonts = gallery.dialog("TEXT_STYLE_DIALOG_TAG").getDialog().findViewById(res.ViewIds.items);
        assertEquals(3, fonts.getAdapter().getItemCount());
        // the second script (Petra Script EF)
        row(fonts, 1).findViewById(uiresources.ResourceIds.container).performClick();
        // Idling applies the chosen style before save, so the stored fontFamily reflects it.
        ShadowLooper.idleMainLooper();
        screen.findViewById(ViewIds.save).performClick();
        gallery.listed(1);

        JsonObject saved = saved("signatures").get(0);
        assertEquals("text", saved.get("subType").getAsString());
        assertEquals("Jane Roe", saved.getAsJsonObject("content").get("text").getAsString());
        // The chosen script is stored as the meta fontFamily, while the typed text goes into
        // content.text.
        assertEquals("PetraScriptEF", saved.getAsJsonObject("meta").get("fontFamily").getAsString());

        SignatureTextTool placed = gallery.pick(0, SignatureTextTool.class);
        assertEquals("Jane Roe", placed.getText());
    }

    @Test
    public void aCameraPhotoGoesThroughThePhotoEditorToTheServerAndThePage() throws Exception {
        // a device with a camera app, its use allowed
        Application app = RuntimeEnvironment.getApplication();
        // With CAMERA already granted, no permission request gets in the way of the capture
        // intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // An activity with an IMAGE_CAPTURE filter in the default category is registered, so the
        // app's capture intent resolves to a handler.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capturing);

        EditorGallery gallery = new EditorGallery().open(ToolType.TOOL_SIGN);
        // Mode 2 starts the camera; the next started-for-result activity must be the capture
        // intent.
        gallery.addNew(2);
        ShadowActivity.IntentForResult capture = shadowOf(gallery.screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // the camera writes a 60 x 20 photo where the app asked, and returns
        Bitmap photo = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The app chooses where the photo goes through EXTRA_OUTPUT; the test writes the PNG to
        // that Uri through the content resolver, playing the camera.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data intent, so the photo is read only from the output Uri written
        // above.
        shadowOf(gallery.screen).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Activity screen = gallery.screen;
        // The rotation button appearing marks the photo editor screen as shown.
        waitFor(() -> screen.findViewById(resources.R.id.rotation) != null);

        // a stroke erased across the middle, the picture turned a quarter, then saved
        screen.findViewById(resources.R.id.erase).performClick();
        PhotoEditor photoEditor = screen.findViewById(resources.R.id.photoEditor);
        waitFor(() -> photoEditor.getWidth() > 0);
        // the photo is loaded: no loading dialog stays over the photo editor
        waitFor(() -> !(gallery.screen.getSupportFragmentManager().findFragmentByTag(LoadingDialog.TAG) instanceof LoadingDialog));
        assertEquals(null, gallery.screen.getSupportFragmentManager().findFragmentByTag(LoadingDialog.TAG));
        // An 8-pixel horizontal stroke through the centre of the photo editor, which at that point
        // has a nonzero width.
        stroke(photoEditor, photoEditor.getWidth() / 2f - 4, photoEditor.getHeight() / 2f, photoEditor.getWidth() / 2f + 4, photoEditor.getHeight() / 2f);
        // canUndo turning true shows the erase stroke was recorded by the photo editor.
        assertTrue(photoEditor.canUndo());
        // The back press goes through the activity's dispatcher, and the test then continues on
        // the same screen with the rotation controls.
        gallery.screen.getOnBackPressedDispatcher().onBackPressed();
        screen.findViewById(resources.R.id.rotation).performClick();
        // A single right turn is a quarter turn, which swaps the photo's width and height.
        screen.findViewById(resources.R.id.rotateRight).performClick();
        screen.findViewById(ViewIds.editorSignatureButtonMakePhoto).performClick();
        gallery.listed(1);

        JsonObject saved = saved("signatures").get(0);
        assertEquals("image", saved.get("subType").getAsString());
        // The saved image is fetched from its stored url and decoded to read its real pixel size.
        Bitmap stored = BitmapFactory.decodeStream(new java.net.URL(saved.get("url").getAsString()).openStream());
        // The 60 x 20 photo is stored as 20 x 60, which confirms the quarter turn was applied
        // before upload.
        assertEquals(20, stored.getWidth());
        assertEquals(60, stored.getHeight());

        SignatureImageTool placed = gallery.pick(0, SignatureImageTool.class);
        assertEquals(saved.get("id").getAsString(), placed.getProperties().getContent().id);
    }
}
