/*
 * Names the colorLayer view id and one view id for each editing tool: adjust, crop, default, erase
 * and rotation. The same five tool names also appear as layouts in ResourceLayouts.
 */
package app.resources;

import com.dratavo.singleform.R;

/**
 * Static aliases for view id resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class ResourceIds {

  public static int colorLayer = R.id.colorLayer;

  public static int tool_adjust = R.id.tool_adjust;

  public static int tool_crop = R.id.tool_crop;

  public static int tool_default = R.id.tool_default;

  public static int tool_erase = R.id.tool_erase;

  public static int tool_rotation = R.id.tool_rotation;
}
