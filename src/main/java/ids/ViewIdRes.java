/*
 * Gives one view id, for findViewById on a layout that declares bottomSheet.
 */
package ids;

import com.dratavo.singleform.R;

/**
 * Static aliases for view id resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class ViewIdRes {

  public static int bottomSheet = R.id.bottomSheet;
}
