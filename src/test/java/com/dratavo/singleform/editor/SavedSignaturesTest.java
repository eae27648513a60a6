/*
 * Seeds two typed signatures through EditorRemoteRepository, then opens the signature gallery.
 * Each row's menu (ResourceIds.G) is used twice: its negative button switches the default, and its
 * positive button leads to a delete confirmation. After each step, the list rows (read with text)
 * and the server's stored signatures (read with NewSignatureTest.saved) are compared. Rows are
 * found again by position after each change, because switching the default reorders the list.
 */
package com.dratavo.singleform.editor;

import static com.dratavo.singleform.editor.NewSignatureTest.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.editor.remote.EditorRemoteRepository;
import com.google.gson.JsonObject;
import editor.toolbar2.ToolType;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import resources.ResourceIds;

/**
 * In the gallery that the editor's signature tool opens, a saved signature's menu makes
 * it the default (listed first) or, confirmed, deletes it; the server keeps the change.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedSignaturesTest {

    @Test
    public void theMenuMakesASignatureTheDefaultAndDeletesAnother() throws Exception {
        EditorGallery gallery = new EditorGallery();
        EditorRemoteRepository remote = EditorRemoteRepository.getInstance(gallery.editor);
        remote.createSignature(EditorGallery.typed("John Doe")).blockingGet();
        // The second signature's id is kept to identify the survivor at the end.
        String second = remote.createSignature(EditorGallery.typed("J. Doe")).blockingGet().getData().getId();
        gallery.open(ToolType.TOOL_SIGN);
        // the first one saved is the default, listed first
        gallery.listed(2);
        assertEquals("John Doe", text(gallery.list().getChildAt(0)));
        assertEquals(View.VISIBLE, gallery.list().getChildAt(0).findViewById(ResourceIds.u).getVisibility());

        // The menu of row 1, which holds the second signature at this point.
        gallery.list().getChildAt(1).findViewById(ResourceIds.G).performClick();
        // In this menu the negative button is the action that makes the row the default.
        gallery.dialog("MORE_DIALOG_TAG").getDialog().findViewById(resources.R.id.negativeButton).performClick();
        // listed again, the new default first
        EditorGallery.waitFor(() -> "J. Doe".equals(text(gallery.list().getChildAt(0))));
        // Index 1 of the stored list, the second signature saved, now carries isDefault true.
        assertTrue(saved("signatures").get(1).get("isDefault").getAsBoolean());
        assertEquals(View.GONE, gallery.list().getChildAt(1).findViewById(ResourceIds.u).getVisibility());

        // the other one, now second in the list, deleted after its confirmation
        gallery.list().getChildAt(1).findViewById(ResourceIds.G).performClick();
        gallery.dialog("MORE_DIALOG_TAG").getDialog().findViewById(resources.R.id.positiveButton).performClick();
        // The delete goes through only after the confirmation dialog's action button.
        gallery.dialog("DELETE_DIALOG_TAG").getDialog().findViewById(resources.R.id.actionButton).performClick();
        gallery.listed(1);

        List<JsonObject> kept = saved("signatures");
        assertEquals(1, kept.size());
        // The one stored signature left is the second one, and it keeps its default flag.
        assertEquals(second, kept.get(0).get("id").getAsString());
        assertTrue(kept.get(0).get("isDefault").getAsBoolean());
        assertEquals(View.VISIBLE, gallery.list().getChildAt(0).findViewById(ResourceIds.u).getVisibility());
    }

    /** The typed signature a list row shows (its card's tool view). */
    private static String text(View row) {
        // A null row yields null, so the waitFor check tolerates a list that is still reloading;
        // otherwise the text comes from the first child of the row's ResourceIds.o container.
        return row == null ? null : ((TextView) ((ViewGroup) row.findViewById(ResourceIds.o)).getChildAt(0)).getText().toString();
    }
}
