/*
 * close, delete, description, recyclerView and title hold the same ids as the fields of those
 * names in ViewIds, but they are separate copies, so reassigning one leaves the other unchanged.
 */
package resources;

import com.dratavo.singleform.R;

/**
 * Static aliases for view id resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class IdRes {

  public static int close = R.id.close;

  public static int confirm = R.id.confirm;

  public static int delete = R.id.delete;

  public static int description = R.id.description;

  public static int duplicate = R.id.duplicate;

  public static int image = R.id.image;

  public static int popularFormsRecycler = R.id.popularFormsRecycler;

  public static int recyclerView = R.id.recyclerView;

  public static int rename = R.id.rename;

  public static int share = R.id.share;

  public static int switchView = R.id.switchView;

  public static int title = R.id.title;

  /**
   * The field name title_background differs from the id it copies, R.id.titleBackground.
   */
  public static int title_background = R.id.titleBackground;
}
