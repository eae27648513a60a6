/*
 * Gathers layout identifiers into one holder of public static int fields, so other code can name a
 * layout through LayoutResourceIds instead of going to the generated R class. Nothing here needs
 * an instance or a method call; callers read the fields directly. No field is final, so none is a
 * compile-time constant: they cannot serve as switch case labels, and an assignment anywhere
 * changes the value for every later reader.
 */
package com.dratavo.common_uses;

public final class LayoutResourceIds {

    /**
     * The twenty numbered fields hold fixed integer literals, not R references, so their values
     * stay as written however the generated R class changes.
     */
    public static int layoutResourceId1 = 2131492897;
    public static int layoutResourceId2 = 2131492903;
    public static int layoutResourceId3 = 2131492913;
    public static int layoutResourceId4 = 2131492917;
    public static int layoutResourceId5 = 2131492933;
    public static int layoutResourceId6 = 2131492936;
    public static int layoutResourceId7 = 2131492937;
    public static int layoutResourceId8 = 2131492958;
    public static int layoutResourceId9 = 2131492963;
    public static int layoutResourceId10 = 2131492964;
    public static int layoutResourceId11 = 2131492965;
    public static int layoutResourceId12 = 2131492967;
    public static int layoutResourceId13 = 2131492968;
    public static int layoutResourceId14 = 2131492969;
    public static int layoutResourceId15 = 2131492993;
    public static int layoutResourceId16 = 2131493025;
    public static int layoutResourceId17 = 2131493075;
    public static int layoutResourceId18 = 2131493076;
    public static int layoutResourceId19 = 2131493077;
    public static int layoutResourceId20 = 2131493114;
    /**
     * From here each field copies its value from R.layout when the class initializes, so it
     * follows whatever the build generated for that layout name.
     */
    public static int activity_delete_data = R.layout.activity_delete_data;
    public static int activity_maintenance = R.layout.activity_maintenance;
    public static int apple_subscription_detected_dialog = R.layout.apple_subscription_detected_dialog;
    public static int block_window = R.layout.block_window;
    public static int connection_status_banner = R.layout.connection_status_banner;
    public static int contact_item = R.layout.contact_item;
    public static int crop_activity = R.layout.crop_activity;
    /**
     * Field names need not match resource names: dialogTakePictureLayout reads
     * dialog_take_picture, and errorDialog below reads error_dialog.
     */
    public static int dialogTakePictureLayout = R.layout.dialog_take_picture;
    public static int dialog_crop_image = R.layout.dialog_crop_image;
    public static int dialog_error_common_uses = R.layout.dialog_error_common_uses;
    public static int dialog_ersd_email_sent = R.layout.dialog_ersd_email_sent;
    public static int dialog_ersd_get_copy = R.layout.dialog_ersd_get_copy;
    public static int dialog_no_connection = R.layout.dialog_no_connection;
    public static int dialog_service_settings = R.layout.dialog_service_settings;
    public static int errorDialog = R.layout.error_dialog;
    public static int formFillerDialogTakePictureLayout = R.layout.form_filler_dialog_take_picture;
    /**
     * loadingDialog and loadingDialogLayout both start as R.layout.loading_dialog, so either one
     * inflates the same layout unless one of them is reassigned.
     */
    public static int loadingDialog = R.layout.loading_dialog;
    public static int loadingDialogLayout = R.layout.loading_dialog;
    public static int newCustomDialogEditableLayout = R.layout.new_custom_dialog_editable;
    public static int newCustomDialogLayout = R.layout.new_custom_dialog;
    public static int newDesignCustomDialogLayout = R.layout.new_design_custom_dialog;
    /**
     * termsItem and termsItemLayout likewise both start as R.layout.terms_item.
     */
    public static int termsItem = R.layout.terms_item;
    public static int termsItemLayout = R.layout.terms_item;
}
