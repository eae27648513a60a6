package wa;

import com.dratavo.singleform.R;

/**
 * Static aliases for string resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class StringRes {

  public static int editor_dialog_initials_tool_name = R.string.editor_dialog_initials_tool_name;

  public static int editor_dialog_signature_tool_name = R.string.editor_dialog_signature_tool_name;

  public static int editor_dialog_text_tool_name = R.string.editor_dialog_text_tool_name;

  public static int not_assigned = R.string.not_assigned;

  public static int todo_add = R.string.todo_add;

  public static int todo_checkmark = R.string.todo_checkmark;

  public static int todo_choose = R.string.todo_choose;

  public static int todo_date = R.string.todo_date;

  public static int todo_dropdown = R.string.todo_dropdown;

  public static int todo_enter = R.string.todo_enter;

  public static int todo_footer = R.string.todo_footer;

  public static int todo_image = R.string.todo_image;

  public static int todo_initials = R.string.todo_initials;

  public static int todo_no_field = R.string.todo_no_field;

  public static int todo_number = R.string.todo_number;

  public static int todo_required_count = R.string.todo_required_count;

  public static int todo_select = R.string.todo_select;

  public static int todo_signature = R.string.todo_signature;

  public static int todo_text = R.string.todo_text;
}
