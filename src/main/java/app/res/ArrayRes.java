/*
 * Gives the editor toolbar's font and font-size arrays names outside R.
 */
package app.res;

import com.dratavo.singleform.R;

/**
 * Static aliases for array resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class ArrayRes {

  public static int editor_toolbar_font_size = R.array.editor_toolbar_font_size;

  public static int editor_toolbar_fonts = R.array.editor_toolbar_fonts;
}
