/*
 * Holds the view ids firstLine, secondLine, signerIcon and tick as static ints, which callers read
 * when they run rather than compile in.
 */
package app.editor.res;

import com.dratavo.singleform.R;

/**
 * Static aliases for view id resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class ViewIds {

  public static int firstLine = R.id.firstLine;

  public static int secondLine = R.id.secondLine;

  public static int signerIcon = R.id.signerIcon;

  public static int tick = R.id.tick;
}
