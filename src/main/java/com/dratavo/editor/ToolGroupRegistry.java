/*
 * Sorts tools by their element localId, then puts each enabled tool into a list keyed by the
 * tool's name. Keys keep the order in which they were first seen, and getGroupAt looks groups up
 * by that position.
 */
package com.dratavo.editor;

import com.dratavo.editor.widget.widget.newtool.BaseTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Container class for group data.
 */
public class ToolGroupRegistry {
    private LinkedHashMap<String, List<BaseTool>> groups;

    /**
     * Returns group data
     *
     * @return group data
     */
    public LinkedHashMap<String, List<BaseTool>> getGroups() {
        return groups;
    }

    /**
     * Gets the group at given position of groups.
     *
     * @param position the position of group
     * @return the group at position
     */
    public List<BaseTool> getGroupAt(int position) {
        // Copies the keys to an array on every call, so each lookup is linear; groups is null
        // until groupTools runs, and a position out of range throws.
        return groups.get(groups.keySet().toArray()[position]);
    }

    /**
     * Groups tools by name.
     *
     * @param tools the tools
     */
    public void groupTools(List<BaseTool> tools) {
        // Sorts the caller's list in place; tools with equal localIds keep their relative order
        // because the sort is stable.
        Collections.sort(tools, (tool, tool2) ->
                Long.compare(tool.getProperties().element.localId, tool2.getProperties().element.localId));
        groups = new LinkedHashMap<>();
        for (BaseTool tool : tools) {
            if (tool.isToolDisabled()) {
                continue;
            }
            List<BaseTool> tools1 = groups.get(tool.getName());
            if (tools1 == null) {
                tools1 = new ArrayList<>();
            }
            tools1.add(tool);
            groups.put(tool.getName(), tools1);
        }
    }
}
