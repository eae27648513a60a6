/*
 * Points five fields at the R layouts with the same names, including the back and exit fragment
 * layouts; it shares its class name with base.LayoutIds.
 */
package app.resources;

import com.dratavo.singleform.R;

/**
 * Static aliases for layout resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class LayoutIds {

  public static int b0 = R.layout.b0;

  public static int fragment_back = R.layout.fragment_back;

  public static int fragment_exit = R.layout.fragment_exit;

  public static int g = R.layout.g;

  public static int u0 = R.layout.u0;
}
