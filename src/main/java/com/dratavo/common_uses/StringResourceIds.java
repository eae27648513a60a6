/*
 * Gathers string identifiers into public static int fields for use outside the R class. The
 * numbered fields hold fixed literals. The named fields copy R.string values at class
 * initialization. Every field holds an int identifier and never the text itself, so callers must
 * resolve it through Resources.getString or a Context to get the words. Because the fields are not
 * final, none can be a switch case label, and an assignment anywhere is seen by every later
 * reader.
 */
package com.dratavo.common_uses;

public final class StringResourceIds {

    /**
     * Numbering follows declaration order, not numeric order: stringResourceId23 is smaller than
     * stringResourceId1, and the values rise again from there to stringResourceId48.
     */
    public static int stringResourceId1 = 2131820947;
    public static int stringResourceId2 = 2131820961;
    public static int stringResourceId3 = 2131820962;
    public static int stringResourceId4 = 2131820989;
    public static int stringResourceId5 = 2131820991;
    public static int stringResourceId6 = 2131820995;
    public static int stringResourceId7 = 2131821079;
    public static int stringResourceId8 = 2131821087;
    public static int stringResourceId9 = 2131821125;
    public static int stringResourceId10 = 2131821148;
    public static int stringResourceId11 = 2131821163;
    public static int stringResourceId12 = 2131821185;
    public static int stringResourceId13 = 2131821189;
    public static int stringResourceId14 = 2131821190;
    public static int stringResourceId15 = 2131821191;
    public static int stringResourceId16 = 2131821192;
    public static int stringResourceId17 = 2131821196;
    public static int stringResourceId18 = 2131821198;
    public static int stringResourceId19 = 2131821258;
    public static int stringResourceId20 = 2131821266;
    public static int stringResourceId21 = 2131821274;
    public static int stringResourceId22 = 2131821275;
    public static int stringResourceId23 = 2131820575;
    public static int stringResourceId24 = 2131820653;
    public static int stringResourceId25 = 2131820654;
    public static int stringResourceId26 = 2131820693;
    public static int stringResourceId27 = 2131820694;
    public static int stringResourceId28 = 2131820749;
    public static int stringResourceId29 = 2131820750;
    public static int stringResourceId30 = 2131820751;
    public static int stringResourceId31 = 2131820768;
    public static int stringResourceId32 = 2131820799;
    public static int stringResourceId33 = 2131820800;
    public static int stringResourceId34 = 2131820819;
    public static int stringResourceId35 = 2131820820;
    public static int stringResourceId36 = 2131820821;
    public static int stringResourceId37 = 2131820822;
    public static int stringResourceId38 = 2131820845;
    public static int stringResourceId39 = 2131820868;
    public static int stringResourceId40 = 2131820869;
    public static int stringResourceId41 = 2131820882;
    public static int stringResourceId42 = 2131820885;
    public static int stringResourceId43 = 2131820895;
    public static int stringResourceId44 = 2131820898;
    public static int stringResourceId45 = 2131820926;
    public static int stringResourceId46 = 2131820932;
    public static int stringResourceId47 = 2131820933;
    public static int stringResourceId48 = 2131820936;
    /**
     * TERMS_URL, termsOfServiceUrl, privacyPolicyUrl and deleteDataUrl hold identifiers of string
     * resources, not addresses; resolve them first. TERMS_URL and termsOfServiceUrl read different
     * R.string names, so editing one resource leaves the other unchanged.
     */
    public static int TERMS_URL = R.string.TERMS_URL;
    public static int cameraPermissionMessage = R.string.cameraPermissionMessage;
    /**
     * Many fields below form sets that share a prefix and use the suffixes Title, Message,
     * Positive and Negative. Not every set has all four. contactSupport has no Title,
     * offlineGallery has only Positive and Negative, and retry has only Message and Positive. Code
     * that fills all four slots from one prefix will not find the missing ones.
     */
    public static int contactSupportMessage = R.string.contactSupportMessage;
    public static int contactSupportNegative = R.string.contactSupportNegative;
    public static int contactSupportPositive = R.string.contactSupportPositive;
    public static int contactSupportReasonMessage = R.string.contactSupportReasonMessage;
    public static int contactSupportReasonNegative = R.string.contactSupportReasonNegative;
    public static int contactSupportReasonPositive = R.string.contactSupportReasonPositive;
    public static int contactSupportReasonTitle = R.string.contactSupportReasonTitle;
    public static int contacts_permission_required = R.string.contacts_permission_required;
    public static int defaultErrorMessage = R.string.defaultErrorMessage;
    public static int deleteDataTitle = R.string.deleteDataTitle;
    public static int deleteDataUrl = R.string.deleteDataUrl;
    public static int documentSavedMessage = R.string.documentSavedMessage;
    public static int documentSavedNegative = R.string.documentSavedNegative;
    public static int documentSavedPositive = R.string.documentSavedPositive;
    public static int documentSavedTitle = R.string.documentSavedTitle;
    /**
     * errorTitle and warningTitle stand alone, outside any prefixed set, so they can be paired
     * with any message.
     */
    public static int errorTitle = R.string.errorTitle;
    public static int goToSettingsMessage = R.string.goToSettingsMessage;
    public static int goToSettingsNegative = R.string.goToSettingsNegative;
    public static int goToSettingsPositive = R.string.goToSettingsPositive;
    public static int goToSettingsTitle = R.string.goToSettingsTitle;
    public static int noConnectionMessage = R.string.noConnectionMessage;
    public static int noEmailApp = R.string.noEmailApp;
    public static int offlineGalleryNegative = R.string.offlineGalleryNegative;
    public static int offlineGalleryPositive = R.string.offlineGalleryPositive;
    public static int offlineModeText = R.string.offlineModeText;
    public static int openFileMessage = R.string.openFileMessage;
    public static int openFileNegative = R.string.openFileNegative;
    public static int openFilePositive = R.string.openFilePositive;
    public static int openFileTitle = R.string.openFileTitle;
    public static int privacyPolicyTitle = R.string.privacyPolicyTitle;
    public static int privacyPolicyUrl = R.string.privacyPolicyUrl;
    public static int retryMessage = R.string.retryMessage;
    public static int retryPositive = R.string.retryPositive;
    public static int storagePermissionMessage = R.string.storagePermissionMessage;
    public static int termsOfServiceUrl = R.string.termsOfServiceUrl;
    public static int warningTitle = R.string.warningTitle;
}
