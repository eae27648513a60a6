/*
 * Lets callers read the font list item layout id from a static field here rather than from R.
 */
package uiresources;

import com.dratavo.singleform.R;

/**
 * Static aliases for layout resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class ResourceLayouts {

  public static int fontListItem = R.layout.font_list_item;
}
