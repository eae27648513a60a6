/*
 * Names strings used by the text settings and font pickers: the empty-value placeholder, the font
 * and font-size picker titles, the text colour label, the text size format, and the error messages
 * for formula syntax, formula variables and tool names.
 */
package app.res;

import com.dratavo.singleform.R;

/**
 * Static aliases for string resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class StringRes {

  public static int emptyValuePlaceholder = R.string.emptyValuePlaceholder;

  public static int font_picker_title = R.string.font_picker_title;

  public static int font_size_picker_title = R.string.font_size_picker_title;

  public static int FORMULA_SYNTAX_ERROR = R.string.FORMULA_SYNTAX_ERROR;

  public static int FORMULA_VARIABLE_ERROR = R.string.FORMULA_VARIABLE_ERROR;

  public static int INCORRECT_TOOL_NAME_ERROR = R.string.INCORRECT_TOOL_NAME_ERROR;

  public static int text_color_label = R.string.text_color_label;

  public static int text_size_format = R.string.text_size_format;
}
