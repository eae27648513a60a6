/*
 * Holds the no_emails string id as a mutable static int, read in place of R.
 */
package common;

import com.dratavo.singleform.R;

/**
 * Static aliases for string resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class StringIds {

  public static int no_emails = R.string.no_emails;
}
