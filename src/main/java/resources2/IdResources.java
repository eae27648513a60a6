/*
 * Exposes generated Android view ID resources through static int fields copied from R.id at class
 * initialization. They are not final, so a reassignment is seen by every later reader and leaves R
 * unchanged.
 */
package resources2;

public final class IdResources {

  /**
   * viewId1 to viewId18 are numbered in the alphabetical order of the resource names they copy.
   */
  public static int viewId1 = R.id.card;

  public static int viewId2 = R.id.date;

  public static int viewId3 = R.id.drop_file_pen;

  public static int viewId4 = R.id.drop_file_pen_dash;

  public static int viewId5 = R.id.drop_file_sign;

  public static int viewId6 = R.id.file_1;

  public static int viewId7 = R.id.file_2;

  public static int viewId8 = R.id.file_3;

  public static int viewId9 = R.id.gmail;

  public static int viewId10 = R.id.name;

  public static int viewId11 = R.id.page_background;

  public static int viewId12 = R.id.page_signature_holder;

  public static int viewId13 = R.id.sign_this_book;

  public static int viewId14 = R.id.toolbar;

  public static int viewId15 = R.id.toolbarDescription;

  public static int viewId16 = R.id.toolbarTitle;

  public static int viewId17 = R.id.tv_slide_1;

  public static int viewId18 = R.id.tv_slide_2;

  /**
   * The remaining fields are named after their resources; each holds only an int ID, not a view.
   */
  public static int checkmarkO = R.id.checkmarkO;
  public static int checkmarkV = R.id.checkmarkV;
  public static int checkmarkX = R.id.checkmarkX;
  public static int dateTool = R.id.dateTool;
  public static int imageToolView = R.id.imageToolView;
  public static int lineToolView = R.id.lineToolView;
  public static int penToolView = R.id.penToolView;
  public static int signatureCurveToolView = R.id.signatureCurveToolView;
  public static int stickyTool = R.id.stickyTool;
  public static int textboxTool = R.id.textboxTool;
  public static int sublayerTool = R.id.sublayerTool;
  public static int textToolView = R.id.textToolView;
}
