/*
 * Points K and L at the drawables k and l; the field names differ from the resource names only in
 * case.
 */
package app.resources;

import com.dratavo.singleform.R;

/**
 * Static aliases for drawable resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class DrawableRes {

  public static int K = R.drawable.k;

  public static int L = R.drawable.l;
}
