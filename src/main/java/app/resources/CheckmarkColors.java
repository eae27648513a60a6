/*
 * Names the checkmark and disabled colours; it shares its class name with app.res.CheckmarkColors,
 * so an import must pick the package.
 */
package app.resources;

import com.dratavo.singleform.R;

/**
 * Static aliases for colour resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class CheckmarkColors {

  public static int checkmark_color = R.color.checkmark_color;

  public static int disabled_color = R.color.disabled_color;
}
