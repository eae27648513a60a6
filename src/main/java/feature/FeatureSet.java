/*
 * Copies the toolbar array from the action's properties, putting an empty array in place of null,
 * and answers whether any item in it is visible. scenariosValid starts false until it is set.
 */
package feature;

import com.dratavo.editor.widget.widget.newtool.ActionEvent;
import com.dratavo.editor.widget.widget.newtool.ToolUtils;

/**
 * The editor's feature set, read from a "features" operation: the toolbar items the server
 * allows, plus whether the scenarios enforce required fields (scenariosValid, set by
 * ScenarioFeatureHandler, possibly after construction).
 */
public class FeatureSet {
    public final ToolUtils.ToolbarItem[] toolbar;
    public boolean scenariosValid;

    public FeatureSet(ActionEvent action) {
        // Swapping null for an empty array lets hasVisible loop without a null check; a non-null
        // array is kept as the same object, not copied.
        toolbar = orEmpty(action.properties.toolbar);
    }

    /**
     * With no visible toolbar item, the user can only fill the document's fillable fields.
     */
    public boolean isOnlyFillableMode() {
        return !hasVisible(toolbar);
    }

    private static boolean hasVisible(ToolUtils.ToolbarItem[] items) {
        // Null entries are skipped. An empty array, or one holding only hidden or null items,
        // gives false, so isOnlyFillableMode returns true.
        for (ToolUtils.ToolbarItem item : items) {
            if (item != null && item.visible) {
                return true;
            }
        }
        return false;
    }

    private static ToolUtils.ToolbarItem[] orEmpty(ToolUtils.ToolbarItem[] items) {
        return items == null ? new ToolUtils.ToolbarItem[0] : items;
    }
}
