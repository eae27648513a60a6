/*
 * Lists A/B experiments as enum constants. Each constant stores an experiment name, a tablet flag
 * and its branch strings in declaration order. findByName maps a name back to its constant by
 * scanning all values. Shared string constants hold branch names, metric keys, project and
 * experiment names, and the dev, prod and rc endpoints for branch requests and tracking. The
 * instance fields are public and not final, so any code can change a constant's data for the whole
 * process.
 */
package com.dratavo.common_uses.abtest;

public enum Experiment {
    /**
     * Arguments are the experiment name that findByName matches, whether the experiment applies on
     * tablets, and then the branch strings as varargs.
     */
    UPGRADE_PLAN_BANNER_LOCATION("android-upgrade-plan-banner-location",
            false,
            "original",
            "dashboard-banner-sidebar",
            "banner-blue-recent"),
    ONBOARDING_TABS("android-onboarding-tabs-new",
            false,
            "original",
            "medium-icon",
            "large-icon"),
    NOTIFICATION_PERMISSION("android-notification-permission",
            true,
            "original",
            "new"),
    /**
     * These branches are text. "7", "14" and "30" compare as strings, so parse them before doing
     * any arithmetic.
     */
    DIFFERENT_TRIAL_PERIOD("android-different-trial-period",
            true,
            "7",
            "14",
            "30"
    ),
    CONVERT_TO_JPEG("android-convert-to-jpeg",
            true,
            "original",
            "experiment"
    ),

    S2S_REDESIGN("android-s2s-roles",
            false,
            "original",
            "new"
    ),
    SIGNATURE_WIZARD_IN_MY_ACCOUNT("android-signature-wizard-my-account",
            false,
            "original",
            "experiment"
    ),
    /**
     * Not every experiment has an "original" branch. DOCUMENT_PREVIEW, CLICKSTREAM,
     * CRM_GOOGLE_IMPORT and WORKSPACES use other pairs, and CRM_ONBOARDING_IMPORT_CONTACTS lists
     * "original" second, so the first branch cannot be assumed to be the default.
     */
    DOCUMENT_PREVIEW("android-document-preview",
            true,
            "show",
            "hide"
    ),
    CRM("android-crm",
            true,
            "original",
            "experiment"
    ),
    CLICKSTREAM("android-clickstream",
            true,
            "off",
            "on"
    ),
    CRM_ONBOARDING_IMPORT_CONTACTS("android-crm-onboarding",
            true,
            "with-onboarding",
            "original"
    ),
    CRM_GOOGLE_IMPORT("android-crm-google-import",
            true,
            "enabled",
            "disabled"
    ),
    POPUPS_QUEUE("android-popups-queue",
            false,
            "original",
            "new-queue"
    ),
    WORKSPACES("acc-workspaces-implementation",
            true,
            "enabled",
            "disabled"
    );


    /**
     * BRANCH_ORIGINAL, BRANCH_MEDIUM_ICON and BRANCH_LARGE_ICON equal the three ONBOARDING_TABS
     * branches, and "original" is also the first branch of several other constants.
     */
    public static final String BRANCH_ORIGINAL = "original";
    public static final String BRANCH_MEDIUM_ICON = "medium-icon";
    public static final String BRANCH_LARGE_ICON = "large-icon";
    public static final String ENCRYPTED_LOG = "ENCRYPTED_LOG";

    public static final String METRIC_ADD_NEW_SIGNATURE_IN_MYACCOUNT = "pf_add_new_signature";
    public static final String METRIC_ADD_NEW_INITIALS_IN_MYACCOUNT = "pf_add_new_signature_initials";

    /**
     * Branch requests have dev, prod and rc variants, but tracking has only dev and prod variants.
     */
    public static final String DEV_URL = "https://splits-dev.example/api/fortune/random-branch";
    public static final String DEV_TRACK_URL = "https://splits-dev.example/track";
    public static final String PROD_URL = "https://splits.example/api/fortune/random-branch";
    public static final String PROD_TRACK_URL = "https://splits.example/track";
    public static final String RC_URL = "https://splits-rc.example/api/fortune/random-branch";

    public static final String PROJECT_DRATAVO = "dratavo";
    /**
     * EXPERIMENT_ID equals the ONBOARDING_TABS name, so findByName(EXPERIMENT_ID) returns
     * ONBOARDING_TABS.
     */
    public static final String EXPERIMENT_ID = "android-onboarding-tabs-new";

    public static final String METRIC_CHOICE_SHOW_IN_APP = "choice_show_in_app";
    public static final String METRIC_GO_TO_EDITOR_IN_APP = "go_to_editor_in_app";
    public static final String METRIC_MOBILEWEB_DOCUMENT_SCANNED = "pf-mobileweb-document-scanned";
    public static final String METRIC_SHARE_BY_EMAIL = "pf_share_by_email";
    public static final String METRIC_SHARE_FOLDER_BY_EMAIL = "pf_share_folder_by_email";
    public static final String METRIC_CRM_OPENED = "pf_crm_opened";
    public static final String METRIC_SHARE_BY_LINK = "pf_share_by_link";
    public static final String METRIC_PUSH_NOTIFICATIONS_ENABLED = "pf_push_notifications_enabled";
    public static final String RATEBOX_REVIEW_SUBMITTED_METRIC = "pf_review_submitted";
    public static final String RATEBOX_STARS_PARAM = "stars";
    public static final String RATEBOX_SHOWN_METRIC = "pf_ratebox_shown";
    public static final String UNDO_TAP_METRIC = "pf_mobile_app_editor_undo_tap";
    public static final String REDO_TAP_METRIC = "pf_mobile_app_editor_redo_tap";

    public static final String SELECT_FILE_FORMAT_MENU_SHOWN_METRIC = "pf_clicks_on_format_menu";
    public static final String SAVE_AS_MENU_SHOWN_METRIC = "pf_save_as_menu_shown";
    public static final String JPEG_FORMAT_SELECTED_METRIC = "pf_JPEG_format_selected";
    public static final String DOCUMENT_ADDED_METRIC = "pf_mobapps_doc_added";

    public static final String OFFLINE_MODE_ORIGINAL = "original";
    public static final String OFFLINE_MODE_OFFLINE = "offline-mode";

    /**
     * These equal the two CRM_ONBOARDING_IMPORT_CONTACTS branches, and CRM_IMPORT_ONE_BUTTON is
     * the one listed first there.
     */
    public static final String CRM_IMPORT_TWO_BUTTONS = "original";
    public static final String CRM_IMPORT_ONE_BUTTON = "with-onboarding";

    public boolean useForTablets;
    public String experimentName;
    public String[] branchesUids;

    /**
     * The varargs array is stored as passed, so branchesUids is that array itself.
     */
    Experiment(String experimentName, boolean useForTablets, String... branchesUids) {
        this.experimentName = experimentName;
        this.useForTablets = useForTablets;
        this.branchesUids = branchesUids;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose name matches
     * exactly and case-sensitively. For example, "android-crm" returns CRM and "Android-CRM"
     * returns null. A null argument also yields null, because String.equals(null) is false.
     */
    public static Experiment findByName(final String experimentName) {
        Experiment foundExperiment = null;
        for (Experiment experiment : Experiment.values()) {
            if (experiment.experimentName.equals(experimentName)) {
                foundExperiment = experiment;
                break;
            }
        }

        return foundExperiment;
    }
}
