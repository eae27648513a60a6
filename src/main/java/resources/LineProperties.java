/*
 * Holds string ids, which Context.getString or TextView.setText(int) resolve to the titles in the
 * current locale.
 */
package resources;

import com.dratavo.singleform.R;

/**
 * Static aliases for the titles of the form catalogue's sections, copied from R when the class
 * loads.
 */
public final class LineProperties {

  public static int popularFormsTitle = R.string.popularFormsTitle;

  public static int categoriesTitle = R.string.categoriesTitle;
}
