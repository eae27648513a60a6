package sheetresources;

import com.dratavo.singleform.R;

/**
 * Static aliases for view id resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class ViewIdRes {

  /** The sheet container of a Material BottomSheetDialog (TextStyleDialog expands it). */
  public static int bottomSheet = com.google.android.material.R.id.design_bottom_sheet;
}
