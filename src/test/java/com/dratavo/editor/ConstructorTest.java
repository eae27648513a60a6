/*
 * Exercises the constructor tab: a field type is picked in its row, placed with a tap, set up in
 * the FillableToolDialog and saved, and the project's Room cache is polled for the stored
 * operation's JSON. The static helpers form a chain that CopyFieldTest reuses. constructor opens
 * the editor on tab 1, place taps a type and a grid spot and waits for the dialog, and name and
 * save fill in and confirm it. stored waits until the cache holds operations with that name and
 * the given parts, and tap scales overlay units by the page zoom before sending touch events.
 */
package com.dratavo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.project.OperationEntity;
import app.editor.toolpanel.FillableToolDialog;
import app.editor.tools.ToolOverlayView;
import app.crop.ScaleHolder;
import com.dratavo.singleform.editor.SingleFormEditorActivity;
import com.google.android.material.tabs.TabLayout;
import editor.R;
import editor.tool.ToolType;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import testsupport.EditorOpener;

/**
 * The editor's constructor tab (online), a field type picked in its row and placed
 * by a tap on the page, its properties set in the field dialog and saved to the project.
 */
@RunWith(RobolectricTestRunner.class)
public class ConstructorTest {

    /** Field types whose dialog holds the required switch and the name: placed, named, required, stored. */
    @Test
    public void eachFieldTypeIsPlacedNamedAndStored() throws Exception {
        SingleFormEditorActivity editor = constructor();
        ToolType[] types = {ToolType.Text, ToolType.Number, ToolType.Date, ToolType.Signature, ToolType.Initials, ToolType.Image, ToolType.Checkbox};
        for (int i = 0; i < types.length; i++) {
            // Spot i gives each type its own grid cell, so a tap never lands on a field placed
            // earlier in the loop.
            Dialog dialog = place(editor, types[i], i);
            // For example "field_text" for ToolType.Text.
            String name = "field_" + types[i].name().toLowerCase();
            name(dialog).setText(name);
            // The first switch found in the dialog is taken as the required switch; the stored
            // operation must then hold "required":true.
            first(dialog.getWindow().getDecorView(), SwitchCompat.class).setChecked(true);
            save(dialog);
            // With no parts given, stored waits only for an operation that carries this name.
            String stored = stored(editor, name);
            assertNotNull(types[i] + " stored", stored);
            assertTrue(types[i] + " required", stored.contains("\"required\":true"));
        }
    }

    /** Field types with a list of items (a drop-down's choices, a radio group's options): items added in the dialog are stored. */
    @Test
    public void listFieldsStoreTheirItems() throws Exception {
        SingleFormEditorActivity editor = constructor();
        ToolType[] types = {ToolType.Dropdown, ToolType.Radio};
        for (int i = 0; i < types.length; i++) {
            Dialog dialog = place(editor, types[i], i);
            String name = "status_" + i;
            name(dialog).setText(name);
            addItem(dialog, "Single");
            addItem(dialog, "Married");
            save(dialog);
            // Waiting on both items keeps an operation stored before the items were written from
            // being returned.
            String stored = stored(editor, name, "\"Single\"", "\"Married\"");
            assertTrue(types[i] + " " + stored, stored.contains("\"Single\"") && stored.contains("\"Married\""));
        }
    }

    /** An item deleted while its row is being edited leaves the other items as they were. */
    @Test
    public void anItemDeletedWhileItsRowIsFocusedLeavesTheOthersStored() throws Exception {
        SingleFormEditorActivity editor = constructor();
        Dialog dialog = place(editor, ToolType.Dropdown, 0);
        name(dialog).setText("marital_status");
        addItem(dialog, "Single");
        addItem(dialog, "Married");
        addItem(dialog, "Widowed");
        // The dialog's item list after three adds; its first child is the "Single" row.
        View first = ((RecyclerView) dialog.findViewById(R.id.items)).getChildAt(0);
        // Focusing the title first means the delete happens while that row is being edited, which
        // is the case under test.
        first.findViewById(R.id.title).requestFocus();
        first.findViewById(R.id.delete).performClick();
        // Lets the list's posted updates run before save reads the items.
        ShadowLooper.idleMainLooper();
        save(dialog);
        // Waits until both remaining items are stored; the same text is then checked for the
        // absence of "Single".
        String stored = stored(editor, "marital_status", "\"Married\"", "\"Widowed\"");
        assertTrue(stored, stored.contains("\"Married\"") && stored.contains("\"Widowed\""));
        assertFalse(stored, stored.contains("\"Single\""));
    }

    /** A text field takes its placeholder and a validator picked from the session's validators. */
    @Test
    public void textFieldIsStoredWithItsPlaceholderAndValidator() throws Exception {
        SingleFormEditorActivity editor = constructor();
        Dialog dialog = place(editor, ToolType.Text, 0);
        ((EditText) dialog.findViewById(83)).setText("Your ZIP");
        name(dialog).setText("zip_code");
        // the validation row (none yet) opens the validators; the first after "none" is picked
        row(dialog, editor.getString(R.string.none)).performClick();
        ShadowLooper.idleMainLooper();
        // The validators show as a DialogFragment tagged with PropertySelectionDialog's class
        // name.
        Dialog validators = ((androidx.fragment.app.DialogFragment) editor.getSupportFragmentManager()
                .findFragmentByTag(app.editor.toolpanel.PropertySelectionDialog.class.getName())).getDialog();
        RecyclerView list = validators.findViewById(R.id.list);
        // A RecyclerView creates no children until it is measured and laid out; 1080 wide and at
        // most 1920 high leaves room for its rows. Child 0 is "none", so child 1 is the first
        // validator, which is expected to be stored as validatorId "zip".
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.getChildAt(1).performClick();
        // The back button leaves the validators for the field dialog, whose save follows once the
        // looper has idled.
        validators.findViewById(R.id.back).performClick();
        ShadowLooper.idleMainLooper();
        save(dialog);
        assertNotNull(stored(editor, "zip_code", "\"placeholder\":\"Your ZIP\"", "\"validatorId\":\"zip\""));
    }

    /** On the W-9, whose checkboxes and radios draw with CheckmarkDrawable, each field draws in its own box: the page shows around the fields. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fieldsDrawInTheirOwnBoxes() throws Exception {
        // Opens the W-9 from home instead of the default form; tab 1 is the constructor tab, the
        // same one constructor() uses.
        SingleFormEditorActivity editor = EditorOpener.open(EditorOpener.fillFromHome("Form W-9 (2018)", 9018)).get();
        ((TabLayout) editor.findViewById(R.id.editorModeTabs)).getTabAt(1).view.performClick();
        ShadowLooper.idleMainLooper();
        ToolOverlayView overlay = PageTouches.overlay(editor);
        Bitmap drawn = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        // Pixel (5, 5) lies near the corner, away from every field, so alpha 0 there shows that no
        // field drew outside its box.
        overlay.draw(new Canvas(drawn));
        assertEquals(0, Color.alpha(drawn.getPixel(5, 5)));
    }

    /** The dialog row showing this text. */
    static View row(Dialog dialog, String text) {
        // Searches every TextView in the dialog and takes the matching text's direct parent as the
        // row; if nothing matches it throws an AssertionError naming the text.
        for (TextView view : EditorOpener.views(dialog.getWindow().getDecorView(), TextView.class)) {
            if (text.equals(view.getText().toString())) {
                return (View) view.getParent();
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** A formula field whose formula names a number field is stored with it. */
    @Test
    public void formulaFieldIsStoredWithItsFormula() throws Exception {
        SingleFormEditorActivity editor = constructor();
        numberField(editor, "income");
        // Spot 1 is beside the number field at spot 0, so this tap does not choose that field.
        Dialog dialog = place(editor, ToolType.Formula, 1);
        ((EditText) dialog.findViewById(89)).setText("{income}*2");
        name(dialog).setText("double_income");
        save(dialog);
        assertNotNull(stored(editor, "double_income", "\"formula\":\"{income}*2\""));
    }

    /** The field dialog refuses a name another kind of field has, a formula naming no number field, and a formula that doesn't parse. */
    @Test
    public void badNameOrFormulaIsRefused() throws Exception {
        SingleFormEditorActivity editor = constructor();
        numberField(editor, "income");
        Dialog dialog = place(editor, ToolType.Formula, 1);
        // "income" already belongs to the number field, so the formula field may not take it.
        name(dialog).setText("income");
        assertRefused(dialog, name(dialog), editor.getString(app.res.StringRes.INCORRECT_TOOL_NAME_ERROR));
        name(dialog).setText("total");
        EditText formula = dialog.findViewById(89);
        // wages2 names no field on the page.
        formula.setText("{wages2}+1");
        assertRefused(dialog, formula, editor.getString(app.res.StringRes.FORMULA_VARIABLE_ERROR));
        // A trailing operator leaves the formula unparsable.
        formula.setText("{income}+");
        assertRefused(dialog, formula, editor.getString(app.res.StringRes.FORMULA_SYNTAX_ERROR));
    }

    /**
     * Places a number field at spot 0 under this name and saves it, so later formulas can refer to
     * it.
     */
    static void numberField(SingleFormEditorActivity editor, String name) throws InterruptedException {
        Dialog dialog = place(editor, ToolType.Number, 0);
        name(dialog).setText(name);
        save(dialog);
    }

    static void assertRefused(Dialog dialog, EditText input, String message) {
        // The error text is looked for inside the input's own parent, its row; a refusal must also
        // disable save.
        TextView error = ((View) input.getParent()).findViewById(R.id.error_message);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(message, error.getText().toString());
        assertFalse(dialog.findViewById(R.id.save).isEnabled());
    }

    /** The list row's add button, then the new item typed and left. */
    static void addItem(Dialog dialog, String text) {
        dialog.findViewById(R.id.add_item).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView items = dialog.findViewById(R.id.items);
        // Measuring and laying out makes the new row exist as a child; the last child is the item
        // just added.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 1080, items.getMeasuredHeight());
        EditText item = items.getChildAt(items.getChildCount() - 1).findViewById(R.id.title);
        item.requestFocus();
        item.setText(text);
        // The input is left after typing, and idling then runs whatever that focus change posted,
        // before the next add or save.
        item.clearFocus();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Opens the default form and switches to tab 1, the constructor; idling lets the tab's row
     * show before a type is tapped.
     */
    static SingleFormEditorActivity constructor() throws InterruptedException {
        SingleFormEditorActivity editor = EditorOpener.open();
        TabLayout tabs = editor.findViewById(R.id.editorModeTabs);
        tabs.getTabAt(1).view.performClick();
        ShadowLooper.idleMainLooper();
        return editor;
    }

    /** The type picked in the constructor's row and a tap on an empty spot of the page: the field's dialog. */
    static Dialog place(SingleFormEditorActivity editor, ToolType type, int spot) throws InterruptedException {
        EditorOpener.tapTool(editor, type.getStringRes());
        ToolOverlayView overlay = editor.pagesComponentController.getCurrentOverlayView();
        // spots of a grid above the form's fields, in the overlay's units
        float x = 25 + (spot % 3) * 45;
        float y = 8 + (spot / 3) * 16;
        // If a field still holds the focus, the first tap only takes it away and the second tap
        // places; otherwise one tap places.
        if (overlay.getCurrentTool() != null) {
            // a tap off the fields first takes the focus from the field that has it
            tap(overlay, x, y);
        }
        tap(overlay, x, y);
        // dialog() stays null until the fragment exists and its dialog is showing, so this returns
        // only once the field dialog is up.
        EditorOpener.waitFor(() -> dialog(editor) != null);
        return dialog(editor);
    }

    static Dialog dialog(SingleFormEditorActivity editor) {
        FillableToolDialog fragment = (FillableToolDialog) editor.getSupportFragmentManager().findFragmentByTag(FillableToolDialog.class.getName());
        // Returns null unless the fragment exists, has a dialog, and that dialog is showing.
        return fragment == null || fragment.getDialog() == null || !fragment.getDialog().isShowing() ? null : fragment.getDialog();
    }

    /** The dialog's name input (its rows' inputs carry their property ids). */
    static EditText name(Dialog dialog) {
        return dialog.findViewById(82);
    }

    static void save(Dialog dialog) {
        View save = dialog.findViewById(R.id.save);
        // Asserting that save is enabled makes a refused name or formula fail here instead of
        // quietly skipping the save.
        assertTrue(save.isEnabled());
        save.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The operations of the project's Room cache that hold fields of this name, waiting for them to hold the parts. */
    static String stored(SingleFormEditorActivity editor, String name, String... parts) throws InterruptedException {
        // The project id is the first element of the EXTRA_UID array in the editor's intent.
        String projectId = editor.getIntent().getStringArrayExtra(Intent.EXTRA_UID)[0];
        String[] found = new String[1];
        EditorOpener.waitFor(() -> {
            // Reset on every poll, so each poll gathers the matching operations afresh and joins
            // them with newlines.
            found[0] = null;
            // loadElements is subscribed on the io scheduler and blocked on for its list; every
            // operation whose JSON holds "name":"<name>" is added to found.
            for (OperationEntity op : EditorToolsHolder.INSTANCE.getCache(editor).loadElements(editor.getCurrentUserId(), projectId)
                    .subscribeOn(Schedulers.io()).blockingGet()) {
                if (op.getToolOperation().contains("\"name\":\"" + name + "\"")) {
                    found[0] = (found[0] == null ? "" : found[0] + "\n") + op.getToolOperation();
                }
            }
            // Done only when at least one operation matched and the joined text contains every
            // part; with no parts, a match alone is enough.
            return found[0] != null && java.util.Arrays.stream(parts).allMatch(found[0]::contains);
        });
        return found[0];
    }

    static <T extends View> T first(View root, Class<T> type) {
        List<T> all = EditorOpener.views(root, type);
        // Returns null when no view of that type exists under root.
        return all.isEmpty() ? null : all.get(0);
    }

    /** A tap at a point of the overlay's units; the point the finger touches is scaled by the page's zoom. */
    static void tap(ToolOverlayView view, float px, float py) {
        // the page factor this overlay's measure gives the zoom (another page's overlay may have measured last)
        ScaleHolder.obtain().setHeightScale(view.getPage().getPage().getHeight(), view.getCorrectHeight());
        // With a scale of 2, the overlay point (25, 8) becomes a touch at (50, 16).
        float x = px * ScaleHolder.obtain().getScale();
        float y = py * ScaleHolder.obtain().getScale();
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart read as a tap; idling then runs whatever
        // the overlay posts in response.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
