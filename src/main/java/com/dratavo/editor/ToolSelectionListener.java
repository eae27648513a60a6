/*
 * Callback pair: one method receives the chosen tool, the other carries a close request.
 */
package com.dratavo.editor;

import com.dratavo.editor.widget.widget.newtool.BaseTool;

/**
 * Interface to notify listener on tool selection
 */
public interface ToolSelectionListener {
    /**
     * Called when a tool is selected.
     *
     * @param tool the selected tool
     */
    void onToolSelected(BaseTool tool);

    void close();
}
