/*
 * Names the width dimension of the text settings dialog for code outside R.
 */
package app.res;

import com.dratavo.singleform.R;

/**
 * Static aliases for dimension resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class DimenRes {

  public static int text_settings_dialog_width = R.dimen.text_settings_dialog_width;
}
