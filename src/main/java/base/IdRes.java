/*
 * Maps field names to view ids whose R names often differ: message_et is R.id.emailMessage,
 * pick_contact is toBtn and to_et is toEt. When searching R, look for the right-hand name.
 */
package base;

import com.dratavo.singleform.R;

/**
 * Static aliases for view id resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class IdRes {

  public static int drop_down_anchor = R.id.dropDownAnchor;

  public static int fragmentContainer = R.id.fragmentContainer;

  public static int message_et = R.id.emailMessage;

  public static int pick_contact = R.id.toBtn;

  public static int subject_et = R.id.subject;

  public static int to = R.id.to;

  public static int to_et = R.id.toEt;
}
