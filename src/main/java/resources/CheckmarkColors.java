/*
 * Colour ids, not colours. ContextCompat.getColor or Resources.getColor turns one into an ARGB int
 * for the current configuration. The upper-case DEFAULT and FILL are resource names like the rest,
 * not colour constants.
 */
package resources;

import com.dratavo.singleform.R;

/**
 * Static aliases for colour resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class CheckmarkColors {

  public static int DEFAULT = R.color.DEFAULT;

  public static int FILL = R.color.FILL;

  public static int selectedBorder = R.color.selectedBorder;

  public static int selectedCheck = R.color.selectedCheck;

  public static int selectedFill = R.color.selectedFill;

  public static int unselectedBackground = R.color.unselectedBackground;
}
