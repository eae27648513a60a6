/*
 * Puts a tool into the per-page tool lists, merging it into or replacing any tool already there
 * for the same element. DefaultToolPlacer first scans every page's list. A tool of exactly the
 * same class takes the new content and template and nothing is inserted. A tool of the same type
 * but a different class is removed and the new tool is inserted in its place. The new tool then
 * goes onto the list for its pageId, and its local id is passed to ElementId.advanceCounter.
 */
package app.controller;

import com.dratavo.editor.widget.widget.newtool.BaseTool;

import app.model.ElementId;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Strategy for inserting a tool into some container T; position is an index, or -1 to append.
 */
public interface ToolPlacer<T> {

    /**
     * Works on a map from page number to that page's ordered tools, editing the lists in place.
     */
    class DefaultToolPlacer implements ToolPlacer<Map<Integer,List<BaseTool>>> {

        public void place(BaseTool tool, Map<Integer,List<BaseTool>> map, int position) {
            BaseTool toRemove = null;
            List<BaseTool> removeFrom = null;
            for (Map.Entry<Integer, List<BaseTool>> entry: map.entrySet()) {
                for (BaseTool compare: entry.getValue()) {
                    // A match needs the same class or the same getType() value, plus equal element
                    // values; only an existing tool with non-null properties can match.
                    if ((tool.getClass().equals(compare.getClass()) || tool.getType().equals(compare.getType())) &&
                    compare.getProperties() != null && compare.getProperties().element.equals(tool.getProperties().element)) {
                        // Same concrete class: update the existing tool and drop the new object.
                        if (compare.getClass().getName().equals(tool.getClass().getName())) {
                            if (tool.getProperties() != null && tool.getProperties().getContent() != null) {
                                compare.getProperties().setContent(tool.getProperties().getContent());
                            }
                            if (tool.getProperties() != null && tool.getProperties().getTemplate() != null) {
                                compare.getProperties().setTemplate(tool.getProperties().getTemplate());
                            }
                            return;
                        } else {
                            // Same type but another class: the new tool keeps the old tool's
                            // template and replaces it. break leaves only the inner loop, so later
                            // pages are still scanned and a later match overwrites toRemove.
                            if (compare.getProperties() != null && compare.getProperties().getTemplate() != null) {
                                tool.getProperties().setTemplate(compare.getProperties().getTemplate());
                            }
                            toRemove = compare;
                            removeFrom = entry.getValue();
                            break;
                        }
                    }
                }
            }
            // The target list is created on demand, so a page with no tools yet gets a new list.
            List<BaseTool> forReturn = map.get(tool.getProperties().pageId);
            if (forReturn == null) {
                forReturn = new ArrayList<>();
                map.put(tool.getProperties().pageId, forReturn);
            }
            if (toRemove != null) {
                // Removal happens before insertion, so when the replaced tool sat earlier on the
                // same page, later indexes shift down by one first.
                removeFrom.remove(toRemove);
            }
            // The index must be at most the list size, or ArrayList.add throws. For example,
            // position 2 with 2 items, or -1, appends; position 0 puts the tool first.
            if (position > -1 && position != forReturn.size()) {
                forReturn.add(position, tool);
            } else {
                forReturn.add(tool);
            }
            // Passes the tool's local id to ElementId.advanceCounter, which runs only when the
            // tool has an id.
            if (tool.id != null) {
                ElementId.advanceCounter(tool.id.localId);
            }
        }
    }

    void place(BaseTool tool, T context, int position);
}
