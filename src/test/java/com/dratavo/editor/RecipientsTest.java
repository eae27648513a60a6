/*
 * Robolectric tests that drive the editor through assigning a new field to a recipient, then check
 * both the Room cache and the screen. Each step clicks a view and then idles the main looper, so
 * posted dialog and fragment work runs before the next lookup. Dialogs are found through the
 * fragment manager by their tag, using shown. Placing, naming and row lookup for the field, and
 * the cache query, come from ConstructorTest's helpers. The second test recreates the activity in
 * landscape with the roles dialog open and reads the restored dialog.
 */
package com.dratavo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.toolpanel.AddRecipientDialog;
import app.editor.toolpanel.PropertySelectionDialog;
import com.dratavo.singleform.editor.SingleFormEditorActivity;
import com.google.android.material.tabs.TabLayout;
import editor.R;
import editor.tool.ToolType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import testsupport.EditorOpener;

/**
 * In a project whose form has signer roles, a field built in the constructor is
 * assigned to a recipient added from its dialog; the roles are saved, the recipients strip shows
 * them, and its edit item hands the project back.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipientsTest {

    @Test
    public void fieldAssignedToANewRecipientIsSavedAndTheProjectHandedBack() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open(EditorOpener.fillFromHome("Form 4506-T (2023)", 4506023)).get();
        // Kept to compare with the project id the editor hands back at the end.
        String projectId = editor.getIntent().getStringArrayExtra(Intent.EXTRA_UID)[0];
        ((TabLayout) editor.findViewById(R.id.editorModeTabs)).getTabAt(1).view.performClick();
        ShadowLooper.idleMainLooper();
        // The field is placed only after the switch to the second mode tab and its idle, so it
        // goes onto the page in that mode.
        Dialog field = ConstructorTest.place(editor, ToolType.Text, 0);
        // the field named in its dialog before it is assigned: the roles and its own operation hold that name
        String name = "preparer_sig_name";
        ConstructorTest.name(field).setText(name);

        // the field's "assigned to" row (not assigned yet) opens the roles; a recipient is added there and picked
        ConstructorTest.row(field, editor.getString(R.string.not_assigned)).performClick();
        ShadowLooper.idleMainLooper();
        // The roles dialog is tagged with its class name.
        Dialog roles = shown(editor, PropertySelectionDialog.class.getName());
        roles.findViewById(R.id.add_recipient).performClick();
        ShadowLooper.idleMainLooper();
        // The add dialog is tagged by its title string rather than by a class name.
        Dialog add = shown(editor, "Add Recipient");
        // The recipient's name goes into the first EditText in the add dialog's view tree.
        ConstructorTest.first(add.getWindow().getDecorView(), EditText.class).setText("Preparer");
        add.findViewById(R.id.add).performClick();
        ShadowLooper.idleMainLooper();
        // Back leaves the roles list once the new recipient is picked. The field's dialog is then
        // saved, which stores both the roles and the field.
        roles.findViewById(R.id.back).performClick();
        ShadowLooper.idleMainLooper();
        ConstructorTest.save(field);

        // The roles operation is the one that holds the new recipient and a fields list with
        // exactly this field's name.
        String stored = ConstructorTest.stored(editor, "Preparer", "\"fields\":[\"" + name + "\"]");
        // The same operation also keeps the form's existing Payee role in the roles group; the
        // stored text serves as the failure message.
        assertTrue(stored, stored.contains("\"group\":\"roles\"") && stored.contains("\"name\":\"Payee\""));
        // The field's own operation holds its name and the text type.
        assertNotNull(ConstructorTest.stored(editor, name, "\"type\":\"text\""));
        ViewGroup strip = editor.findViewById(R.id.containerS2S);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // The strip lists the existing role first and the new recipient after it.
        assertEquals("Payee", ((TextView) strip.getChildAt(0).findViewById(R.id.signerName)).getText().toString());
        assertEquals("Preparer", ((TextView) strip.getChildAt(1).findViewById(R.id.signerName)).getText().toString());

        // the strip's last item, edit recipients: the editor hands the project back and closes
        ((ViewGroup) strip.getChildAt(strip.getChildCount() - 1)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // Clicking the first child of the strip's last item ends the editor with RESULT_OK and the
        // project id first in EXTRA_UID.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals(projectId, shadowOf(editor).getResultIntent().getStringArrayExtra(Intent.EXTRA_UID)[0]);
    }

    /** A recipient added and picked in the roles dialog is still listed and picked when the screen turns with the dialog open. */
    @Test
    public void aNewRecipientStaysPickedWhenTheScreenTurnsWithItsDialogOpen() throws Exception {
        // The controller is kept so the activity can be recreated later.
        ActivityController<SingleFormEditorActivity> controller = EditorOpener.open(EditorOpener.fillFromHome("Form 4506-T (2023)", 4506023));
        SingleFormEditorActivity editor = controller.get();
        ((TabLayout) editor.findViewById(R.id.editorModeTabs)).getTabAt(1).view.performClick();
        ShadowLooper.idleMainLooper();
        Dialog field = ConstructorTest.place(editor, ToolType.Text, 0);
        ConstructorTest.name(field).setText("preparer_sig_name");
        ConstructorTest.row(field, editor.getString(R.string.not_assigned)).performClick();
        ShadowLooper.idleMainLooper();
        shown(editor, PropertySelectionDialog.class.getName()).findViewById(R.id.add_recipient).performClick();
        ShadowLooper.idleMainLooper();
        Dialog add = shown(editor, "Add Recipient");
        ConstructorTest.first(add.getWindow().getDecorView(), EditText.class).setText("Preparer");
        add.findViewById(R.id.add).performClick();
        ShadowLooper.idleMainLooper();

        // Adding the land qualifier changes the configuration. recreate then destroys and rebuilds
        // the activity, which restores its fragments.
        RuntimeEnvironment.setQualifiers("+land");
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // The roles dialog is looked up again on the new activity, because the old activity's
        // fragments are gone.
        RecyclerView list = shown(controller.get(), PropertySelectionDialog.class.getName()).findViewById(R.id.list);
        // The new recipient is the list's last child, and its visible tick shows it is still
        // picked.
        View picked = list.getChildAt(list.getChildCount() - 1);
        assertEquals("Preparer", ((TextView) picked.findViewById(R.id.firstLine)).getText().toString());
        assertEquals(View.VISIBLE, picked.findViewById(R.id.tick).getVisibility());
    }

    private static Dialog shown(SingleFormEditorActivity editor, String tag) {
        // A missing fragment gives a null, which makes getDialog throw and fails the test at the
        // lookup.
        return ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }
}
