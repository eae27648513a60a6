/*
 * Holds drawable ids only; the class has no method that maps a category's index to a field, so
 * that choice is left to the caller.
 */
package resources;

import com.dratavo.singleform.R;

/**
 * Static aliases for the pictures of the form catalogue's categories (the first four categories
 * have their own, every later one shares otherCategory), copied from R when the class loads.
 */
public final class RadioTemplate {

  public static int firstCategory = R.drawable.first_category;

  public static int secondCategory = R.drawable.second_category;

  public static int thirdCategory = R.drawable.third_category;

  public static int fourthCategory = R.drawable.fourth_category;

  public static int otherCategory = R.drawable.other_category;
}
