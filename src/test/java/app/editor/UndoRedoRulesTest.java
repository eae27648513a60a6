/*
 * Works on the shared EditorToolsHolder session. One text field is loaded through FieldRulesTest's
 * helpers, every state the history manager announces is collected, and the test reads the latest
 * state after each step.
 */
package app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratavo.editor.EditorToolsHolder;
import com.dratavo.editor.widget.widget.newtool.TextTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.overlay.apply.ToolChangeObserver;
import app.overlay.apply.UndoRedoManager;
import app.overlay.apply.UndoRedoState;

/**
 * The history undo and redo rest on: the editor's change dispatcher records a placed and then
 * changed item; undo hands back the state to restore and opens redo; a new change closes redo.
 */
@RunWith(RobolectricTestRunner.class)
public class UndoRedoRulesTest {

    @Test
    public void undoRestoresThePreviousStateAndANewChangeClosesRedo() {
        // Empties the shared session first, and again at the end, so fields from other tests are
        // absent.
        EditorToolsHolder.INSTANCE.reset();
        ToolChangeObserver changes = EditorToolsHolder.INSTANCE.getToolChangeDispatcher();
        UndoRedoManager history = EditorToolsHolder.INSTANCE.getListeners();
        List<UndoRedoState> states = new ArrayList<>();
        history.addListener(states::add);
        TextTool tool = (TextTool) FieldRulesTest.load(FieldRulesTest.field("text", "none", "null", "{\"text\":\"before\"}")).get(0);

        // Selecting the field, editing it and deselecting it records the edit as one undoable
        // change.
        changes.onToolSelected(tool);
        tool.setText("after");
        changes.onToolDeselected(tool);
        UndoRedoState last = states.get(states.size() - 1);
        assertTrue(last.canUndoNow());
        assertFalse(last.canRedoNow());

        history.undo();
        UndoRedoState undo = states.get(states.size() - 1);
        assertTrue(undo.isChange());
        assertEquals("before", ((TextTool) undo.getCurrentTool()).getText());
        // The state that carries the tool to restore is announced first; only after endSuppression
        // does a state offer both undo and redo.
        history.endSuppression();
        last = states.get(states.size() - 1);
        assertTrue(last.canUndoNow());
        assertTrue(last.canRedoNow());

        // Reporting a change with a copy of the tool counts as a new edit, and that edit clears
        // redo.
        changes.onToolChangedTo(tool, tool.deepCopy());
        assertFalse(states.get(states.size() - 1).canRedoNow());
        EditorToolsHolder.INSTANCE.reset();
    }
}
