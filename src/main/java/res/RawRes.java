/*
 * One raw resource id; its bytes are read through Resources.openRawResource with this id.
 */
package res;

import com.dratavo.singleform.R;

/**
 * Static aliases for raw resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class RawRes {

  public static int ASSISTANT_TOOLS = R.raw.assistant_tools;
}
