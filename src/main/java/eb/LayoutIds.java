/*
 * Gives layout resource ids to pass to LayoutInflater.inflate or setContentView. Each value names
 * a layout file, and inflating it builds a fresh view tree each time. The fields hold ids, not
 * inflated views, so reading one shares no view between callers.
 */
package eb;

import com.dratavo.singleform.R;

/**
 * Static aliases for layout resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class LayoutIds {

  public static int fragmentEmailSent = R.layout.fragment_email_sent;

  public static int fragmentGetDratavo = R.layout.fragment_get_dratavo;

  public static int fragmentRateApp = R.layout.fragment_rate_app;

  public static int fragmentSearchForm = R.layout.fragment_search_form;

  public static int includeEmailTo = R.layout.include_email_to;

  public static int itemCategory = R.layout.item_category;

  public static int itemEmail = R.layout.item_email;

  public static int itemForm = R.layout.item_form;

  public static int itemFormsList = R.layout.item_forms_list;

  public static int itemMostPopularList = R.layout.item_most_popular_list;
}
