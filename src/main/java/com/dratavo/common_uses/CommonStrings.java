/*
 * These are ids of the offline title and message strings, so callers still turn them into text
 * through a Context.
 */
package com.dratavo.common_uses;

import com.dratavo.singleform.R;

/**
 * Static aliases for string resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class CommonStrings {

  public static int offlineMessage = R.string.offlineMessage;

  public static int offlineTitle = R.string.offlineTitle;
}
