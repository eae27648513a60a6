package wa;

import com.dratavo.singleform.R;

/**
 * Static aliases for view id resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class ViewIds {

  public static int btnTryDratavo = R.id.btnTryDratavo;

  /**
   * buttons_container and buttonsContainer are two separate R ids, not one id written twice. The
   * same holds for center_view and centerView and for the toolbar colour picker, decrease, delete,
   * increase and ok buttons in both spellings, so code must use the spelling its layout declares
   * or the lookup finds nothing.
   */
  public static int buttons_container = R.id.buttons_container;

  public static int buttonsContainer = R.id.buttonsContainer;

  public static int center_view = R.id.center_view;

  public static int centerView = R.id.centerView;

  public static int checkbox = R.id.checkbox;

  public static int colorLayer = R.id.colorLayer;

  public static int editor_toolbar_keyboard = R.id.editor_toolbar_keyboard;

  public static int editorToolbarInfo = R.id.editorToolbarInfo;

  public static int editorToolbarTodo = R.id.editorToolbarTodo;

  public static int error_indicator = R.id.error_indicator;

  public static int help = R.id.help;

  public static int icon = R.id.icon;

  public static int keyboard_icon_divider = R.id.keyboard_icon_divider;

  /**
   * The redo ids mirror the undo ids further down: each side has a group, an image and a text.
   */
  public static int redoGroup = R.id.redoGroup;

  public static int redoImage = R.id.redoImage;

  public static int redoText = R.id.redoText;

  public static int text = R.id.text;

  public static int toolbar_color_picker_btn = R.id.toolbar_color_picker_btn;

  public static int toolbar_color_settings_btn = R.id.toolbar_color_settings_btn;

  public static int toolbar_decrease_btn = R.id.toolbar_decrease_btn;

  public static int toolbar_delete_btn = R.id.toolbar_delete_btn;

  public static int toolbar_increase_btn = R.id.toolbar_increase_btn;

  public static int toolbar_ok_btn = R.id.toolbar_ok_btn;

  public static int toolbar_settings_btn = R.id.toolbar_settings_btn;

  public static int toolbar_show_date = R.id.toolbar_show_date;

  public static int toolbar_stamp_btn = R.id.toolbar_stamp_btn;

  /**
   * Besides the paired buttons, the camelCase toolbar ids add a direction spinner and a line
   * settings button that have no snake_case twin.
   */
  public static int toolbarChangeDirectionSpinner = R.id.toolbarChangeDirectionSpinner;

  public static int toolbarColorPickerBtn = R.id.toolbarColorPickerBtn;

  public static int toolbarDecreaseBtn = R.id.toolbarDecreaseBtn;

  public static int toolbarDeleteBtn = R.id.toolbarDeleteBtn;

  public static int toolbarIncreaseBtn = R.id.toolbarIncreaseBtn;

  public static int toolbarLineSettingsBtn = R.id.toolbarLineSettingsBtn;

  public static int toolbarOkBtn = R.id.toolbarOkBtn;

  public static int tvSkip = R.id.tvSkip;

  public static int undoGroup = R.id.undoGroup;

  public static int undoImage = R.id.undoImage;

  public static int undoText = R.id.undoText;
}
