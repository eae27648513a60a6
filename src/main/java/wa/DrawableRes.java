/*
 * Gathers drawable ids in static fields: one item background and icons whose names end in a field
 * kind (checkmark, date, dropdown, formula, image, initials, number, radio, signature) or a state
 * (default, done, filled, pending).
 */
package wa;

import com.dratavo.singleform.R;

/**
 * Static aliases for drawable resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class DrawableRes {

  /**
   * The only entry that is not an icon; every field keeps its R name unchanged.
   */
  public static int bg_todo_item = R.drawable.bg_todo_item;

  public static int ic_todo_checkmark = R.drawable.ic_todo_checkmark;

  public static int ic_todo_date = R.drawable.ic_todo_date;

  public static int ic_todo_default = R.drawable.ic_todo_default;

  public static int ic_todo_done = R.drawable.ic_todo_done;

  public static int ic_todo_dropdown = R.drawable.ic_todo_dropdown;

  public static int ic_todo_filled = R.drawable.ic_todo_filled;

  public static int ic_todo_formula = R.drawable.ic_todo_formula;

  public static int ic_todo_image = R.drawable.ic_todo_image;

  public static int ic_todo_initials = R.drawable.ic_todo_initials;

  public static int ic_todo_number = R.drawable.ic_todo_number;

  public static int ic_todo_pending = R.drawable.ic_todo_pending;

  public static int ic_todo_radio = R.drawable.ic_todo_radio;

  public static int ic_todo_signature = R.drawable.ic_todo_signature;
}
