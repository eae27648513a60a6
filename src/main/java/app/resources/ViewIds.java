/*
 * Names the back, launch and rate-app button ids and five more ids under their R names;
 * app.res.ViewIds is a separate class with the same name.
 */
package app.resources;

import com.dratavo.singleform.R;

/**
 * Static aliases for view id resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class ViewIds {

  public static int back_button = R.id.back_button;

  public static int C2 = R.id.C2;

  public static int c3 = R.id.c3;

  public static int J4 = R.id.J4;

  public static int launch_button = R.id.launch_button;

  public static int R5 = R.id.R5;

  public static int rate_app_button = R.id.rate_app_button;

  public static int t1 = R.id.t1;
}
