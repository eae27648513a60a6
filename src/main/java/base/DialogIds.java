/*
 * Mirrors R.string.no_contacts_app under the same field name.
 */
package base;

import com.dratavo.singleform.R;

/**
 * Static aliases for string resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class DialogIds {

  public static int no_contacts_app = R.string.no_contacts_app;
}
