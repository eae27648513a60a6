/*
 * Checks the constructor's duplicate action using ConstructorTest's helpers. A field is placed and
 * saved, then tapped at its centre to open its popup menu, and the menu's duplicate item is
 * clicked. The added tools are found by comparing the page's tool list before and after, then
 * checked for subtype, name, position and stored operation. For a radio the copy covers its whole
 * group, and the group id is read from the radio template.
 */
package com.dratavo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.graphics.RectF;
import android.widget.PopupWindow;

import app.editor.tools.ToolOverlayView;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.RadioToolTemplate;
import com.dratavo.singleform.editor.SingleFormEditorActivity;
import editor.tool.ToolType;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import res.ViewIds;

/**
 * A placed field tapped in the constructor shows its menu, whose duplicate
 * item places a copy of the same type beside it and stores it with the project's operations.
 */
@RunWith(RobolectricTestRunner.class)
public class CopyFieldTest {

    @Test
    public void duplicatePlacesACopyBesideTheField() throws Exception {
        SingleFormEditorActivity editor = ConstructorTest.constructor();
        // Placed at spot 0 and named first_name; placed returns the page's last tool, the one just
        // saved.
        BaseTool field = placed(editor, ToolType.Text, "first_name");
        List<BaseTool> copies = duplicate(editor, field, 1);

        BaseTool copy = copies.get(0);
        assertEquals(field.getSubtype(), copy.getSubtype());
        // The copy must get a different name, which is then used to find its stored operation.
        assertNotEquals("first_name", copy.getName());
        // RectF.intersect returns false when the two boxes don't overlap, which shows the copy
        // sits beside the field.
        assertFalse(bounds(field).intersect(bounds(copy)));
        assertNotNull(ConstructorTest.stored(editor, copy.getName()));
    }

    /** A radio's whole group is copied, the copies sharing a new group id. */
    @Test
    public void duplicateOfARadioCopiesItsGroup() throws Exception {
        SingleFormEditorActivity editor = ConstructorTest.constructor();
        BaseTool radio = placed(editor, ToolType.Radio, "status");
        // duplicate asserts that exactly two tools are added for this single radio.
        List<BaseTool> copies = duplicate(editor, radio, 2);

        assertEquals(groupId(copies.get(0)), groupId(copies.get(1)));
        assertNotEquals(groupId(radio), groupId(copies.get(0)));
        // The stored copy must carry the new group id under radioGroupId.
        assertNotNull(ConstructorTest.stored(editor, copies.get(0).getName(), "\"radioGroupId\":\"" + groupId(copies.get(0)) + "\""));
    }

    /** A field of this type placed and named in its dialog: the page's last tool. */
    static BaseTool placed(SingleFormEditorActivity editor, ToolType type, String name) throws InterruptedException {
        Dialog dialog = ConstructorTest.place(editor, type, 0);
        ConstructorTest.name(dialog).setText(name);
        ConstructorTest.save(dialog);
        List<BaseTool> tools = editor.pagesComponentController.getCurrentOverlayView().getPage().getTools();
        // The saved field is expected to be the last element of the page's tool list.
        return tools.get(tools.size() - 1);
    }

    /** A tap on the field opens its menu; its duplicate item adds count tools to the page, returned. */
    static List<BaseTool> duplicate(SingleFormEditorActivity editor, BaseTool field, int count) {
        ToolOverlayView overlay = editor.pagesComponentController.getCurrentOverlayView();
        // A snapshot copy is needed because the page's live list grows when the copies are added.
        List<BaseTool> before = new ArrayList<>(overlay.getPage().getTools());
        // Tapping the field's centre, in overlay units, chooses the placed field and opens its
        // menu rather than placing a new one.
        ConstructorTest.tap(overlay, field.getX() + field.getWidth() / 2, field.getY() + field.getHeight() / 2);
        // The application shadow gives the popup that was shown last, which is taken to be the
        // field's menu.
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(ViewIds.duplicateTool).performClick();
        ShadowLooper.idleMainLooper();
        List<BaseTool> added = new ArrayList<>(overlay.getPage().getTools());
        // removeAll leaves only the tools missing from the snapshot, which are the copies.
        added.removeAll(before);
        assertEquals(count, added.size());
        return added;
    }

    static RectF bounds(BaseTool tool) {
        return new RectF(tool.getX(), tool.getY(), tool.getX() + tool.getWidth(), tool.getY() + tool.getHeight());
    }

    static String groupId(BaseTool radio) {
        // The group id is read from the properties' template cast to RadioToolTemplate, so a tool
        // that is not a radio would fail the cast.
        return ((RadioToolTemplate) radio.getProperties().template).radioGroupId;
    }
}
