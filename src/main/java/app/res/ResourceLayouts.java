/*
 * Names the content, crop options, options and toolbar panel layouts in camelCase, each mapped to
 * the snake_case layout with the same words.
 */
package app.res;

import com.dratavo.singleform.R;

/**
 * Static aliases for layout resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class ResourceLayouts {

  public static int contentPanel = R.layout.content_panel;

  public static int cropOptionsPanel = R.layout.crop_options_panel;

  public static int optionsPanel = R.layout.options_panel;

  public static int toolbarPanel = R.layout.toolbar_panel;
}
