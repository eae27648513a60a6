/*
 * View ids that overlap with IdRes: close, divider, email and title alias the same R.id fields in
 * both classes, so both read one value until one of them is reassigned. Several names differ only
 * in case or underscores, such as page_image and pageImage, or webView and webview. These are
 * distinct R ids, and each finds only views declared with that exact name.
 */
package res;

import com.dratavo.singleform.R;

/**
 * Static aliases for view id resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class ViewIds {

  public static int actionBarTitle = R.id.actionBarTitle;

  public static int amPmGreenView = R.id.amPmGreenView;

  public static int amPmRecycler = R.id.amPmRecycler;

  public static int apply = R.id.apply;

  /**
   * arrowType1 to arrowType3 are three separate ids; the digits are part of the names.
   */
  public static int arrowType1 = R.id.arrowType1;

  public static int arrowType2 = R.id.arrowType2;

  public static int arrowType3 = R.id.arrowType3;

  public static int back = R.id.back;

  public static int border = R.id.border;

  public static int bottom_shadow = R.id.bottom_shadow;

  public static int brightnessSeekBar = R.id.brightnessSeekBar;

  /**
   * btnOk, btnApply, btnCancel and btnClose are four ids, distinct from dialog_button, closeButton
   * and close.
   */
  public static int btnApply = R.id.btnApply;

  public static int btnCancel = R.id.btnCancel;

  public static int btnClose = R.id.btnClose;

  public static int btnOk = R.id.btnOk;

  /**
   * button_panel and buttonPanel are two different ids. A view declared with one is not found by
   * the other.
   */
  public static int button_panel = R.id.button_panel;

  public static int buttonContainer = R.id.buttonContainer;

  public static int buttonPanel = R.id.buttonPanel;

  /**
   * cancelDivider, headerDivider, divider and the two datePickerDivider ids are five different
   * ids.
   */
  public static int cancelDivider = R.id.cancelDivider;

  public static int centerGreenView = R.id.centerGreenView;

  public static int centerLine = R.id.centerLine;

  public static int centerViewContainer = R.id.centerViewContainer;

  /**
   * Shares R.id.close with IdRes.close.
   */
  public static int close = R.id.close;

  public static int close_panel = R.id.close_panel;

  public static int closeButton = R.id.closeButton;

  public static int colorPickerView = R.id.colorPickerView;

  public static int colorView = R.id.colorView;

  public static int dateGreenView = R.id.dateGreenView;

  public static int datePickerDividerHorizontal = R.id.datePickerDividerHorizontal;

  public static int datePickerDividerVertical = R.id.datePickerDividerVertical;

  public static int dateRecycler = R.id.dateRecycler;

  public static int dateTimeContainer = R.id.dateTimeContainer;

  public static int dateTimeSeparator = R.id.dateTimeSeparator;

  public static int delete = R.id.delete;

  public static int deleteSignature = R.id.deleteSignature;

  public static int deleteTool = R.id.deleteTool;

  public static int description = R.id.description;

  public static int dialog_button = R.id.dialog_button;

  public static int dialog_message = R.id.dialog_message;

  /**
   * Shares R.id.divider with IdRes.divider.
   */
  public static int divider = R.id.divider;

  public static int drop_down_item_text = R.id.drop_down_item_text;

  public static int dropdownBtnCancel = R.id.dropdownBtnCancel;

  public static int duplicateTool = R.id.duplicateTool;

  public static int editTool = R.id.editTool;

  /**
   * Shares R.id.email with IdRes.email.
   */
  public static int email = R.id.email;

  public static int exit_button = R.id.exit_button;

  public static int first_line = R.id.first_line;

  public static int footer = R.id.footer;

  public static int footer_container = R.id.footer_container;

  public static int gridView = R.id.gridView;

  public static int header = R.id.header;

  public static int headerDivider = R.id.headerDivider;

  public static int help = R.id.help;

  public static int help_sections = R.id.help_sections;

  public static int help_title = R.id.help_title;

  public static int helpButton = R.id.helpButton;

  /**
   * helpWebView, webView, webview and IdRes.web_view are four distinct ids.
   */
  public static int helpWebView = R.id.helpWebView;

  /**
   * The GreenView and Recycler pairs (amPm, date, hours, minutes, month, year) are twelve separate
   * ids. Finding one view of a pair never yields the other.
   */
  public static int hoursGreenView = R.id.hoursGreenView;

  public static int hoursRecycler = R.id.hoursRecycler;

  public static int items = R.id.items;

  public static int iv_tool_icon = R.id.iv_tool_icon;

  public static int ivTextColor = R.id.ivTextColor;

  public static int keepIt = R.id.keepIt;

  public static int line = R.id.line;

  public static int linearLayout = R.id.linearLayout;

  /**
   * list and listView are two ids, neither the same as gridView.
   */
  public static int list = R.id.list;

  public static int listView = R.id.listView;

  public static int materialCalendarView = R.id.materialCalendarView;

  public static int minutesGreenView = R.id.minutesGreenView;

  public static int minutesRecycler = R.id.minutesRecycler;

  public static int monthGreenView = R.id.monthGreenView;

  public static int monthRecycler = R.id.monthRecycler;

  public static int name = R.id.name;

  public static int navigationButton = R.id.navigationButton;

  public static int no = R.id.no;

  /**
   * page_image and pageImage are two ids, as are rv_content and rvContent, top_grey_view and
   * topGreyView, and tv_header and tvHeader.
   */
  public static int page_image = R.id.page_image;

  public static int pageImage = R.id.pageImage;

  public static int pages = R.id.pages;

  public static int percents_container = R.id.percents_container;

  public static int photo = R.id.photo;

  public static int presetColorLayer = R.id.presetColorLayer;

  public static int progress = R.id.progress;

  public static int radioButton = R.id.radioButton;

  public static int rate_this_app_button = R.id.rate_this_app_button;

  public static int ready = R.id.ready;

  public static int recyclersContainer = R.id.recyclersContainer;

  /**
   * required_checkbox, required_text and switch_required are three separate ids.
   */
  public static int required_checkbox = R.id.required_checkbox;

  public static int required_text = R.id.required_text;

  public static int rv_content = R.id.rv_content;

  public static int rvContent = R.id.rvContent;

  public static int save = R.id.save;

  public static int sb_progress = R.id.sb_progress;

  public static int sbThickness = R.id.sbThickness;

  public static int second_line = R.id.second_line;

  public static int selectAll = R.id.selectAll;

  public static int selectedColor = R.id.selectedColor;

  public static int setDefault = R.id.setDefault;

  public static int signer_icon = R.id.signer_icon;

  public static int support = R.id.support;

  public static int switch_required = R.id.switch_required;

  /**
   * thickness_2 through thickness_10 are five separate ids; each number is only part of a name.
   * They are declared in string order, so 10 comes before 2.
   */
  public static int thickness_10 = R.id.thickness_10;

  public static int thickness_2 = R.id.thickness_2;

  public static int thickness_4 = R.id.thickness_4;

  public static int thickness_6 = R.id.thickness_6;

  public static int thickness_8 = R.id.thickness_8;

  public static int thicknessSpinner = R.id.thicknessSpinner;

  public static int tick = R.id.tick;

  public static int timePicker = R.id.timePicker;

  /**
   * Shares R.id.title with IdRes.title.
   */
  public static int title = R.id.title;

  public static int title_container = R.id.title_container;

  public static int todo_button = R.id.todo_button;

  public static int todo_container = R.id.todo_container;

  public static int todo_recycler = R.id.todo_recycler;

  public static int tool_imageview = R.id.tool_imageview;

  public static int tool_textview = R.id.tool_textview;

  /**
   * toolbar_decrease_btn, toolbar_delete_btn and toolbar_increase_btn are separate ids, unrelated
   * to the btn-prefixed ones above.
   */
  public static int toolbar_decrease_btn = R.id.toolbar_decrease_btn;

  public static int toolbar_delete_btn = R.id.toolbar_delete_btn;

  public static int toolbar_increase_btn = R.id.toolbar_increase_btn;

  public static int top_grey_view = R.id.top_grey_view;

  public static int top_shadow = R.id.top_shadow;

  public static int topGreyView = R.id.topGreyView;

  /**
   * tv_ names and tv camelCase names are separate families: tv_page_number and tvPageNumber are
   * two ids.
   */
  public static int tv_header = R.id.tv_header;

  public static int tv_message = R.id.tv_message;

  public static int tv_page_number = R.id.tv_page_number;

  public static int tv_percents = R.id.tv_percents;

  public static int tv_skip = R.id.tv_skip;

  public static int tv_text1 = R.id.tv_text1;

  public static int tv_tool_name = R.id.tv_tool_name;

  public static int tvColor = R.id.tvColor;

  public static int tvColorName = R.id.tvColorName;

  public static int tvDialogTitle = R.id.tvDialogTitle;

  public static int tvFontName = R.id.tvFontName;

  public static int tvHeader = R.id.tvHeader;

  public static int tvPageChecked = R.id.tvPageChecked;

  public static int tvPageNumber = R.id.tvPageNumber;

  public static int tvThickness = R.id.tvThickness;

  /**
   * view, view2 and view3 are three unrelated ids.
   */
  public static int view = R.id.view;

  public static int view2 = R.id.view2;

  public static int view3 = R.id.view3;

  public static int view_border = R.id.view_border;

  public static int webView = R.id.webView;

  public static int webview = R.id.webview;

  public static int yearGreenView = R.id.yearGreenView;

  /**
   * Like every field here, this is a plain static int, so it cannot be a switch case label.
   */
  public static int yearRecycler = R.id.yearRecycler;
}
