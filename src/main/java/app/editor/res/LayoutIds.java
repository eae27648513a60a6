/*
 * Holds the two layout ids as static ints, which callers read when they run rather than compile
 * in.
 */
package app.editor.res;

import com.dratavo.singleform.R;

/**
 * Static aliases for layout resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class LayoutIds {

  public static int withoutSecondLine = R.layout.without_second_line;

  public static int withSecondLine = R.layout.with_second_line;
}
