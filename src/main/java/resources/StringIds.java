/*
 * Holds string ids; h copies R.string.editor_draw and n copies R.string.editor_gallery, so those
 * two field names differ from their resource names.
 */
package resources;

import com.dratavo.singleform.R;

/**
 * Static aliases for string resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class StringIds {

  public static int e = R.string.e;

  public static int f = R.string.f;

  public static int h = R.string.editor_draw;

  public static int n = R.string.editor_gallery;

  public static int s = R.string.s;
}
