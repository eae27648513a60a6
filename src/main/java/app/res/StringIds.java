/*
 * Names the FULL_NAME and toolbarTitle strings; each field matches the R string with the same
 * name.
 */
package app.res;

import com.dratavo.singleform.R;

/**
 * Static aliases for string resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class StringIds {

  public static int FULL_NAME = R.string.FULL_NAME;

  public static int toolbarTitle = R.string.toolbarTitle;
}
