/*
 * Drives the editor's annotation tools through real touches on the page overlay: a toolbar tool is
 * chosen, a tap or drag places an item, and the item's type, position and stored operation are
 * checked. Every test opens the editor through EditorOpener and first taps a free spot so no item
 * holds the focus. After each item it taps that spot again, and PageTouches.stored then looks for
 * the item's JSON parts in the project's cache. Coordinates passed to PageTouches are in the
 * overlay's units.
 */
package com.dratavo.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import app.editor.tools.ToolOverlayView;
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool;
import com.dratavo.editor.widget.overlaylayout.PreviewPageView;
import com.dratavo.singleform.editor.SingleFormEditorActivity;
import editor.toolbar2.ToolType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import testsupport.EditorOpener;

/** Annotations chosen in the toolbar and placed on the page, each kept in the project's cache. */
@RunWith(RobolectricTestRunner.class)
public class AnnotationToolsTest {

    /** A spot off the form's fields and the placed items: a tap there takes the focus from the item. */
    static final float FREE_X = 500;
    static final float FREE_Y = 400;

    /** The form's first field (stubs/server/data/fields.json: x 150, y 100 on the 612-unit wide page) shows there, scaled to the page image. */
    @Test
    public void aFieldShowsAtItsPagePlace() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        View page = EditorOpener.views(editor.getWindow().getDecorView(), PreviewPageView.class).get(0);
        View field = PageTouches.overlay(editor).getPage().getTools().get(0).getView();
        int[] pageAt = new int[2];
        int[] fieldAt = new int[2];
        page.getLocationOnScreen(pageAt);
        field.getLocationOnScreen(fieldAt);
        // Pixels per page unit: a page image 1224 px wide gives 2, so a field at x 150 should sit
        // 300 px right of the page's left edge.
        float perUnit = page.getWidth() / 612f;
        // screen places are whole pixels, and the page and its overlay are each centred to a whole pixel
        assertArrayEquals(new float[] {150 * perUnit, 100 * perUnit}, new float[] {fieldAt[0] - pageAt[0], fieldAt[1] - pageAt[1]}, 2);
    }

    @Test
    public void marksArePlacedWhereTappedAndKept() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        ToolOverlayView overlay = PageTouches.overlay(editor);
        // This first tap clears any focused item, so the first mark's tap places a mark rather
        // than choosing something.
        PageTouches.tapAt(overlay, FREE_X, FREE_Y);
        ToolType[] marks = {ToolType.TOOL_X, ToolType.TOOL_V, ToolType.TOOL_O};
        for (int i = 0; i < marks.length; i++) {
            EditorOpener.tapTool(editor, marks[i].getTitleRes());
            // Marks go along the top row 40 units apart, at x 20, 60 and 100, so each tap lands
            // clear of the marks already placed.
            PageTouches.tapAt(overlay, 20 + 40 * i, 20);

            CheckmarkTool mark = (CheckmarkTool) overlay.getCurrentTool();
            assertEquals(marks[i].getSubtype(), mark.getSubtype());
            // A mark is centred on its tap: its left edge plus half its width must be within 1
            // unit of the tapped x.
            assertEquals(20 + 40 * i, mark.getX() + mark.getWidth() / 2, 1);
            // Leaving the mark comes before the lookup; stored must then find the element's
            // operation with the checkmark type and this subtype.
            PageTouches.tapAt(overlay, FREE_X, FREE_Y);
            assertNotNull(marks[i].name(), PageTouches.stored(editor, PageTouches.element(mark), "\"type\":\"checkmark\"", "\"subType\":\"" + marks[i].getSubtype() + "\""));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textItemsArePlacedByATapAndKeepTheTypedText() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        ToolOverlayView overlay = PageTouches.overlay(editor);
        PageTouches.tapAt(overlay, FREE_X, FREE_Y);
        ToolType[] items = {ToolType.TOOL_TEXT, ToolType.TOOL_DATE, ToolType.TOOL_TEXTBOX, ToolType.TOOL_STICKY};
        // These x values lie further apart than the marks' 40 units, so a tap does not land on an
        // earlier, wider text item and choose it instead of placing a new one.
        float[] xs = {30, 120, 250, 420};
        for (int i = 0; i < items.length; i++) {
            EditorOpener.tapTool(editor, items[i].getTitleRes());
            PageTouches.tapAt(overlay, xs[i], 20);

            AbstractTextTool item = (AbstractTextTool) overlay.getCurrentTool();
            assertEquals(items[i].getType(), item.getType());
            // the item draws as the page shows it
            View view = item.getView();
            // Drawing into an ARGB_8888 bitmap under native graphics runs the item's own draw
            // code, so a failure there throws before any text is typed.
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
            ((EditText) item.getView()).setText("Note " + i);
            PageTouches.tapAt(overlay, FREE_X, FREE_Y);
            assertNotNull(items[i].name(), PageTouches.stored(editor, PageTouches.element(item), "\"type\":\"" + items[i].getType() + "\"", "\"text\":\"Note " + i + "\""));
        }
    }

    @Test
    public void drawnItemsFollowTheStrokeAndAreKept() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        ToolOverlayView overlay = PageTouches.overlay(editor);
        PageTouches.tapAt(overlay, FREE_X, FREE_Y);
        ToolType[] items = {ToolType.TOOL_PEN, ToolType.TOOL_LINE, ToolType.TOOL_ARROW, ToolType.TOOL_ERASE, ToolType.TOOL_HIGHLIGHT, ToolType.TOOL_BLACKOUT};
        for (int i = 0; i < items.length; i++) {
            EditorOpener.tapTool(editor, items[i].getTitleRes());
            // Each stroke runs 40 units to the right at y 265, and the strokes start 80 units
            // apart: for i = 1 it goes from 100 to 140.
            PageTouches.drag(overlay, 20 + 80 * i, 265, 60 + 80 * i, 265);

            BaseTool drawn = overlay.getCurrentTool();
            assertEquals(items[i].getType(), drawn.getType());
            // The stroke's midpoint, 120 for i = 1; the drawn item's box must contain it
            // horizontally and must include y 265 vertically.
            float middle = 40 + 80 * i;
            assertTrue(items[i].name(), drawn.getX() < middle && middle < drawn.getX() + drawn.getWidth() && drawn.getY() <= 265 && 265 <= drawn.getY() + drawn.getHeight());
            PageTouches.tapAt(overlay, FREE_X, FREE_Y);
            // A drawn item's stored operation must carry its type and a controlPoints array.
            assertNotNull(items[i].name(), PageTouches.stored(editor, PageTouches.element(drawn), "\"type\":\"" + items[i].getType() + "\"", "\"controlPoints\":["));
        }
    }

    /** A drawing tool places nothing on a tap, and a tap on a placed item chooses it instead of placing another. */
    @Test
    public void aTapPlacesNothingWithADrawingToolOrOnAPlacedItem() throws Exception {
        SingleFormEditorActivity editor = EditorOpener.open();
        ToolOverlayView overlay = PageTouches.overlay(editor);
        PageTouches.tapAt(overlay, FREE_X, FREE_Y);
        int before = overlay.getPage().getTools().size();
        // a chosen drawing tool's bar stands in the row's place until something is drawn: the mark is chosen first
        EditorOpener.tapTool(editor, ToolType.TOOL_X.getTitleRes());
        PageTouches.tapAt(overlay, 20, 20);
        BaseTool mark = overlay.getCurrentTool();
        PageTouches.tapAt(overlay, FREE_X, FREE_Y);
        // A second tap on the mark's spot must choose the same mark again, and the tool count
        // stays at before + 1.
        PageTouches.tapAt(overlay, 20, 20);
        assertEquals(mark, overlay.getCurrentTool());
        assertEquals(before + 1, overlay.getPage().getTools().size());

        PageTouches.tapAt(overlay, FREE_X, FREE_Y);
        EditorOpener.tapTool(editor, ToolType.TOOL_PEN.getTitleRes());
        // With the pen chosen, a lone tap draws nothing: no item becomes current and the count is
        // unchanged.
        PageTouches.tapAt(overlay, 20, 60);
        assertNull(overlay.getCurrentTool());
        assertEquals(before + 1, overlay.getPage().getTools().size());
    }
}
