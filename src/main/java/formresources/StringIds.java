/*
 * Gives string resource ids; getString resolves each one to text in the current locale, so the
 * fields hold ids, never text.
 */
package formresources;

import com.dratavo.singleform.R;

/**
 * Static aliases for string resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class StringIds {

  public static int authClient = R.string.authClient;

  public static int menuButton = R.string.menuButton;

  public static int menuTitle = R.string.menuTitle;
}
