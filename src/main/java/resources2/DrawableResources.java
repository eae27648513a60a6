/*
 * Exposes generated Android drawable resource IDs through static fields, each copied from
 * R.drawable when the class is initialized. The fields are not final and can be reassigned, which
 * changes what later readers get without affecting R.
 */
package resources2;

public final class DrawableResources {

  public static int drawableId1 = R.drawable.background;

  public static int drawableId2 = R.drawable.border_bg_shape;

  public static int drawableId3 = R.drawable.border_char_shape;

  public static int drawableId4 = R.drawable.border_shape;

  public static int drawableId5 = R.drawable.border_white_bg_shape;

  public static int drawableId6 = R.drawable.border_white_shape;

  public static int drawableId7 = R.drawable.create_sign_book;

  public static int drawableId8 = R.drawable.drop_file_page;

  public static int drawableId9 = R.drawable.drop_file_pen;

  public static int drawableId10 = R.drawable.drop_file_pen_dash;

  public static int drawableId11 = R.drawable.drop_file_sign;

  public static int drawableId12 = R.drawable.layout_elevation;

  public static int drawableId13 = R.drawable.property_trash_bucket_selected;

  /**
   * From here on the fields are named after their drawable instead of numbered; each still holds
   * only an int ID.
   */
  public static int check_mark = R.drawable.check_mark;
  public static int checkbox_tool = R.drawable.checkbox_tool;
  public static int dot = R.drawable.dot;
  public static int imageLoadError = R.drawable.image_load_error;
  public static int lineToolBackground = R.drawable.line_tool_background;
  public static int stickyTopIcon = R.drawable.sticky_top_icon;
  public static int wrong_tool = R.drawable.wrong_tool;
}
