package feature;

import com.dratavo.editor.widget.widget.newtool.ActionEvent;
import com.dratavo.editor.widget.widget.newtool.ToolUtils;

/**
 * The editor's feature set, read from a "features" operation: the toolbar, extras bar, misc and
 * done-button items the server allows, plus whether the scenarios enforce required fields (set
 * by ScenarioFeatureHandler, possibly after construction).
 */
public class FeatureSet {
    /** Id of the done-button or misc item that offers inviting a user by email. */
    private static final String INVITE_BY_EMAIL_ID = "invite";

    public final ToolUtils.ToolbarItem[] toolbar;
    public final ToolUtils.ToolbarItem[] extrasbar;
    public final ToolUtils.ToolbarItem[] misc;
    public final ToolUtils.ToolbarItem[] doneButton;
    public boolean scenariosValid;

    public FeatureSet(ActionEvent action) {
        ToolUtils properties = action.properties;
        toolbar = orEmpty(properties.toolbar);
        extrasbar = orEmpty(properties.extrasbar);
        misc = orEmpty(properties.misc);
        doneButton = properties.doneButton == null ? new ToolUtils.ToolbarItem[0] : orEmpty(properties.doneButton.list);
    }

    /**
     * With no visible toolbar item, the user can only fill the document's fillable fields.
     */
    public boolean isOnlyFillableMode() {
        return !hasVisible(toolbar, null);
    }

    public boolean isInviteUserByEmailAvailable() {
        return hasVisible(doneButton, INVITE_BY_EMAIL_ID) || hasVisible(misc, INVITE_BY_EMAIL_ID);
    }

    /** A null id matches any item. */
    private static boolean hasVisible(ToolUtils.ToolbarItem[] items, String id) {
        for (ToolUtils.ToolbarItem item : items) {
            if (item != null && item.visible && (id == null || id.equals(item.id))) {
                return true;
            }
        }
        return false;
    }

    private static ToolUtils.ToolbarItem[] orEmpty(ToolUtils.ToolbarItem[] items) {
        return items == null ? new ToolUtils.ToolbarItem[0] : items;
    }
}
