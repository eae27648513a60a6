/*
 * Mirrors three R.color ids under their R names; they are resource ids, so resolving an actual
 * colour needs a Context.
 */
package theme;

import com.dratavo.singleform.R;

/**
 * Static aliases for colour resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class CheckmarkColors {

  public static int border = R.color.border;

  public static int guide_line = R.color.guide_line;

  public static int hint_text = R.color.hint_text;
}
