/*
 * Nine string ids live here as mutable statics, each starting equal to the R constant of the same
 * name. Changing one field changes it for every reader at once.
 */
package app.core;

import com.dratavo.singleform.R;

/**
 * Static aliases for string resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class StringIds {

  public static int a = R.string.a;

  public static int b = R.string.b;

  public static int h = R.string.h;

  public static int i = R.string.i;

  public static int j = R.string.j;

  public static int n = R.string.n;

  public static int o = R.string.o;

  public static int u = R.string.u;

  public static int v = R.string.v;
}
