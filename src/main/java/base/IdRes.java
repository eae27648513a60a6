package base;

import com.dratavo.singleform.R;

/**
 * Static aliases for view id resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class IdRes {

  public static int drop_down_anchor = R.id.drop_down_anchor;

  public static int fragmentContainer = R.id.fragmentContainer;

  public static int message_et = R.id.message_et;

  public static int pick_contact = R.id.pick_contact;

  public static int subject_et = R.id.subject_et;

  public static int to = R.id.to;

  public static int to_et = R.id.to_et;
}
