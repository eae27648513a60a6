package wa;

import com.dratavo.singleform.R;

/**
 * Static aliases for colour resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class CheckmarkColors {

  public static int todo_attention = R.color.todo_attention;

  public static int todo_done = R.color.todo_done;

  public static int todo_pending = R.color.todo_pending;

  public static int todo_selected = R.color.todo_selected;
}
