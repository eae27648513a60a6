/*
 * Gathers view identifiers into public static int fields, so code can find views through
 * ViewResourceIds rather than R.id. Every field copies an R.id value when the class initializes.
 * As a result the class compiles only while the resources declare an id with each exact spelling
 * used here, odd ones included. Removing an id from the layouts breaks this class, not just the
 * screen that used it. None of the fields is final, so none can be a switch case label, and an
 * assignment anywhere is seen by every later reader.
 */
package com.dratavo.common_uses;

public final class ViewResourceIds {

    /**
     * The number in a viewResourceId name is only a label. It does not follow declaration order or
     * alphabetical order of the ids, and nothing here indexes by it. Look a field up by the R.id
     * name it reads.
     */
    public static int viewResourceId1 = R.id.acw_country_spinner;
    public static int viewResourceId2 = R.id.acw_phone_number_text_field;
    public static int viewResourceId3 = R.id.account_plan_item;
    public static int viewResourceId4 = R.id.account_settings_load_progress_bar;
    public static int viewResourceId5 = R.id.account_settings_remove_more_recent_tab;
    public static int viewResourceId6 = R.id.account_tab_layout;
    public static int viewResourceId7 = R.id.add_done_button;
    public static int viewResourceId8 = R.id.add_edit_folder_dialog_edit_text;
    public static int viewResourceId9 = R.id.app_upgrade_btn_upgrade;
    public static int viewResourceId10 = R.id.buy_form_btn_cancel;
    public static int viewResourceId11 = R.id.buy_form_btn_done;
    public static int viewResourceId12 = R.id.cancel_layout;
    public static int viewResourceId13 = R.id.cancel_icon;
    public static int viewResourceId14 = R.id.cancel_title;
    public static int viewResourceId15 = R.id.choose_layout_button;
    public static int viewResourceId16 = R.id.choose_layout_button_clickable;
    public static int viewResourceId17 = R.id.company_layout;
    public static int viewResourceId18 = R.id.continue_wizard_fail_button;
    public static int viewResourceId19 = R.id.convert_refund_button;
    public static int viewResourceId20 = R.id.create_folder_button;
    public static int viewResourceId21 = R.id.crm_add;
    public static int viewResourceId22 = R.id.description;
    public static int viewResourceId23 = R.id.desired_layout_button;
    public static int viewResourceId24 = R.id.desired_layout_button_clickable;
    public static int viewResourceId25 = R.id.device_layout;
    public static int viewResourceId26 = R.id.dialog_edit_save;
    public static int viewResourceId27 = R.id.action0;
    /**
     * From here numbers 53 to 67 are interleaved with 27 to 41. Across the whole group, each
     * number from 1 to 67 is used exactly once, so the next new field is viewResourceId68.
     */
    public static int viewResourceId53 = R.id.force_update_button_cancel;
    public static int viewResourceId28 = R.id.alertTitle;
    public static int viewResourceId54 = R.id.force_update_button_upgrade;
    public static int viewResourceId29 = R.id.android_app_upgrade_item;
    public static int viewResourceId55 = R.id.full_billing_address;
    public static int viewResourceId30 = R.id.blank_recyclerview;
    public static int viewResourceId56 = R.id.im_button_help;
    public static int viewResourceId31 = R.id.blank_wizard_bottom;
    public static int viewResourceId57 = R.id.layout_hidden_choices_icon;
    public static int viewResourceId32 = R.id.bubble_edittext;
    public static int viewResourceId58 = R.id.my_plan_plan_item;
    public static int viewResourceId33 = R.id.bubble_icon;
    public static int viewResourceId59 = R.id.navigation_header_container;
    public static int viewResourceId34 = R.id.bubble_scrollview;
    public static int viewResourceId60 = R.id.navigation_view_lower;
    public static int viewResourceId35 = R.id.bubble_textview;
    public static int viewResourceId61 = R.id.new_folder_button;
    public static int viewResourceId36 = R.id.bubble_toDocument;
    public static int viewResourceId62 = R.id.no_documents;
    public static int viewResourceId37 = R.id.buttonFieldType;
    public static int viewResourceId63 = R.id.no_files_replace_fragment;
    public static int viewResourceId38 = R.id.buttonFillForm;
    public static int viewResourceId64 = R.id.one_tap_header;
    public static int viewResourceId39 = R.id.buttonSignForm;
    /**
     * viewResourceId65 and viewResourceId66 read recycler_view and recyclerview. These are two
     * separate R.id names and so two different ids: a lookup with one never finds a view declared
     * with the other.
     */
    public static int viewResourceId65 = R.id.recycler_view;
    public static int viewResourceId40 = R.id.buttonSplitForm;
    public static int viewResourceId66 = R.id.recyclerview;
    public static int viewResourceId41 = R.id.buttonSymbol;
    public static int viewResourceId67 = R.id.registration_radio;
    public static int viewResourceId42 = R.id.buttonSymbolRemove;
    public static int viewResourceId43 = R.id.buttonText;
    public static int viewResourceId44 = R.id.buttonUpArrow;
    public static int viewResourceId45 = R.id.buttonVariable;
    public static int viewResourceId46 = R.id.buttonVariableInsets;
    public static int viewResourceId47 = R.id.buy_form_plan_choser_item;
    public static int viewResourceId48 = R.id.change_plan_textView;
    public static int viewResourceId49 = R.id.continue_button;
    public static int viewResourceId50 = R.id.continue_header;
    public static int viewResourceId51 = R.id.convert_label;
    public static int viewResourceId52 = R.id.convert_to_label;
    /**
     * Named fields from here mostly reuse their R.id name as the field name.
     */
    public static int abtestEditor = R.id.abtestEditor;
    public static int api = R.id.api;
    public static int apply = R.id.apply;
    /**
     * Several pairs differ only in spelling style: btnContainer and btn_container, cropView and
     * crop_view, progressBarId and progress_bar, textProgressId and text_progress, termsTextviewId
     * and terms_textview, usePhoto and use_photo. Each pair holds two distinct ids. A layout
     * declares one spelling, so a find with the other spelling returns nothing.
     */
    public static int btnContainer = R.id.btnContainer;
    public static int btnOk = R.id.btnOk;
    public static int btnShowPassId = R.id.btnShowPassId;
    public static int btn_container = R.id.btn_container;
    /**
     * Generic names such as button, title, name, image and email resolve to one id however many
     * layouts declare them. A lookup with such an id therefore means something only within the
     * view tree it is run on.
     */
    public static int button = R.id.button;
    public static int buttonsContainerId = R.id.buttonsContainerId;
    public static int cancel = R.id.cancel;
    public static int cancelButton = R.id.cancelButton;
    public static int checkBoxBreakTokenOnInitSession = R.id.checkBoxBreakTokenOnInitSession;
    public static int checkBoxBreakTokenOnJoinStream = R.id.checkBoxBreakTokenOnJoinStream;
    public static int checkBoxBreakTokenOnSendEvent = R.id.checkBoxBreakTokenOnSendEvent;
    public static int checkBoxCanRunExperiments = R.id.checkBoxCanRunExperiments;
    public static int checkBoxErrorOnInitSession = R.id.checkBoxErrorOnInitSession;
    public static int checkBoxErrorOnJoinStream = R.id.checkBoxErrorOnJoinStream;
    public static int checkBoxErrorOnSendEvent = R.id.checkBoxErrorOnSendEvent;
    public static int checkBoxUseMyDocsNewDesign = R.id.checkBoxUseMyDocsNewDesign;
    public static int checkBoxUseNewDesign = R.id.checkBoxUseNewDesign;
    public static int checkBoxUsePaymentDevLink = R.id.checkBoxUsePaymentDevLink;
    public static int closeId = R.id.closeId;
    public static int close_icon = R.id.close_icon;
    public static int cropView = R.id.cropView;
    public static int crop_view = R.id.crop_view;
    public static int crossId = R.id.crossId;
    public static int cutomJsFillerUrlCheckBox = R.id.cutomJsFillerUrlCheckBox;
    public static int devPaymentLink = R.id.devPaymentLink;
    public static int dialogTextview = R.id.dialogTextview;
    public static int divider = R.id.divider;
    public static int email = R.id.email;
    public static int enterEmailContainer = R.id.enterEmailContainer;
    public static int enterEmailEdittext = R.id.enterEmailEdittext;
    public static int errorHeader = R.id.errorHeader;
    public static int errorMessage = R.id.errorMessage;
    public static int etTextId = R.id.etTextId;
    public static int fromCameraId = R.id.fromCameraId;
    public static int fromGalleryId = R.id.fromGalleryId;
    public static int image = R.id.image;
    /**
     * image and imageId are different ids, as are title and titleId below; the Id suffix does not
     * mark an alias.
     */
    public static int imageId = R.id.imageId;
    public static int jsfillerHostet = R.id.jsfillerHostet;
    public static int left_guideline = R.id.left_guideline;
    public static int loadingIcon = R.id.loadingIcon;
    public static int loadingIndicator = R.id.loadingIndicator;
    public static int logo = R.id.logo;
    public static int messageId = R.id.messageId;
    public static int middleGuideline = R.id.middleGuideline;
    public static int name = R.id.name;
    public static int negativeButtonId = R.id.negativeButtonId;
    public static int notNowButtonDividerId = R.id.notNowButtonDividerId;
    /**
     * okButton, ok_thanks_button and okayButton are three separate ids, so each layout's confirm
     * view must be found with the one it declares.
     */
    public static int okButton = R.id.okButton;
    public static int ok_thanks_button = R.id.ok_thanks_button;
    public static int okayButton = R.id.okayButton;
    public static int photo = R.id.photo;
    public static int positiveButtonId = R.id.positiveButtonId;
    public static int progress2Id = R.id.progress2Id;
    public static int progressBarId = R.id.progressBarId;
    public static int progress_bar = R.id.progress_bar;
    public static int reset = R.id.reset;
    public static int restEditor = R.id.restEditor;
    public static int restEditorRadioGroup = R.id.restEditorRadioGroup;
    public static int right_guideline = R.id.right_guideline;
    public static int sendButton = R.id.sendButton;
    public static int socketEditor = R.id.socketEditor;
    public static int subtitle = R.id.subtitle;
    public static int termsItemContainer = R.id.termsItemContainer;
    public static int termsItemTitle = R.id.termsItemTitle;
    public static int termsTextviewId = R.id.termsTextviewId;
    public static int terms_textview = R.id.terms_textview;
    public static int textProgressId = R.id.textProgressId;
    public static int textView3 = R.id.textView3;
    public static int text_progress = R.id.text_progress;
    public static int title = R.id.title;
    public static int titleId = R.id.titleId;
    public static int toolbar = R.id.toolbar;
    public static int tvHeader = R.id.tvHeader;
    public static int tvMessage = R.id.tvMessage;
    public static int usePhoto = R.id.usePhoto;
    public static int use_photo = R.id.use_photo;
}
