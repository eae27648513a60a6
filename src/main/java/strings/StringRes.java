/*
 * Gives the no_connection_error string resource id an alias, read once from R on first use.
 */
package strings;

import com.dratavo.singleform.R;

/**
 * Static aliases for string resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class StringRes {

  public static int no_connection_error = R.string.no_connection_error;
}
