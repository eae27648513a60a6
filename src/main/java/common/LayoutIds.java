/*
 * Holds the item_email layout id as a mutable static int, read in place of R.
 */
package common;

import com.dratavo.singleform.R;

/**
 * Static aliases for layout resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class LayoutIds {

  public static int item_email = R.layout.item_email;
}
