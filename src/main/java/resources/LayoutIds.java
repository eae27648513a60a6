/*
 * Gathers the layout ids of many screens, dialogs and list items in one place, each a plain int
 * for LayoutInflater.inflate or setContentView. None of the fields is a constant expression, so
 * none can serve as a case label in a Java switch, and code that picks among layouts must compare
 * them with if or Kotlin when. Reading any one field first initialises the class, which copies
 * every value at that moment.
 */
package resources;

import com.dratavo.singleform.R;

/**
 * Static aliases for layout resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class LayoutIds {

  public static int abClose = R.layout.ab_close;

  public static int abMobilePhoto = R.layout.ab_mobile_photo;

  public static int abMobileSign = R.layout.ab_mobile_sign;

  public static int actionBarSearch = R.layout.action_bar_search;

  public static int actionsPanel = R.layout.actions_panel;

  public static int activityRearrangePages = R.layout.activity_rearrange_pages;

  public static int activitySimpleWebview = R.layout.activity_simple_webview;

  public static int add_signature_dialog = R.layout.add_signature_dialog;

  public static int addSignFrame = R.layout.add_sign_frame;

  public static int autoassign_fields_dialog = R.layout.autoassign_fields_dialog;

  public static int bottom_bar_button_layout = R.layout.bottom_bar_button_layout;

  public static int bottom_bar_layout = R.layout.bottom_bar_layout;

  /**
   * bottom_bar_layout_button, _checkbox, _date and _dropdown are four distinct layouts;
   * bottom_bar_layout itself and bottom_bar_button_layout are two more, despite the near-identical
   * names.
   */
  public static int bottom_bar_layout_button = R.layout.bottom_bar_layout_button;

  public static int bottom_bar_layout_checkbox = R.layout.bottom_bar_layout_checkbox;

  public static int bottom_bar_layout_date = R.layout.bottom_bar_layout_date;

  public static int bottom_bar_layout_dropdown = R.layout.bottom_bar_layout_dropdown;

  public static int buttonPanel = R.layout.button_panel;

  /**
   * CATALOG_HEADER, CATEGORY_ITEM, ITEM_FORM, POPULAR_FORM and SERVICE_PROMO have upper-case
   * names, yet each is an ordinary mutable field like the rest.
   */
  public static int CATALOG_HEADER = R.layout.catalog_header;

  public static int CATEGORY_ITEM = R.layout.category_item;

  public static int doneLayout = R.layout.done_layout;

  public static int dropDownPanel = R.layout.drop_down_panel;

  public static int editor_main_v2_redesign = R.layout.editor_main_v2_redesign;

  public static int editor_page_list_item = R.layout.editor_page_list_item;

  /**
   * The fillable_tool_ entries, from add_recipient_dialog down to property_selection_dialog, are
   * eleven separate layouts; the constructor_dialog_item_ ones differ only by their last word, so
   * each reference must name the exact suffix.
   */
  public static int fillable_tool_add_recipient_dialog = R.layout.fillable_tool_add_recipient_dialog;

  public static int fillable_tool_constructor_bottom_bar_list_item_view = R.layout.fillable_tool_constructor_bottom_bar_list_item_view;

  public static int fillable_tool_constructor_dialog_item_divider = R.layout.fillable_tool_constructor_dialog_item_divider;

  public static int fillable_tool_constructor_dialog_item_extra_selection = R.layout.fillable_tool_constructor_dialog_item_extra_selection;

  public static int fillable_tool_constructor_dialog_item_input = R.layout.fillable_tool_constructor_dialog_item_input;

  public static int fillable_tool_constructor_dialog_item_switch = R.layout.fillable_tool_constructor_dialog_item_switch;

  public static int fillable_tool_constructor_dialog_items_list = R.layout.fillable_tool_constructor_dialog_items_list;

  public static int fillable_tool_constructor_dialog_items_list_view_holder_layout = R.layout.fillable_tool_constructor_dialog_items_list_view_holder_layout;

  public static int fillable_tool_constructor_dialog_layout = R.layout.fillable_tool_constructor_dialog_layout;

  public static int fillable_tool_constructor_property_tutorial_dialog_layout = R.layout.fillable_tool_constructor_property_tutorial_dialog_layout;

  public static int fillable_tool_property_selection_dialog = R.layout.fillable_tool_property_selection_dialog;

  /**
   * fragmentDrawSignRedesign and fragmentTextSignRedesign copy the _redesign layouts;
   * fragmentTextSign, a different layout, is in ResourceLayouts.
   */
  public static int fragmentDrawSignRedesign = R.layout.fragment_draw_sign_redesign;

  public static int fragmentEditImage = R.layout.fragment_edit_image;

  public static int fragmentTextSignRedesign = R.layout.fragment_text_sign_redesign;

  public static int helpPort = R.layout.help_port;

  /**
   * ITEM_FORM and item_form both copy R.layout.item_form, so they start equal, but as separate
   * fields reassigning one leaves the other holding the original id.
   */
  public static int ITEM_FORM = R.layout.item_form;

  public static int item_form = R.layout.item_form;

  public static int item_title = R.layout.item_title;

  public static int itemArrowDirection = R.layout.item_arrow_direction;

  public static int itemDropdownV2 = R.layout.item_dropdown_v2;

  public static int itemHelpSection = R.layout.item_help_section;

  public static int itemLayout = R.layout.item_layout;

  public static int itemSpellLang = R.layout.item_spell_lang;

  public static int itemTodoListRedesign = R.layout.item_todo_list_redesign;

  public static int itemVersionList = R.layout.item_version_list;

  public static int likeLtf = R.layout.like_ltf;

  public static int listItemDialogDone = R.layout.list_item_dialog_done;

  public static int listItemEditorTextSettingsDialogRedesign = R.layout.list_item_editor_text_settings_dialog_redesign;

  public static int outlineEntry = R.layout.outline_entry;

  public static int pageLayout = R.layout.page_layout;

  public static int pinDialog = R.layout.pin_dialog;

  public static int POPULAR_FORM = R.layout.popular_form;

  /**
   * The field and the layout share the spelling ckeck; renaming the layout file renames the
   * generated R field, and this line has to follow or it stops compiling.
   */
  public static int popupSpellCkeck = R.layout.popup_spell_ckeck;

  public static int rearrangeHintToastLayout = R.layout.rearrange_hint_toast_layout;

  public static int rearrangePagesItemAdapter = R.layout.rearrange_pages_item_adapter;

  public static int recipientItemView = R.layout.recipient_item_view;

  public static int revisionLayout = R.layout.revision_layout;

  public static int SERVICE_PROMO = R.layout.service_promo;

  public static int switchPanel = R.layout.switch_panel;

  public static int toolPanel = R.layout.tool_panel;

  /**
   * The v2_dialog_ fields keep the resource names unchanged, unlike camel-case fields such as
   * helpPort for help_port.
   */
  public static int v2_dialog_color_picker_main_redesign = R.layout.v2_dialog_color_picker_main_redesign;

  public static int v2_dialog_help = R.layout.v2_dialog_help;

  public static int v2_dialog_help_versions = R.layout.v2_dialog_help_versions;
}
