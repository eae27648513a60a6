/*
 * Gives the toolbar_layout layout resource id a camel-case alias, read once from R.
 */
package ui;

import com.dratavo.singleform.R;

/**
 * Static aliases for layout resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class LayoutIds {

  public static int toolbarLayout = R.layout.toolbar_layout;
}
