/*
 * Holds one dimension id in a mutable static, so readers see the latest assignment, which need not
 * be R's value.
 */
package app.core;

import com.dratavo.singleform.R;

/**
 * Static aliases for dimension resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class DimenIds {

  public static int a = R.dimen.a;
}
