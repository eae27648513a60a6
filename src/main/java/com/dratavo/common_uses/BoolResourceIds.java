/*
 * Carries the same isTablet alias as BoolIds, in a separate field that can be reassigned
 * independently.
 */
package com.dratavo.common_uses;

import com.dratavo.singleform.R;

/**
 * Static aliases for boolean resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class BoolResourceIds {

  public static int isTablet = R.bool.isTablet;
}
