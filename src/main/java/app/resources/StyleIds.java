/*
 * Its single field mirrors R.style.a under the same name.
 */
package app.resources;

import com.dratavo.singleform.R;

/**
 * Static aliases for style resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class StyleIds {

  public static int a = R.style.a;
}
