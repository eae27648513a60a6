/*
 * Mirrors three R.id view ids under their R names, for findViewById calls made through this class.
 */
package uiresources;

import com.dratavo.singleform.R;

/**
 * Static aliases for view id resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class ResourceIds {

  public static int container = R.id.container;

  public static int defaultIcon = R.id.defaultIcon;

  public static int previewContainer = R.id.previewContainer;
}
