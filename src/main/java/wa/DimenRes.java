/*
 * Exposes the dialog width dimension id as a static field read in place of R.
 */
package wa;

import com.dratavo.singleform.R;

/**
 * Static aliases for dimension resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class DimenRes {

  public static int dialogWidth = R.dimen.dialogWidth;
}
