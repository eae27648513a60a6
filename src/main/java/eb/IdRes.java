/*
 * Gathers view ids under one class, so other code reads them without importing R. Each value is an
 * int id for findViewById or a view binding, not a view. It matches only views inflated from a
 * layout that declares that id. R ids are assigned by the build, so the numbers can change between
 * builds; refer to the field, never to a copied number.
 */
package eb;

import com.dratavo.singleform.R;

/**
 * Static aliases for view id resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class IdRes {

  public static int backIcon = R.id.backIcon;

  public static int buttonAction = R.id.buttonAction;

  public static int clearQuery = R.id.clearQuery;

  public static int closeIcon = R.id.closeIcon;

  /**
   * description, title and name are generic names, but each is still a single id, shared by every
   * layout that declares it.
   */
  public static int description = R.id.description;

  public static int email = R.id.email;

  public static int emailSent = R.id.emailSent;

  public static int emailSentDescription = R.id.emailSentDescription;

  public static int emailSentImage = R.id.emailSentImage;

  public static int formName = R.id.formName;

  public static int guideline = R.id.guideline;

  public static int image = R.id.image;

  public static int ivChooseForm = R.id.ivChooseForm;

  public static int name = R.id.name;

  public static int noFormsContainer = R.id.noFormsContainer;

  public static int popularFormsRecycler = R.id.popularFormsRecycler;

  public static int rateAppDescription = R.id.rateAppDescription;

  public static int rateAppTitle = R.id.rateAppTitle;

  public static int recycler = R.id.recycler;

  public static int searchQuery = R.id.searchQuery;

  public static int title = R.id.title;

  public static int titleBackground = R.id.titleBackground;

  public static int to = R.id.to;

  public static int toBtn = R.id.toBtn;

  public static int toEt = R.id.toEt;
}
