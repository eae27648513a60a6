/*
 * Tests the image gallery that EditorGallery opens from the editor's image tool. Pictures reach
 * the stub server in one of two ways: through the UI, by answering the photo picker's request with
 * a PNG file, or directly through EditorRemoteRepository.addPicture in galleryWithAPicture.
 * NewSignatureTest.saved reads what the server stores under "pictures". Each test checks the
 * server's copy and either the gallery's rows or the ImageTool placed back on the page through
 * pick.
 */
package com.dratavo.singleform.editor;

import static com.dratavo.singleform.editor.NewSignatureTest.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import app.common.BitmapBase64Kt;
import app.editor.remote.EditorRemoteRepository;
import com.dratavo.editor.activity.gallery.GalleryImageActivity;
import com.dratavo.editor.widget.widget.newtool.ImageContent;
import com.dratavo.editor.widget.widget.newtool.ImageTool;
import com.google.gson.JsonObject;
import editor.toolbar2.ToolType;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import resources.ResourceIds;
import stubserver.StubServer;

/**
 * The editor's image tool, a tap on the page opens the image gallery; a picture chosen in
 * the photo gallery is uploaded, listed, and placed on the tapped page; a saved one is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageToolTest {

    @Test
    public void aPictureFromThePhotoGalleryIsUploadedAndPlacedOnTheTappedPage() throws Exception {
        EditorGallery gallery = new EditorGallery().open(ToolType.TOOL_IMAGE);
        assertTrue(gallery.screen instanceof GalleryImageActivity);
        // no pictures yet: the empty state, and the add button
        assertEquals(View.VISIBLE, gallery.screen.findViewById(ResourceIds.emptyImagesContainer).getVisibility());
        gallery.screen.findViewById(ResourceIds.addNewSign).performClick();
        // Row 1 of the add dialog's subtype list is the entry that starts the photo picker, as the
        // GET_CONTENT check on the started activity confirms.
        EditorGallery.row(gallery.dialog("ADD_DIALOG_TAG").getDialog().findViewById(resources.R.id.subtypesList), 1).performClick();

        // the photo gallery hands back a 40 x 20 picture
        ShadowActivity.IntentForResult picker = shadowOf(gallery.screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // The picture is written as a PNG file in the cache so that a file Uri can be returned as
        // the picker's data.
        File file = new File(gallery.screen.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Feeding RESULT_OK with the file Uri to the gallery activity plays the picker returning;
        // the upload and listing follow from this.
        shadowOf(gallery.screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // listed(1) holds until the gallery shows exactly one row, so the server read below
        // happens after the upload.
        gallery.listed(1);

        JsonObject saved = saved("pictures").get(0);
        // The stored url starting with StubServer.shared().url shows the file was uploaded to that
        // server rather than kept locally.
        assertTrue(saved.get("url").getAsString().startsWith(StubServer.shared().url));
        // The stored meta width of 40 matches the bitmap's pixel width.
        assertEquals(40f, saved.getAsJsonObject("meta").get("width").getAsFloat(), 0.01f);

        ImageTool placed = gallery.pick(0, ImageTool.class);
        // The placed tool points to the same url the server stored, so the page shows the uploaded
        // copy.
        assertEquals(saved.get("url").getAsString(), ((ImageContent) placed.getProperties().getContent()).url);
    }

    @Test
    public void deletingTheLastPictureLeavesTheEmptyState() throws Exception {
        EditorGallery gallery = galleryWithAPicture(40, 20);
        // a picture is deleted straight from its row
        gallery.loaded(0);
        // The click is made on row 0 after loaded(0) has waited for that row.
        gallery.list().getChildAt(0).findViewById(ResourceIds.w).performClick();
        // The wait ends only when list() returns null, which happens once the last row is gone.
        EditorGallery.waitFor(() -> gallery.list() == null);

        assertTrue(saved("pictures").isEmpty());
        assertEquals(View.VISIBLE, gallery.screen.findViewById(ResourceIds.emptyImagesContainer).getVisibility());
    }

    @Test
    public void aPictureSlightlyTallerThanWideIsScaledDownToTheWidthCap() throws Exception {
        EditorGallery gallery = galleryWithAPicture(220, 240);

        ImageContent placed = (ImageContent) gallery.pick(0, ImageTool.class).getProperties().getContent();
        // A 220 x 240 picture comes out 198.25 wide, less than its own 220, so it is scaled down
        // to that width.
        assertEquals(198.25f, placed.width, 0.01f);
        // The height keeps the 240/220 ratio: 198.25 × 240 / 220 ≈ 216.27.
        assertEquals(198.25f * 240 / 220, placed.height, 0.01f);
    }

    /** The image gallery opened from the editor over one picture of this size already saved there. */
    private static EditorGallery galleryWithAPicture(int width, int height) throws Exception {
        // The gallery is not opened yet; its editor serves as the repository's context so the
        // picture exists before the gallery first loads.
        EditorGallery gallery = new EditorGallery();
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The bitmap is sent as a PNG data URI with its pixel size; blockingGet waits for the
        // upload, so the gallery lists it as soon as it opens.
        EditorRemoteRepository.getInstance(gallery.editor)
                .addPicture("data:image/png;base64," + BitmapBase64Kt.bitmapToBase64(picture), width, height).blockingGet();
        return gallery.open(ToolType.TOOL_IMAGE);
    }
}
