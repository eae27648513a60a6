/*
 * Names one layout for each editing tool: adjust, crop, default, erase and rotation. Its fields
 * share their names with the view ids in ResourceIds, so only the class prefix tells the two
 * apart.
 */
package app.resources;

import com.dratavo.singleform.R;

/**
 * Static aliases for layout resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class ResourceLayouts {

  public static int tool_adjust = R.layout.tool_adjust;

  public static int tool_crop = R.layout.tool_crop;

  public static int tool_default = R.layout.tool_default;

  public static int tool_erase = R.layout.tool_erase;

  public static int tool_rotation = R.layout.tool_rotation;
}
