package wa;

import com.dratavo.singleform.R;

/**
 * Static aliases for layout resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class LayoutIds {

  public static int todo_item = R.layout.todo_item;

  public static int toolbar_toolsettings_type1 = R.layout.toolbar_toolsettings_type1;

  /**
   * Only type1 has a date variant; the other types have just the plain and _new layouts.
   */
  public static int toolbar_toolsettings_type1_for_date = R.layout.toolbar_toolsettings_type1_for_date;

  public static int toolbar_toolsettings_type1_new = R.layout.toolbar_toolsettings_type1_new;

  public static int toolbar_toolsettings_type2 = R.layout.toolbar_toolsettings_type2;

  public static int toolbar_toolsettings_type2_new = R.layout.toolbar_toolsettings_type2_new;

  public static int toolbar_toolsettings_type3 = R.layout.toolbar_toolsettings_type3;

  public static int toolbar_toolsettings_type3_new = R.layout.toolbar_toolsettings_type3_new;

  /**
   * From type4 on, the fields are camelCase while the R names they copy stay snake_case, so search
   * R by the snake_case form.
   */
  public static int toolbarToolsettingsType4 = R.layout.toolbar_toolsettings_type4;

  public static int toolbarToolsettingsType4New = R.layout.toolbar_toolsettings_type4_new;

  public static int toolbarToolsettingsType5 = R.layout.toolbar_toolsettings_type5;

  public static int toolbarToolsettingsType5New = R.layout.toolbar_toolsettings_type5_new;

  public static int tryDratavo = R.layout.try_dratavo;

  public static int undoRedoButtons = R.layout.undo_redo_buttons;

  public static int undoRedoButtonsTop = R.layout.undo_redo_buttons_top;

  public static int v2ActionBarEditorMainFillable = R.layout.v2_action_bar_editor_main_fillable;
}
