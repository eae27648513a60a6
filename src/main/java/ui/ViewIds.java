/*
 * Mirrors the toolbarBack and toolbarTitle view ids, read from R when the class is first used.
 */
package ui;

import com.dratavo.singleform.R;

/**
 * Static aliases for view id resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class ViewIds {

  public static int toolbarBack = R.id.toolbarBack;

  public static int toolbarTitle = R.id.toolbarTitle;
}
