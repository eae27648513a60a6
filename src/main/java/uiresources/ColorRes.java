/*
 * Mirrors two R.color ids; they are resource ids, so getting the colour value itself still needs a
 * Context.
 */
package uiresources;

import com.dratavo.singleform.R;

/**
 * Static aliases for colour resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class ColorRes {

  public static int defaultBackground = R.color.defaultBackground;

  public static int selectedBackground = R.color.selectedBackground;
}
