/*
 * Lists the view ids that code looks up in inflated layouts, each an int for findViewById or for
 * comparing with View.getId in a click handler. An id belongs to no single view: several layouts
 * can use the same id, and findViewById returns a matching view from the tree it searches, or null
 * when none has that id. These fields are copies, so ViewIds.close and IdRes.close hold the same
 * number, yet reassigning one leaves the other untouched.
 */
package resources;

import com.dratavo.singleform.R;

/**
 * Static aliases for view id resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class ViewIds {

  /**
   * ab_bottom_btn_icon and ab_bottom_btn_text keep underscored names while most fields here are
   * camel-case; each still copies the R.id entry of its exact name.
   */
  public static int ab_bottom_btn_icon = R.id.ab_bottom_btn_icon;

  public static int ab_bottom_btn_text = R.id.ab_bottom_btn_text;

  public static int actionButton = R.id.actionButton;

  public static int actionEmail = R.id.actionEmail;

  public static int actionPrint = R.id.actionPrint;

  public static int actionStartOver = R.id.actionStartOver;

  /**
   * add, add_item and add_recipient are three separate ids, and add_recipient_image and
   * add_recipient_text are two more with the same prefix.
   */
  public static int add = R.id.add;

  public static int add_item = R.id.add_item;

  public static int add_recipient = R.id.add_recipient;

  public static int add_recipient_image = R.id.add_recipient_image;

  public static int add_recipient_text = R.id.add_recipient_text;

  /**
   * am_pm, date, hours, minutes, month and year each have a _green_view id and a _recycler id, six
   * pairs in all; the two ids of a pair are unrelated numbers, so code that maps a unit to its
   * views must keep the prefixes aligned itself.
   */
  public static int am_pm_green_view = R.id.am_pm_green_view;

  public static int am_pm_recycler = R.id.am_pm_recycler;

  public static int appBar = R.id.appBar;

  public static int assign = R.id.assign;

  public static int back = R.id.back;

  public static int background = R.id.background;

  public static int backward = R.id.backward;

  public static int banner = R.id.banner;

  public static int bannerPlaceholder = R.id.bannerPlaceholder;

  public static int basicColorsText = R.id.basicColorsText;

  public static int blackout = R.id.blackout;

  public static int border = R.id.border;

  public static int bottom_ab_tv = R.id.bottom_ab_tv;

  public static int bottomAbContainer1 = R.id.bottomAbContainer1;

  public static int bottombarContainer = R.id.bottombarContainer;

  public static int bottomBarsShadowAbove = R.id.bottomBarsShadowAbove;

  public static int bottomPanel = R.id.bottomPanel;

  public static int bottomShadow = R.id.bottomShadow;

  public static int bottomTabsContainer = R.id.bottomTabsContainer;

  public static int btn_ab_next = R.id.btn_ab_next;

  public static int btnCancel = R.id.btnCancel;

  public static int btnOk = R.id.btnOk;

  public static int btnReview = R.id.btnReview;

  public static int button = R.id.button;

  public static int buttonPanel = R.id.buttonPanel;

  public static int cancel = R.id.cancel;

  public static int center_green_view = R.id.center_green_view;

  public static int center_line = R.id.center_line;

  public static int center_shadow_view = R.id.center_shadow_view;

  public static int center_view_container = R.id.center_view_container;

  public static int changeStyle = R.id.changeStyle;

  /**
   * check, check_box, checkBox and checkbox are four distinct ids whose names differ only in case
   * or an underscore; a lookup with the wrong one returns null or some other view.
   */
  public static int check = R.id.check;

  public static int check_box = R.id.check_box;

  /**
   * checkBlack, checkBlue and checkRed share their colour words with colorBlack, colorBlue and
   * colorRed further down, but all six are separate ids.
   */
  public static int checkBlack = R.id.checkBlack;

  public static int checkBlue = R.id.checkBlue;

  public static int checkBox = R.id.checkBox;

  public static int checkbox = R.id.checkbox;

  public static int checkRed = R.id.checkRed;

  public static int clear = R.id.clear;

  public static int close = R.id.close;

  public static int closePanel = R.id.closePanel;

  /**
   * color1 to color35 are thirty-five separate ids declared in string order, so color10 to color19
   * come between color1 and color2; code that wants them in numeric order has to go by the digits
   * in the names, not by the order of declaration.
   */
  public static int color1 = R.id.color1;

  public static int color10 = R.id.color10;

  public static int color11 = R.id.color11;

  public static int color12 = R.id.color12;

  public static int color13 = R.id.color13;

  public static int color14 = R.id.color14;

  public static int color15 = R.id.color15;

  public static int color16 = R.id.color16;

  public static int color17 = R.id.color17;

  public static int color18 = R.id.color18;

  public static int color19 = R.id.color19;

  public static int color2 = R.id.color2;

  public static int color20 = R.id.color20;

  public static int color21 = R.id.color21;

  public static int color22 = R.id.color22;

  public static int color23 = R.id.color23;

  public static int color24 = R.id.color24;

  public static int color25 = R.id.color25;

  public static int color26 = R.id.color26;

  public static int color27 = R.id.color27;

  public static int color28 = R.id.color28;

  public static int color29 = R.id.color29;

  public static int color3 = R.id.color3;

  public static int color30 = R.id.color30;

  public static int color31 = R.id.color31;

  public static int color32 = R.id.color32;

  public static int color33 = R.id.color33;

  public static int color34 = R.id.color34;

  public static int color35 = R.id.color35;

  public static int color4 = R.id.color4;

  public static int color5 = R.id.color5;

  /**
   * color5border is an id of its own, not derived from color5.
   */
  public static int color5border = R.id.color5border;

  public static int color6 = R.id.color6;

  public static int color7 = R.id.color7;

  public static int color8 = R.id.color8;

  public static int color9 = R.id.color9;

  public static int colorBlack = R.id.colorBlack;

  public static int colorBlue = R.id.colorBlue;

  public static int colorPicker = R.id.colorPicker;

  public static int colorRed = R.id.colorRed;

  public static int connectedContainer = R.id.connectedContainer;

  public static int connectedTextView = R.id.connectedTextView;

  public static int constructorToolsList = R.id.constructorToolsList;

  public static int containerS2S = R.id.containerS2S;

  public static int containerS2SScrollView = R.id.containerS2SScrollView;

  public static int counter = R.id.counter;

  public static int current = R.id.current;

  public static int date_green_view = R.id.date_green_view;

  public static int date_recycler = R.id.date_recycler;

  public static int date_time_separator = R.id.date_time_separator;

  public static int delete = R.id.delete;

  public static int description = R.id.description;

  /**
   * divider, divider2, dividerView and dividerView2 are four separate ids; the digit 2 ties
   * divider2 to divider in no way the code can rely on.
   */
  public static int divider = R.id.divider;

  public static int divider2 = R.id.divider2;

  public static int dividerView = R.id.dividerView;

  public static int dividerView2 = R.id.dividerView2;

  public static int drag = R.id.drag;

  public static int drawer_layout = R.id.drawer_layout;

  public static int drawView = R.id.drawView;

  /**
   * dropdown_items and dropDownList differ in wording and case and copy different ids.
   */
  public static int dropdown_items = R.id.dropdown_items;

  public static int dropDownList = R.id.dropDownList;

  /**
   * editorPageListItemImage and editorPageListItemNumber share a prefix with the
   * editor_page_list_item layout in LayoutIds, but nothing in the code links an id to a layout.
   */
  public static int editorPageListItemImage = R.id.editorPageListItemImage;

  public static int editorPageListItemNumber = R.id.editorPageListItemNumber;

  public static int editorSignatureButtonMakePhoto = R.id.editorSignatureButtonMakePhoto;

  public static int editorSignatureButtonSaveNotUse = R.id.editorSignatureButtonSaveNotUse;

  public static int editorSignaturePainter = R.id.editorSignaturePainter;

  public static int editorToolsList = R.id.editorToolsList;

  public static int editorView = R.id.editorView;

  public static int email = R.id.email;

  public static int erase = R.id.erase;

  public static int error_message = R.id.error_message;

  public static int errorIcon = R.id.errorIcon;

  public static int errorIndicator = R.id.errorIndicator;

  public static int flag = R.id.flag;

  public static int forward = R.id.forward;

  public static int header = R.id.header;

  public static int highlight = R.id.highlight;

  public static int hintCloseIcon = R.id.hintCloseIcon;

  public static int horizontalScrollView = R.id.horizontalScrollView;

  public static int hours_green_view = R.id.hours_green_view;

  public static int hours_recycler = R.id.hours_recycler;

  public static int icon = R.id.icon;

  public static int infoImage = R.id.infoImage;

  public static int infoMessage = R.id.infoMessage;

  public static int infoPanel = R.id.infoPanel;

  public static int input = R.id.input;

  public static int items = R.id.items;

  public static int ivDialogIcon = R.id.ivDialogIcon;

  public static int label = R.id.label;

  public static int leftDrawer = R.id.leftDrawer;

  /**
   * linearLayout and linearLayout2 are named after a view class, but an id says nothing of the
   * view's real type, so a cast after findViewById depends on the layout.
   */
  public static int linearLayout = R.id.linearLayout;

  public static int linearLayout2 = R.id.linearLayout2;

  public static int list = R.id.list;

  public static int listContainer = R.id.listContainer;

  public static int message = R.id.message;

  public static int minutes_green_view = R.id.minutes_green_view;

  public static int minutes_recycler = R.id.minutes_recycler;

  public static int month_green_view = R.id.month_green_view;

  public static int month_recycler = R.id.month_recycler;

  public static int moreColorsText = R.id.moreColorsText;

  public static int nameInput = R.id.nameInput;

  public static int offlineModeRelativeLayout = R.id.offlineModeRelativeLayout;

  public static int okButton = R.id.okButton;

  public static int onlineAvailableTextView = R.id.onlineAvailableTextView;

  public static int page = R.id.page;

  public static int pages = R.id.pages;

  public static int pagesPreview = R.id.pagesPreview;

  /**
   * page, pages, pagesPreview and pageView are four separate ids with overlapping names.
   */
  public static int pageView = R.id.pageView;

  public static int panelContent = R.id.panelContent;

  public static int panelSwitch = R.id.panelSwitch;

  public static int photoEditor = R.id.photoEditor;

  public static int photoEditorContainer = R.id.photoEditorContainer;

  public static int pinDialogEdittext = R.id.pinDialogEdittext;

  public static int position = R.id.position;

  public static int presetsContainer = R.id.presetsContainer;

  public static int previewContainer = R.id.previewContainer;

  public static int print = R.id.print;

  public static int progress = R.id.progress;

  /**
   * progress and progressBar are separate ids; so are okButton and btnOk, and cancel and
   * btnCancel.
   */
  public static int progressBar = R.id.progressBar;

  public static int promptOrErrorContainer = R.id.promptOrErrorContainer;

  public static int rearrangePages = R.id.rearrangePages;

  public static int recyclers_container = R.id.recyclers_container;

  /**
   * This field and IdRes.recyclerView copy the same R.id.recyclerView; recyclers_container is a
   * different id.
   */
  public static int recyclerView = R.id.recyclerView;

  /**
   * redoGroup, redoImage, undoGroup, undoImage and topUndoGroup are five separate ids, and
   * topUndoGroup is not the same as undoGroup.
   */
  public static int redoGroup = R.id.redoGroup;

  public static int redoImage = R.id.redoImage;

  public static int rightDrawer2 = R.id.rightDrawer2;

  public static int save = R.id.save;

  public static int scroll_container = R.id.scroll_container;

  public static int scrollView = R.id.scrollView;

  public static int searchButton = R.id.searchButton;

  public static int searchText = R.id.searchText;

  public static int separator = R.id.separator;

  public static int signerIcon = R.id.signerIcon;

  public static int signerName = R.id.signerName;

  public static int signHintId = R.id.signHintId;

  public static int spellChecker = R.id.spellChecker;

  public static int startOver = R.id.startOver;

  /**
   * switcher and panelSwitch here, and switchView in IdRes, copy three different ids.
   */
  public static int switcher = R.id.switcher;

  public static int tabLayout = R.id.tabLayout;

  public static int text = R.id.text;

  public static int thickness = R.id.thickness;

  public static int title = R.id.title;

  public static int titleContainer = R.id.titleContainer;

  public static int toolbar = R.id.toolbar;

  public static int toolbarContainer = R.id.toolbarContainer;

  /**
   * toolbarToolSettings, toolbarToolSettingsContainer and toolbarToolSettingsShadow share a prefix
   * but copy three unrelated R.id values.
   */
  public static int toolbarToolSettings = R.id.toolbarToolSettings;

  public static int toolbarToolSettingsContainer = R.id.toolbarToolSettingsContainer;

  public static int toolbarToolSettingsShadow = R.id.toolbarToolSettingsShadow;

  public static int toolPanelContainer = R.id.toolPanelContainer;

  public static int toolsPanel = R.id.toolsPanel;

  /**
   * top_grey_view and topGreyView are two different ids despite the same words, so code must use
   * the one that the inflated layout declares.
   */
  public static int top_grey_view = R.id.top_grey_view;

  public static int topGreyView = R.id.topGreyView;

  public static int topShadow = R.id.topShadow;

  public static int topUndoGroup = R.id.topUndoGroup;

  public static int tryConnectTextView = R.id.tryConnectTextView;

  public static int tvHeader = R.id.tvHeader;

  public static int tvSkip = R.id.tvSkip;

  public static int type_own_variant = R.id.type_own_variant;

  /**
   * typeYourSignature and type_own_variant are separate ids, and the field names keep the mixed
   * styles of their resource names.
   */
  public static int typeYourSignature = R.id.typeYourSignature;

  public static int undoGroup = R.id.undoGroup;

  public static int undoImage = R.id.undoImage;

  public static int validatorImage = R.id.validatorImage;

  public static int value = R.id.value;

  public static int view = R.id.view;

  public static int view2 = R.id.view2;

  public static int webview = R.id.webview;

  public static int year_green_view = R.id.year_green_view;

  public static int year_recycler = R.id.year_recycler;
}
