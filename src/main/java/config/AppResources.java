/*
 * Holds the app_key string resource id, not the string itself, as a mutable static int.
 */
package config;

import com.dratavo.singleform.R;

/**
 * Static aliases for string resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class AppResources {

  public static int app_key = R.string.app_key;
}
