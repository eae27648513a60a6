/*
 * Gathers view ids under one class, so other code reads them without importing R. Each is an int
 * for findViewById that matches only views inflated from a layout declaring that id.
 */
package formresources;

import com.dratavo.singleform.R;

/**
 * Static aliases for view id resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class IdRes {

  public static int bottomLogo = R.id.bottomLogo;

  public static int btnFillForm = R.id.btnFillForm;

  public static int btnQr = R.id.btnQr;

  /**
   * Reads the same R field as eb.IdRes.buttonAction, so both hold one id; a view found through one
   * is found through the other.
   */
  public static int buttonAction = R.id.buttonAction;

  public static int ccIncludeEmail = R.id.ccIncludeEmail;

  public static int checkboxIcon = R.id.checkboxIcon;

  public static int close = R.id.close;

  public static int closePanel = R.id.closePanel;

  public static int corner = R.id.corner;

  public static int dropDownAnchor = R.id.dropDownAnchor;

  public static int emailMessage = R.id.emailMessage;

  public static int emailsList = R.id.emailsList;

  public static int fromEmail = R.id.fromEmail;

  public static int layoutAction = R.id.layoutAction;

  public static int linearLayout5 = R.id.linearLayout5;

  public static int previewBg = R.id.previewBg;

  public static int previewFrame = R.id.previewFrame;

  public static int subject = R.id.subject;

  public static int subjectTv = R.id.subjectTv;

  public static int terms = R.id.terms;

  public static int textViewFileName = R.id.textViewFileName;

  /**
   * title likewise holds the same id as eb.IdRes.title.
   */
  public static int title = R.id.title;

  public static int tvNameForm = R.id.tvNameForm;

  public static int tvProgress = R.id.tvProgress;

  public static int webview = R.id.webview;
}
