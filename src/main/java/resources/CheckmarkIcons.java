/*
 * Holds three checkmark drawable ids, check, square and x, as plain ints for anything that takes a
 * drawable resource id, such as ImageView.setImageResource.
 */
package resources;

import com.dratavo.singleform.R;

/**
 * Static aliases for drawable resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class CheckmarkIcons {

  public static int ic_tool_checkmark_check = R.drawable.ic_tool_checkmark_check;

  public static int ic_tool_checkmark_square = R.drawable.ic_tool_checkmark_square;

  public static int ic_tool_checkmark_x = R.drawable.ic_tool_checkmark_x;
}
