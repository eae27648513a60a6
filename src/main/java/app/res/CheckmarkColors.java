/*
 * Points ACTIVE and PLACEHOLDER at the R colours with the same names.
 */
package app.res;

import com.dratavo.singleform.R;

/**
 * Static aliases for colour resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class CheckmarkColors {

  public static int ACTIVE = R.color.ACTIVE;

  public static int PLACEHOLDER = R.color.PLACEHOLDER;
}
