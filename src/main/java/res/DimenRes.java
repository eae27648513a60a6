/*
 * Holds R.dimen ids, not sizes. A size in pixels comes from Resources.getDimensionPixelSize or
 * getDimension called with one of these ids, so it follows density and resource qualifiers.
 */
package res;

import com.dratavo.singleform.R;

/**
 * Static aliases for dimension resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class DimenRes {

  public static int colorPickerDialogWidth = R.dimen.colorPickerDialogWidth;

  public static int dateTimePickerHeight = R.dimen.dateTimePickerHeight;

  public static int dialogWidth = R.dimen.dialogWidth;

  public static int page_bottom_padding = R.dimen.page_bottom_padding;

  public static int page_padding = R.dimen.page_padding;

  public static int twoFieldsPickerWidth = R.dimen.twoFieldsPickerWidth;
}
