/*
 * Layout ids to pass to LayoutInflater.inflate or setContentView. Most fields carry the layout
 * file's own name. A few are renamed, so when tracing a field to its XML, search for the R.layout
 * name on the right. Not being final, none of these is a constant expression.
 */
package res;

import com.dratavo.singleform.R;

/**
 * Static aliases for layout resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class LayoutIds {

  /**
   * The _new_design, _redesign and v2_ layouts are separate resources with their own ids. Nothing
   * here links one to another variant.
   */
  public static int activity_main_new_design = R.layout.activity_main_new_design;

  public static int activity_print_dialog = R.layout.activity_print_dialog;

  public static int activity_terms = R.layout.activity_terms;

  public static int activity_terms_new_design = R.layout.activity_terms_new_design;

  public static int bottom_menu_editor = R.layout.bottom_menu_editor;

  public static int bottom_menu_list_item_text_with_switch_new_design = R.layout.bottom_menu_list_item_text_with_switch_new_design;

  public static int bottom_menu_with_select_list_new_design = R.layout.bottom_menu_with_select_list_new_design;

  public static int color_picker_view = R.layout.color_picker_view;

  public static int constructor_tool_menu_popup_arrow_view = R.layout.constructor_tool_menu_popup_arrow_view;

  public static int constructor_tool_popup_menu = R.layout.constructor_tool_popup_menu;

  public static int contact_item = R.layout.contact_item;

  public static int default_signature_dialog = R.layout.default_signature_dialog;

  public static int delete_signature_dialog = R.layout.delete_signature_dialog;

  public static int dialog_date_picker = R.layout.dialog_date_picker;

  public static int dialog_done = R.layout.dialog_done;

  public static int dialog_dropdown_v2 = R.layout.dialog_dropdown_v2;

  /**
   * dialog_email_incorrect and dialog_incorrect_email are two distinct layouts with two distinct
   * ids.
   */
  public static int dialog_email_incorrect = R.layout.dialog_email_incorrect;

  public static int dialog_incorrect_email = R.layout.dialog_incorrect_email;

  public static int dialog_l2f_submit = R.layout.dialog_l2f_submit;

  public static int dialog_text_settings_inner_redesign = R.layout.dialog_text_settings_inner_redesign;

  public static int dialog_todo = R.layout.dialog_todo;

  public static int dialog_todo_redesign = R.layout.dialog_todo_redesign;

  public static int dropdown_item_view = R.layout.dropdown_item_view;

  public static int dropdown_item_view_compact = R.layout.dropdown_item_view_compact;

  public static int editor_constructor_toolbar_view = R.layout.editor_constructor_toolbar_view;

  public static int editor_image_actionbar = R.layout.editor_image_actionbar;

  /**
   * Renamed: the layout file is editor_help_action_bar.
   */
  public static int editorHelpActionBar = R.layout.editor_help_action_bar;

  /**
   * Renamed: the layout file is editor_help_port.
   */
  public static int editorHelpPort = R.layout.editor_help_port;

  public static int fillable_tool_constructor_bottom_bar_list_item_view = R.layout.fillable_tool_constructor_bottom_bar_list_item_view;

  public static int form_versions_dialog = R.layout.form_versions_dialog;

  public static int fragment_category = R.layout.fragment_category;

  public static int select_page_thumb_item = R.layout.select_page_thumb_item;

  public static int selectable_item_adpter_new_design = R.layout.selectable_item_adpter_new_design;

  public static int selectable_item_single_adpter_new_design = R.layout.selectable_item_single_adpter_new_design;

  public static int sf_email_sent = R.layout.sf_email_sent;

  public static int simple_action_bar2 = R.layout.simple_action_bar2;

  public static int single_form_help = R.layout.single_form_help;

  public static int skip_ab = R.layout.skip_ab;

  public static int tab_constructor = R.layout.tab_constructor;

  public static int tab_editor = R.layout.tab_editor;

  public static int text_style_dialog = R.layout.text_style_dialog;

  public static int thickness_dialog = R.layout.thickness_dialog;

  public static int todo = R.layout.todo;

  /**
   * The field name and the resource name differ here. The value is the id of the layout named on
   * the right.
   */
  public static int todo_progress = R.layout.todo_airslate;

  public static int todo_redesign = R.layout.todo_redesign;

  public static int tool_list_item = R.layout.tool_list_item;

  public static int toolbar_indicator = R.layout.toolbar_indicator;

  public static int toolbar_item_shimmer = R.layout.toolbar_item_shimmer;

  public static int toolbar_toolsettings_base = R.layout.toolbar_toolsettings_base;

  public static int v2_dialog_line_redesign = R.layout.v2_dialog_line_redesign;

  public static int v2_dialog_setting_list = R.layout.v2_dialog_setting_list;

  public static int v2_editor_save_as = R.layout.v2_editor_save_as;

  public static int v2_editor_signature_settings_thickness = R.layout.v2_editor_signature_settings_thickness;

  /**
   * Differs from its resource by one underscore: v2_item_list_4color here, v2_item_list4color in
   * R.
   */
  public static int v2_item_list_4color = R.layout.v2_item_list4color;

  public static int v2_item_list_fonts = R.layout.v2_item_list_fonts;

  public static int v2_item_list_page_thumb = R.layout.v2_item_list_page_thumb;

  /**
   * Renamed: the layout file is web_site.
   */
  public static int webSite = R.layout.web_site;

  /**
   * Renamed: the layout file is web_site_action_bar.
   */
  public static int webSiteActionBar = R.layout.web_site_action_bar;
}
