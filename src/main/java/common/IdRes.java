/*
 * Holds two view ids, email and name, as mutable static ints for code that reads them in place of
 * R.
 */
package common;

import com.dratavo.singleform.R;

/**
 * Static aliases for view id resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class IdRes {

  public static int email = R.id.email;

  public static int name = R.id.name;
}
