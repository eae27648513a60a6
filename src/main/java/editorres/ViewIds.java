/*
 * Gathers view ids under one class, so other code reads them without importing R. Each is an int
 * for findViewById that matches only views inflated from a layout declaring it.
 */
package editorres;

import com.dratavo.singleform.R;

/**
 * Static aliases for view id resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class ViewIds {

  public static int bottomSheetHandle = R.id.bottomSheetHandle;

  /**
   * The three btn_align_ ids and the three btn_vertical_ ids are all separate, so each alignment
   * button is looked up on its own.
   */
  public static int btn_align_center = R.id.btn_align_center;

  public static int btn_align_left = R.id.btn_align_left;

  public static int btn_align_right = R.id.btn_align_right;

  public static int btn_bold = R.id.btn_bold;

  public static int btn_italic = R.id.btn_italic;

  public static int btn_underline = R.id.btn_underline;

  public static int btn_vertical_center = R.id.btn_vertical_center;

  public static int btn_vertical_down = R.id.btn_vertical_down;

  public static int btn_vertical_up = R.id.btn_vertical_up;

  public static int contentContainer = R.id.contentContainer;

  public static int iv_background_color = R.id.iv_background_color;

  public static int iv_border_color = R.id.iv_border_color;

  public static int iv_text_color = R.id.iv_text_color;

  public static int iv_text_size_down = R.id.iv_text_size_down;

  public static int iv_text_size_up = R.id.iv_text_size_up;

  public static int rvContent = R.id.rvContent;

  public static int top_grey_view = R.id.top_grey_view;

  public static int tv_background_color = R.id.tv_background_color;

  public static int tv_border_color = R.id.tv_border_color;

  public static int tv_color = R.id.tv_color;

  public static int tv_font = R.id.tv_font;

  public static int tv_font_name = R.id.tv_font_name;

  public static int tv_font_size = R.id.tv_font_size;

  /**
   * tv_header and tvHeader are two different ids despite their similar names; a lookup by one
   * never finds a view declared with the other.
   */
  public static int tv_header = R.id.tv_header;

  public static int tv_text_size = R.id.tv_text_size;

  public static int tvHeader = R.id.tvHeader;

  public static int vertical_gravity_separator = R.id.vertical_gravity_separator;

  /**
   * view2, view3 and view4 are distinct ids, used here as the names stand.
   */
  public static int view2 = R.id.view2;

  public static int view3 = R.id.view3;

  public static int view4 = R.id.view4;

  public static int web_view = R.id.web_view;
}
