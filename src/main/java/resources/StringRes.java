/*
 * Holds string ids that come in sets: initialsOn and initialsOff, signatureOn and signatureOff,
 * signOn and signOff, exitDialogTitle with exitDialogNegative, and SAVE_DRAFT_TITLE with
 * SAVE_DRAFT_MESSAGE.
 */
package resources;

import com.dratavo.singleform.R;

/**
 * Static aliases for string resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class StringRes {

  /**
   * Upper-case and camel-case names are mixed here, but each field copies the R.string entry of
   * exactly its own name, and getString must resolve it to text.
   */
  public static int CLOSE = R.string.CLOSE;

  public static int customText = R.string.customText;

  public static int downloadError = R.string.downloadError;

  public static int exitDialogNegative = R.string.exitDialogNegative;

  public static int exitDialogTitle = R.string.exitDialogTitle;

  public static int initialsOff = R.string.initialsOff;

  public static int initialsOn = R.string.initialsOn;

  public static int NO_NETWORK = R.string.NO_NETWORK;

  public static int SAVE = R.string.SAVE;

  public static int SAVE_DRAFT_MESSAGE = R.string.SAVE_DRAFT_MESSAGE;

  public static int SAVE_DRAFT_TITLE = R.string.SAVE_DRAFT_TITLE;

  public static int signatureOff = R.string.signatureOff;

  public static int signatureOn = R.string.signatureOn;

  public static int signOff = R.string.signOff;

  public static int signOn = R.string.signOn;
}
