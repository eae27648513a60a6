/*
 * Holds four drawable ids, b0, e0, g0 and i0, each copying the R.drawable entry of the same name.
 */
package sharedresources;

import com.dratavo.singleform.R;

/**
 * Static aliases for drawable resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class DrawableRes {

  public static int b0 = R.drawable.b0;

  public static int e0 = R.drawable.e0;

  public static int g0 = R.drawable.g0;

  public static int i0 = R.drawable.i0;
}
