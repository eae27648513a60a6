/*
 * Holds nine view ids as static fields that callers read in place of the R constants.
 */
package uiresources;

import com.dratavo.singleform.R;

/**
 * Static aliases for view id resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class ViewIds {

  public static int closeActions = R.id.closeActions;

  public static int dialogCancel = R.id.dialogCancel;

  public static int dialogMessage = R.id.dialogMessage;

  public static int dialogOk = R.id.dialogOk;

  public static int helpButton = R.id.helpButton;

  public static int onlineOnlyView = R.id.onlineOnlyView;

  /**
   * The three generic names point at differently named ids: primary at actionStartOver, secondary
   * at actionPrint, tertiary at actionEmail.
   */
  public static int primaryAction = R.id.actionStartOver;

  public static int secondaryAction = R.id.actionPrint;

  public static int tertiaryAction = R.id.actionEmail;
}
