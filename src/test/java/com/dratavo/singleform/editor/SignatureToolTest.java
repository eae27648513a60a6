/*
 * Seeds one typed signature, opens the sign gallery through the editor's signature tool, and picks
 * it. The test then checks that the tool is in the editor's overlay with the typed text. After 500
 * ms of looper time, it checks that the tool sits within one pixel of EditorGallery.X and Y.
 */
package com.dratavo.singleform.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.editor.remote.EditorRemoteRepository;
import com.dratavo.editor.activity.gallery.GallerySignActivity;
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool;
import editor.toolbar2.ToolType;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The signature tool chosen in the editor, a tap on the page opens the sign gallery; the pick is placed there. */
@RunWith(RobolectricTestRunner.class)
public class SignatureToolTest {

    @Test
    public void aTapWithTheSignatureToolOpensTheGalleryAndPlacesThePick() throws Exception {
        EditorGallery gallery = new EditorGallery();
        // blockingGet makes sure the signature is stored before the gallery loads its list.
        EditorRemoteRepository.getInstance(gallery.editor).createSignature(EditorGallery.typed("John Doe")).blockingGet();

        gallery.open(ToolType.TOOL_SIGN);
        assertTrue(gallery.screen instanceof GallerySignActivity);
        SignatureTextTool tool = gallery.pick(0, SignatureTextTool.class);

        assertTrue(gallery.overlay.indexOfChild(tool.getView()) >= 0);
        assertEquals("John Doe", tool.getText());
        // it stays where the page was tapped once the editor has laid out its bars for it
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The tolerance of 1 allows for subpixel rounding of the placed position.
        assertEquals(EditorGallery.X, tool.getX(), 1);
        assertEquals(EditorGallery.Y, tool.getY(), 1);
    }
}
