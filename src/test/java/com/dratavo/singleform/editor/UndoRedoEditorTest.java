/*
 * Tests the editor's undo_group and redo_group buttons against texts placed through
 * ToolSettingsTest's helpers. A test places or styles a text, then taps undo or redo and lets the
 * step animation run with step(). It then checks the page through ToolSettingsTest.texts, the
 * buttons' enabled states and the cached operation. The enabled states show that one undo is
 * available after a single placement and one redo after undoing it.
 */
package com.dratavo.singleform.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import app.editor.tools.ToolOverlayView;
import com.dratavo.editor.widget.widget.newtool.TextTool;
import com.dratavo.editor2.R;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import testsupport.EditorOpener;

/**
 * The editor's undo and redo buttons take back a placed text (from the page and,
 * as a hidden item, from its operation in the Room cache) and bring it back; a changed setting is
 * taken back the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class UndoRedoEditorTest {

    @Test
    public void undoTakesBackAPlacedTextAndRedoBringsItBack() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        // The groups, not the inner icons, take the clicks and carry the enabled state.
        View undo = editor.findViewById(R.id.undo_group);
        View redo = editor.findViewById(R.id.redo_group);
        // the form field the editor opened on was only focused: nothing to undo yet
        assertFalse(undo.isEnabled());
        // Placing the text is the first change that can be undone, so undo becomes enabled.
        ToolOverlayView overlay = ToolSettingsTest.placeText(editor, 20, 5);
        TextTool text = ToolSettingsTest.texts(overlay).get(0);
        assertTrue(undo.isEnabled());

        undo.performClick();
        // The page must not be checked until the step's animation has finished.
        step();
        assertTrue(ToolSettingsTest.texts(overlay).isEmpty());
        assertTrue(redo.isEnabled() && !undo.isEnabled());
        // An undone text keeps its cached operation, marked "visible":false, rather than having it
        // deleted.
        EditorOpener.waitFor(() -> ToolSettingsTest.operation(editor, text).contains("\"visible\":false"));

        redo.performClick();
        step();
        assertEquals(1, ToolSettingsTest.texts(overlay).size());
        // Redo brings back the same element, not a new one with a different localId, so
        // operation() still finds it.
        assertEquals(text.getProperties().element, ToolSettingsTest.texts(overlay).get(0).getProperties().element);
        assertTrue(undo.isEnabled() && !redo.isEnabled());
        EditorOpener.waitFor(() -> ToolSettingsTest.operation(editor, text).contains("\"visible\":true"));
        assertTrue(ToolSettingsTest.operation(editor, text).contains("\"visible\":true"));
    }

    @Test
    public void undoTakesBackAChangedSetting() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        ToolOverlayView overlay = boldText(editor);
        assertTrue(ToolSettingsTest.texts(overlay).get(0).isBold());

        // One undo takes back only the bold change, and the text stays placed.
        editor.findViewById(R.id.undo_group).performClick();
        step();
        assertFalse(ToolSettingsTest.texts(overlay).get(0).isBold());
    }

    /** A redo tapped while the undo's selection frame still shows brings the setting back. */
    @Test
    public void redoRightAfterUndoBringsTheSettingBack() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        ToolOverlayView overlay = boldText(editor);
        editor.findViewById(R.id.undo_group).performClick();
        // Only 100 ms pass, less than step's 600, so the redo is tapped while the undo's animation
        // is still running.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        editor.findViewById(R.id.redo_group).performClick();
        step();
        assertTrue(ToolSettingsTest.texts(overlay).get(0).isBold());
    }

    /** A text placed and made bold in its settings; a tap off the text (below it, in page units) ends the change. */
    private static ToolOverlayView boldText(SingleFormEditorActivity editor) throws InterruptedException {
        ToolOverlayView overlay = ToolSettingsTest.placeText(editor, 20, 5);
        Dialog settings = ToolSettingsTest.openTextSettings(editor);
        settings.findViewById(R.id.btn_bold).performClick();
        settings.dismiss();
        // The tap at y = 80 falls off the text placed at y = 5, which ends the change so it
        // becomes one undo step.
        ToolSettingsTest.tap(overlay, 20, 80);
        return overlay;
    }

    /** An undo or redo step ends with its half-second animation. */
    private static void step() {
        // 600 ms leaves room past the half-second animation for work posted at its end.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }
}
