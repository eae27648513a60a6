/*
 * Two view ids live here as mutable statics; each starts equal to its R value and then follows
 * later assignments.
 */
package app.core;

import com.dratavo.singleform.R;

/**
 * Static aliases for view id resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class IdRes {

  public static int i0 = R.id.i0;

  public static int l0 = R.id.l0;
}
