/*
 * Tests that the text and line settings dialogs and the colour picker change the placed item, its
 * stored operation and the kept defaults. placeText, openTextSettings, tap, texts and operation
 * are shared helpers, and UndoRedoEditorTest also calls them. A test first opens the editor
 * through EditorOpener and places a tool by tapping the ToolOverlayView. It then opens a dialog
 * from the bar's tool_color button and looks the dialog up by its fragment tag. It checks three
 * places: the live tool object, the SharedPreferences file named by DEFAULTS, and the JSON
 * operation that operation() reads back from the Room cache.
 */
package com.dratavo.singleform.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.editor.project.OperationEntity;
import app.editor.tools.ToolOverlayView;
import com.dratavo.editor.EditorToolsHolder;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool;
import com.dratavo.editor.widget.widget.newtool.LineTool;
import com.dratavo.editor.widget.widget.newtool.TextTool;
import com.dratavo.editor2.R;
import editor.toolbar2.ToolType;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import testsupport.EditorOpener;

/**
 * The settings button of a placed text's bar opens the text settings; what is
 * changed there goes into the item and its stored operation, and is kept as the defaults of the
 * next text (in memory and in the defaults the editor reads when it starts). The colour picker
 * answers the settings dialog that opened it, or else the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolSettingsTest {

    /**
     * Name of the SharedPreferences file that holds tool defaults; entries are JSON strings keyed
     * by tool, such as "tools.text.*" and "tools.checkmark.x".
     */
    private static final String DEFAULTS = "settingsDefaults";

    @Test
    public void textSettingsChangeThePlacedTextAndAreTheNextTextsDefaults() throws Exception {
        // a default kept from an earlier session
        RuntimeEnvironment.getApplication().getSharedPreferences(DEFAULTS, Context.MODE_PRIVATE).edit()
                .putString("tools.text.*", "{\"italic\":true}").commit();
        // The kept default is committed synchronously before the editor opens, so it is present
        // when the editor reads its defaults.
        SingleFormEditorActivity editor = EditorOpener.open();
        // The first text on the page must already show the kept italic style, before any setting
        // is changed.
        ToolOverlayView overlay = placeText(editor, 20, 5);
        TextTool text = texts(overlay).get(0);
        assertTrue(text.isItalic());

        Dialog settings = openTextSettings(editor);
        settings.findViewById(R.id.btn_bold).performClick();
        settings.findViewById(R.id.iv_text_size_up).performClick();
        settings.dismiss();
        // Advances the main looper's clock by 200 ms, so work posted with a delay after the
        // dismiss runs before the checks.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        assertTrue(text.isBold());
        assertEquals(18f, text.getFontSize(), 0f);
        // The defaults entry must merge the new bold and size with the italic that was already
        // kept, not replace it.
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences(DEFAULTS, Context.MODE_PRIVATE).getString("tools.text.*", "");
        assertTrue(stored, stored.contains("\"bold\":true") && stored.contains("\"italic\":true") && stored.contains("\"fontSize\":18.0"));
        // The cache write happens off the main thread, so the operation is polled until it shows
        // the bold.
        EditorOpener.waitFor(() -> operation(editor, text).contains("\"bold\":true"));
        assertTrue(operation(editor, text).contains("\"fontSize\":18.0"));

        // a tap off the text ends it; the next tap places a text with the same style
        tap(overlay, 20, 60);
        // The text tool stays selected after the first tap ends the text, so this second tap at
        // the same point places a new text.
        tap(overlay, 20, 60);
        // texts() returns texts in page order, so index 1 is the text just placed.
        EditorOpener.waitFor(() -> texts(overlay).size() == 2);
        TextTool next = texts(overlay).get(1);
        assertTrue(next.isBold() && next.isItalic());
        assertEquals(18f, next.getFontSize(), 0f);
    }

    @Test
    public void aColourPickedFromTheTextSettingsColoursTheText() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        // placeText returns the overlay, and its only placed text is the one whose colour is
        // checked.
        TextTool text = texts(placeText(editor, 20, 5)).get(0);
        openTextSettings(editor).findViewById(R.id.tv_color).performClick();
        // Runs the click handlers so the picker fragment is created and shown.
        ShadowLooper.idleMainLooper();

        // the picker opens over the settings; its presets show when the wheel is switched off
        DialogFragment settings = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("TextSettingsDialog");
        // The picker is the first child fragment of the settings dialog, not a fragment of the
        // activity; that is how the answer reaches the settings rather than the editor.
        Dialog picker = ((DialogFragment) settings.getChildFragmentManager().getFragments().get(0)).getDialog();
        ((CompoundButton) picker.findViewById(R.id.checkBox)).setChecked(false);
        // Picks the color4 preset, whose colour string the assertions below expect.
        picker.findViewById(R.id.color4).performClick();
        ShadowLooper.idleMainLooper();

        // the picker answers the settings that opened it: the text takes the colour
        assertEquals("36A269", text.getFontColor());
        // The colour reaches the cache asynchronously, so the test waits for it before the final
        // check.
        EditorOpener.waitFor(() -> operation(editor, text).contains("\"fontColor\":\"36A269\""));
        assertTrue(operation(editor, text).contains("\"fontColor\":\"36A269\""));
    }

    @Test
    public void theTextSettingsOfAFormsFieldShowItsFont() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        // With no text placed, the editor's own textSettingsItem opens the settings for the form
        // field the editor focused.
        editor.findViewById(R.id.textSettingsItem).performClick();
        ShadowLooper.idleMainLooper();
        Dialog settings = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("TextSettingsDialog")).getDialog();
        // The font name shown comes from that form field.
        assertEquals("Arial", ((TextView) settings.findViewById(R.id.tv_font_name)).getText().toString());
    }

    @Test
    public void aColourPickedForAMarkColoursTheMark() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        // Places an X mark; the helper's picker is hosted by the activity's fragment manager.
        CheckmarkTool mark = markWithItsColourPicker(editor);
        // Unlike the text settings case, this picker is found by tag on the activity's fragment
        // manager, because the editor opened it directly.
        DialogFragment picker = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("ColorPickerDialogFragment");
        ((CompoundButton) picker.getDialog().findViewById(R.id.checkBox)).setChecked(false);
        picker.getDialog().findViewById(R.id.color4).performClick();
        // The dismiss is done here, before the looper runs, so that the choice and the dismiss are
        // handled in one pass.
        picker.dismiss();
        ShadowLooper.idleMainLooper();
        // the picker answers the editor (dialog 11): the mark and the next mark's default take the colour
        assertEquals("36A269", mark.getColor());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(DEFAULTS, Context.MODE_PRIVATE)
                .getString("tools.checkmark.x", "").contains("\"color\":\"36A269\""));
    }

    @Test
    public void theColourPickersSwitchTurnsOffAndBackOnByTapsOnItsHalves() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        markWithItsColourPicker(editor);
        Dialog picker = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("ColorPickerDialogFragment")).getDialog();
        CompoundButton wheel = picker.findViewById(R.id.checkBox);

        // the left half shows the presets, the right half the wheel again
        tap(wheel, wheel.getWidth() / 4f, wheel.getHeight() / 2f);
        // The tap was at a quarter of the width, in the left half, so the switch goes off.
        assertFalse(wheel.isChecked());
        // presetsContainer is only shown while the wheel switch is off.
        assertTrue(picker.findViewById(R.id.presetsContainer).isShown());
        // Three quarters of the width falls in the right half, which turns the switch back on.
        tap(wheel, wheel.getWidth() * 3 / 4f, wheel.getHeight() / 2f);
        assertTrue(wheel.isChecked());
        assertFalse(picker.findViewById(R.id.presetsContainer).isShown());
    }

    /** An X mark placed on the page and its bar's colour button tapped: the mark, with its colour picker open. */
    private static CheckmarkTool markWithItsColourPicker(SingleFormEditorActivity editor) {
        // The first ToolOverlayView in the window's view tree is the page overlay all taps go to.
        ToolOverlayView overlay = EditorOpener.views(editor.getWindow().getDecorView(), ToolOverlayView.class).get(0);
        // The first tap takes focus away from the form field, so the toolbar can place a tool, as
        // in placeText.
        tap(overlay, 20, 5);
        EditorOpener.tapTool(editor, ToolType.TOOL_X.getTitleRes());
        tap(overlay, 20, 5);
        // The mark just placed is the overlay's current tool, which is why the cast to
        // CheckmarkTool holds.
        CheckmarkTool mark = (CheckmarkTool) overlay.getCurrentTool();
        // For a mark, tool_color opens the colour picker directly rather than a settings dialog.
        editor.findViewById(R.id.tool_color).performClick();
        ShadowLooper.idleMainLooper();
        return mark;
    }

    @Test
    public void lineSettingsChangeTheDrawnLinesColourAndThickness() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        ToolOverlayView overlay = EditorOpener.views(editor.getWindow().getDecorView(), ToolOverlayView.class).get(0);
        // A tap below the form field ends its focus before the line tool is chosen.
        tap(overlay, 20, 60);
        EditorOpener.tapTool(editor, ToolType.TOOL_LINE.getTitleRes());
        // EditorGallery.stroke is given three points along y = 60, and the line it draws becomes
        // the overlay's current tool.
        EditorGallery.stroke(overlay, 20, 60, 40, 60, 60, 60);
        LineTool line = (LineTool) overlay.getCurrentTool();
        // The starting width is kept so the new thickness can be set and checked relative to it.
        float width = line.getLineWidth();
        editor.findViewById(R.id.tool_color).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment settings = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("LineSettingsDialog");
        ((SeekBar) settings.getDialog().findViewById(R.id.thicknessSpinner)).setProgress((int) width + 2);
        // tvColor opens the picker as a child of the line settings dialog, the same way the text
        // settings do.
        settings.getDialog().findViewById(R.id.tvColor).performClick();
        ShadowLooper.idleMainLooper();
        // The picker is the first child fragment of the line settings.
        Dialog picker = ((DialogFragment) settings.getChildFragmentManager().getFragments().get(0)).getDialog();
        ((CompoundButton) picker.findViewById(R.id.checkBox)).setChecked(false);
        picker.findViewById(R.id.color4).performClick();
        ShadowLooper.idleMainLooper();

        // the picker answers the line settings, which colour the line; the thickness steps widen it
        assertEquals(0xFF36A269, line.getColorFilled());
        // The expected width is the truncated start plus 2; a start of 3.5 gives progress 5 and an
        // expected width of 5.0.
        assertEquals((int) width + 2, line.getLineWidth(), 0f);
        EditorOpener.waitFor(() -> operation(editor, line).contains("36A269"));
        // Adding 2f makes the expected value a float, so the string holds a decimal, for example
        // "\"lineWidth\":5.0", which matches how the stored JSON writes the width.
        assertTrue(operation(editor, line).contains("\"lineWidth\":" + ((int) width + 2f)));
    }

    /** Taps the page (which takes the form field's focus), chooses the text item of the toolbar and taps the page again. */
    static ToolOverlayView placeText(SingleFormEditorActivity editor, float x, float y) throws InterruptedException {
        // Same overlay lookup as markWithItsColourPicker; the first match is the page overlay.
        ToolOverlayView overlay = EditorOpener.views(editor.getWindow().getDecorView(), ToolOverlayView.class).get(0);
        // This first tap moves focus off the form field the editor opened on, so the toolbar's
        // text item can be chosen.
        tap(overlay, x, y);
        EditorOpener.tapTool(editor, ToolType.TOOL_TEXT.getTitleRes());
        tap(overlay, x, y);
        // Blocks until exactly one placed text exists, so callers can take index 0. A second text
        // already on the page would never satisfy this.
        EditorOpener.waitFor(() -> texts(overlay).size() == 1);
        return overlay;
    }

    /** The settings button of the focused text's bar. */
    static Dialog openTextSettings(SingleFormEditorActivity editor) {
        editor.findViewById(R.id.tool_color).performClick();
        ShadowLooper.idleMainLooper();
        return ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("TextSettingsDialog")).getDialog();
    }

    static void tap(View view, float x, float y) {
        // Both events share the same down time t, and the up event comes 50 ms later, so the view
        // sees one short press.
        long t = SystemClock.uptimeMillis();
        // Coordinates are in the view's own frame, as dispatchTouchEvent receives them.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the main looper so click handlers and anything they post take effect before the
        // caller checks state.
        ShadowLooper.idleMainLooper();
    }

    /** The texts placed on the page, in the order they were placed. */
    static List<TextTool> texts(ToolOverlayView overlay) {
        // Tools are read from the overlay's page in list order, which is the order they were
        // placed.
        List<TextTool> found = new ArrayList<>();
        for (BaseTool tool : overlay.getPage().getTools()) {
            // The exact-class check leaves out subclasses of TextTool. Fillable tools such as form
            // fields are skipped, and so are texts whose view is not a direct child of the
            // overlay, such as undone texts.
            if (tool.getClass() == TextTool.class && !tool.isFillable() && tool.getView() != null && tool.getView().getParent() == overlay) {
                found.add((TextTool) tool);
            }
        }
        return found;
    }

    /** The operation of the tool in the editor's Room cache ("" when there is none). */
    static String operation(SingleFormEditorActivity editor, BaseTool tool) {
        // The project id is the first entry of the editor intent's EXTRA_UID string array.
        String projectId = editor.getIntent().getStringArrayExtra(Intent.EXTRA_UID)[0];
        // The cache query runs on the io scheduler, and blockingGet holds the test thread until
        // the list is loaded.
        for (OperationEntity stored : EditorToolsHolder.INSTANCE.getCache(editor).loadElements(editor.getCurrentUserId(), projectId)
                .subscribeOn(Schedulers.io()).blockingGet()) {
            // A stored operation belongs to the tool when its createdAt equals the localId of the
            // tool's element.
            if (stored.getCreatedAt() == tool.getProperties().element.localId) {
                return stored.getToolOperation();
            }
        }
        // No match yields "", so callers' contains() checks stay false instead of failing on null.
        return "";
    }
}
