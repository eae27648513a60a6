/*
 * Names the labels, texts and placeholders of a fillable tool's properties: custom text,
 * recipient, default text, the formula's description, format, placeholder and text, helper and
 * initial texts, list items, name, required, and validation. Every field keeps its exact R name
 * and reads R directly, so a resource renamed or removed in R breaks compilation here rather than
 * failing at run time.
 */
package app.resources;

import com.dratavo.singleform.R;

/**
 * Static aliases for string resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class StringRes {

  public static int fillable_tool_allow_entering_custom_text = R.string.fillable_tool_allow_entering_custom_text;

  public static int fillable_tool_assign_a_recipient_text = R.string.fillable_tool_assign_a_recipient_text;

  public static int fillable_tool_default_text = R.string.fillable_tool_default_text;

  public static int fillable_tool_formula_description = R.string.fillable_tool_formula_description;

  public static int fillable_tool_formula_format = R.string.fillable_tool_formula_format;

  public static int fillable_tool_formula_placeholder = R.string.fillable_tool_formula_placeholder;

  public static int fillable_tool_formula_text = R.string.fillable_tool_formula_text;

  public static int fillable_tool_helper_placeholder = R.string.fillable_tool_helper_placeholder;

  public static int fillable_tool_helper_text = R.string.fillable_tool_helper_text;

  public static int fillable_tool_initial_placeholder = R.string.fillable_tool_initial_placeholder;

  public static int fillable_tool_initial_text = R.string.fillable_tool_initial_text;

  public static int fillable_tool_list_items_text = R.string.fillable_tool_list_items_text;

  public static int fillable_tool_name_text = R.string.fillable_tool_name_text;

  public static int fillable_tool_required_text = R.string.fillable_tool_required_text;

  public static int fillable_tool_text_helper_placeholder = R.string.fillable_tool_text_helper_placeholder;

  public static int fillable_tool_validation = R.string.fillable_tool_validation;

  /**
   * The only field without the fillable_tool_ prefix.
   */
  public static int none = R.string.none;
}
