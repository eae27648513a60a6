/*
 * String ids, not text. Context.getString or Resources.getString turns one into text for the
 * current locale and configuration. Names are kept exactly as in R, so a field name is also its
 * resource name.
 */
package res;

import com.dratavo.singleform.R;

/**
 * Static aliases for string resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class StringRes {

  /**
   * Upper-case names here are still string resource names, not constant values; each holds an int
   * id like the rest.
   */
  public static int ACCESS_DENIED_MESSAGE = R.string.ACCESS_DENIED_MESSAGE;

  public static int ACCESS_MESSAGE = R.string.ACCESS_MESSAGE;

  public static int allSetDialogMessage = R.string.allSetDialogMessage;

  public static int allSetDialogTitle = R.string.allSetDialogTitle;

  /**
   * Dialog strings come in Title and Message pairs under separate ids (allSet, areYouSure,
   * bothTypes, enforcedRequired, optional, optionalNotFilled, required). Each half is looked up on
   * its own.
   */
  public static int areYouSureDialogMessage = R.string.areYouSureDialogMessage;

  public static int areYouSureDialogTitle = R.string.areYouSureDialogTitle;

  public static int bothTypesDialogMessage = R.string.bothTypesDialogMessage;

  public static int bothTypesDialogTitle = R.string.bothTypesDialogTitle;

  public static int cancel = R.string.cancel;

  /**
   * cc and from are ids like any other; their text exists only in the string resources.
   */
  public static int cc = R.string.cc;

  public static int colorPickerTitle = R.string.colorPickerTitle;

  public static int default_item_field_title = R.string.default_item_field_title;

  public static int defaultTextHint = R.string.defaultTextHint;

  public static int defaultTextTitle = R.string.defaultTextTitle;

  public static int dialog_field_assign_title = R.string.dialog_field_assign_title;

  public static int dialog_validation_title = R.string.dialog_validation_title;

  public static int editorHelpTitle = R.string.editorHelpTitle;

  public static int email_incorrect_message = R.string.email_incorrect_message;

  public static int enforcedRequiredDialogMessage = R.string.enforcedRequiredDialogMessage;

  public static int enforcedRequiredDialogTitle = R.string.enforcedRequiredDialogTitle;

  public static int fieldAssignedTitle = R.string.fieldAssignedTitle;

  public static int fieldNameTitle = R.string.fieldNameTitle;

  public static int fillOut = R.string.fillOut;

  public static int formula_validation_title = R.string.formula_validation_title;

  public static int from = R.string.from;

  public static int groupItemsFieldName = R.string.groupItemsFieldName;

  public static int none = R.string.none;

  public static int ok = R.string.ok;

  public static int optionalDialogMessage = R.string.optionalDialogMessage;

  public static int optionalDialogTitle = R.string.optionalDialogTitle;

  public static int optionalNotFilledDialogMessage = R.string.optionalNotFilledDialogMessage;

  public static int optionalNotFilledDialogTitle = R.string.optionalNotFilledDialogTitle;

  /**
   * Hint and title strings also come in pairs under separate ids: placeholderHint with
   * placeholderTitle, defaultTextHint with defaultTextTitle.
   */
  public static int placeholderHint = R.string.placeholderHint;

  public static int placeholderTitle = R.string.placeholderTitle;

  public static int requiredDialogMessage = R.string.requiredDialogMessage;

  public static int requiredDialogTitle = R.string.requiredDialogTitle;

  public static int requiredFieldTitle = R.string.requiredFieldTitle;

  public static int review = R.string.review;

  public static int saveAsDraft = R.string.saveAsDraft;

  /**
   * A string missing from this list can still be reached through R.string, but not through this
   * class.
   */
  public static int validationTitle = R.string.validationTitle;
}
