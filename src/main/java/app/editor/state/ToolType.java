/*
 * Pairs each editor tool with a layout resource and an id resource. fromTitleRes maps an id
 * resource back to its tool.
 */
package app.editor.state;

import app.resources.ResourceIds;
import app.resources.ResourceLayouts;

public enum ToolType {
    DEFAULT(ResourceLayouts.tool_default, ResourceIds.tool_default),
    ROTATION(ResourceLayouts.tool_rotation, ResourceIds.tool_rotation),
    CROP(ResourceLayouts.tool_crop, ResourceIds.tool_crop),
    ERASE(ResourceLayouts.tool_erase, ResourceIds.tool_erase),
    ADJUST(ResourceLayouts.tool_adjust, ResourceIds.tool_adjust);

    public int iconRes;
    public int titleRes;

    ToolType(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    /**
     * Scans the constants in declaration order and returns the first one whose titleRes matches.
     * Any id that doesn't match gives DEFAULT.
     */
    public static ToolType fromTitleRes(int titleRes) {
        for (int i = 0; i < ToolType.values().length; i++) {
            ToolType e = ToolType.values()[i];
            if (e.titleRes == titleRes) {
                return e;
            }
        }
        return DEFAULT;
    }
}
