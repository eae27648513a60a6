/*
 * Each field is a resource id, not a colour value, and callers resolve it through a Context's
 * resources. Readers take whatever the field holds at that moment, so one assignment changes the
 * colour for every later reader while R keeps its own value.
 */
package com.dratavo.common_uses;

import com.dratavo.singleform.R;

/**
 * Static aliases for colour resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class ColorRes {

  public static int defaultText = R.color.defaultText;

  public static int errorText = R.color.errorText;

  public static int fieldBackground = R.color.fieldBackground;

  public static int fieldHighlight = R.color.fieldHighlight;

  public static int linkColor = R.color.linkColor;

  public static int negativeButtonTint = R.color.negativeButtonTint;

  public static int positiveButtonTint = R.color.positiveButtonTint;

  public static int toolIconColor = R.color.toolIconColor;

  public static int unselectedColor = R.color.unselectedColor;

  public static int validatedBackground = R.color.validatedBackground;
}
