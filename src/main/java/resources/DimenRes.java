/*
 * Holds ids of dimension resources, not sizes: Resources.getDimensionPixelSize turns each one into
 * pixels for the current density before a margin or height can use it.
 */
package resources;

import com.dratavo.singleform.R;

/**
 * Static aliases for dimension resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class DimenRes {

  public static int a = R.dimen.a;

  public static int b = R.dimen.b;

  public static int buttonPanelMargin = R.dimen.buttonPanelMargin;

  public static int c = R.dimen.c;

  public static int panelHeight = R.dimen.panelHeight;

  public static int toolPanelMargin = R.dimen.toolPanelMargin;
}
