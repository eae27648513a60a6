/*
 * Edits a tool item on the editor's page and checks both the view and the project's cache after
 * each change. openAndPlace opens the editor, takes the focus off the form's field, picks a tool
 * in the toolbar and places it with a tap, then returns the overlay's current tool. The tests then
 * drag, resize, press size buttons or delete, and look for the element's stored operation
 * containing the new value through PageTouches.stored.
 */
package com.dratavo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.editor.tools.ToolOverlayView;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.singleform.R;
import com.dratavo.singleform.editor.SingleFormEditorActivity;
import editor.toolbar2.ToolType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.EditorOpener;

/** A placed item moved, resized, grown and shrunk by the size buttons and deleted; each change kept in the project's cache. */
@RunWith(RobolectricTestRunner.class)
public class ItemEditTest {

    private SingleFormEditorActivity editor;
    private ToolOverlayView overlay;

    @Test
    public void aDraggedItemMovesAndIsKept() throws Exception {
        BaseTool mark = openAndPlace(ToolType.TOOL_X, 100, 40);

        // The drag starts at the spot where the mark was placed and ends at (180, 70).
        PageTouches.drag(overlay, 100, 40, 180, 70);

        // The item's centre should land on the drag's end, within one pixel.
        assertEquals(180, mark.getX() + mark.getWidth() / 2, 1);
        assertEquals(70, mark.getY() + mark.getHeight() / 2, 1);
        // The tap on an empty spot of the page takes the selection off the mark before its stored
        // operation is looked for.
        PageTouches.tapAt(overlay, AnnotationToolsTest.FREE_X, AnnotationToolsTest.FREE_Y);
        // The stored operation is matched by the exact x value followed by a comma, so a stale x
        // wouldn't match.
        assertNotNull(PageTouches.stored(editor, PageTouches.element(mark), "\"x\":" + mark.getX() + ","));
    }

    @Test
    public void anItemResizedByItsCornerIsKept() throws Exception {
        BaseTool note = openAndPlace(ToolType.TOOL_STICKY, 80, 320);
        float width = note.getWidth();
        float height = note.getHeight();
        float right = note.getX() + width;
        float bottom = note.getY() + height;

        // The drag starts 10 pixels beyond the bottom-right corner and moves 40 right and 30 down;
        // the checks allow for less growth than that, 20 and 10.
        PageTouches.drag(overlay, right + 10, bottom + 10, right + 50, bottom + 40);

        assertTrue(note.getWidth() > width + 20);
        assertTrue(note.getHeight() > height + 10);
        assertNotNull(PageTouches.stored(editor, PageTouches.element(note), "\"width\":" + note.getWidth() + ","));
    }

    @Test
    public void theSizeButtonsGrowAndShrinkTheItem() throws Exception {
        BaseTool box = openAndPlace(ToolType.TOOL_TEXTBOX, 100, 320);
        float width = box.getWidth();

        editor.findViewById(R.id.toolbar_increase_btn).performClick();
        assertTrue(box.getWidth() > width);
        assertNotNull(PageTouches.stored(editor, PageTouches.element(box), "\"width\":" + box.getWidth() + ","));
        // The grown width is the baseline for the shrink, since the width before growing could
        // match after a smaller step down.
        float grown = box.getWidth();
        editor.findViewById(R.id.toolbar_decrease_btn).performClick();
        assertTrue(box.getWidth() < grown);
    }

    @Test
    public void theDeleteButtonTakesTheItemOffThePage() throws Exception {
        BaseTool mark = openAndPlace(ToolType.TOOL_X, 100, 40);

        editor.findViewById(R.id.toolbar_delete_btn).performClick();

        assertFalse(overlay.getPage().getTools().contains(mark));
        assertEquals(-1, overlay.indexOfChild(mark.getView()));
        // A deleted item's operation stays stored, with visible set to false.
        assertNotNull(PageTouches.stored(editor, PageTouches.element(mark), "\"visible\":false"));
    }

    /** The editor opened, and the tool chosen in the toolbar placed by a tap at (x, y) after the tap that takes the focus from the form's field. */
    private BaseTool openAndPlace(ToolType type, float x, float y) throws InterruptedException {
        editor = EditorOpener.open();
        overlay = PageTouches.overlay(editor);
        // This first tap takes the focus away from the form's field, as the javadoc says, so the
        // tool that follows is placed rather than treated as input.
        PageTouches.tapAt(overlay, AnnotationToolsTest.FREE_X, AnnotationToolsTest.FREE_Y);
        EditorOpener.tapTool(editor, type.getTitleRes());
        PageTouches.tapAt(overlay, x, y);
        return overlay.getCurrentTool();
    }
}
