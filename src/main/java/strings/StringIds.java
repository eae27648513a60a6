/*
 * Mirrors three R.string ids under names equal to their R names, each read once when the class is
 * first used.
 */
package strings;

import com.dratavo.singleform.R;

/**
 * Static aliases for string resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class StringIds {

  public static int exitDialogMessage = R.string.exitDialogMessage;

  public static int exitDialogPositive = R.string.exitDialogPositive;

  public static int openAppText = R.string.openAppText;
}
