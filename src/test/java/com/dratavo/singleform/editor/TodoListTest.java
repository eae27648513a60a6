/*
 * Opens the editor, taps the to-do button and measures and lays out the dialog's list by hand so
 * that its rows are bound. It collects the row labels and checks that three required fields carry
 * a trailing "*". It then taps the Address row and expects the editor's focused tool to be that
 * field.
 */
package com.dratavo.singleform.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.singleform.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testsupport.EditorOpener;

/** The to-do button lists the form's required fields (stubs/server/data/fields.json); a tapped row focuses its field. */
@RunWith(RobolectricTestRunner.class)
public class TodoListTest {

    @Test
    public void todoButtonListsRequiredFieldsAndATapFocusesTheField() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        editor.findViewById(R.id.todo_button).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment todo = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("TODO");
        RecyclerView rows = todo.getDialog().findViewById(R.id.todo_recycler);
        // The dialog's list is not laid out on its own, so an exact 1000 x 2000 measure and layout
        // bind enough rows to read.
        rows.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            labels.add(((TextView) rows.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        // labels.toString() is the failure message, so a failing check shows every label read.
        assertTrue(labels.toString(), labels.stream().anyMatch(l -> l.contains("Name") && l.endsWith("*")));
        assertTrue(labels.toString(), labels.stream().anyMatch(l -> l.contains("Address") && l.endsWith("*")));
        assertTrue(labels.toString(), labels.stream().anyMatch(l -> l.contains("Total income") && l.endsWith("*")));
        // The search cannot run past the end, because the assertion above already found an Address
        // label.
        int address = 0;
        while (!labels.get(address).contains("Address")) {
            address++;
        }
        // Child index and label index match, since the labels were collected in child order.
        rows.getChildAt(address).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Address", editor.getFocusedTool().getLabel());
    }
}
