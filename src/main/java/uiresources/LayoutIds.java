/*
 * Mirrors two R.layout ids under their R names, each read once when the class is first used.
 */
package uiresources;

import com.dratavo.singleform.R;

/**
 * Static aliases for layout resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class LayoutIds {

  public static int activity_actions = R.layout.activity_actions;

  public static int dialog_status = R.layout.dialog_status;
}
