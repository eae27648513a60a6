/*
 * View ids for findViewById and similar lookups. Because the fields are not final they are not
 * constant expressions, so none can serve as a switch case label or an annotation value.
 */
package res;

import com.dratavo.singleform.R;

/**
 * Static aliases for view id resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class IdRes {

  public static int back_icon = R.id.back_icon;

  public static int button_action = R.id.button_action;

  /**
   * Holds the same R.id.close as ViewIds.close, so both start with one value. divider, email and
   * title are shared the same way.
   */
  public static int close = R.id.close;

  public static int close_icon = R.id.close_icon;

  public static int divider = R.id.divider;

  public static int edit_as_pdf = R.id.edit_as_pdf;

  public static int email = R.id.email;

  public static int forms_recycler = R.id.forms_recycler;

  public static int fragment_container = R.id.fragment_container;

  public static int layout_action = R.id.layout_action;

  public static int print = R.id.print;

  public static int progress_bar = R.id.progress_bar;

  public static int recycler = R.id.recycler;

  public static int search_icon = R.id.search_icon;

  public static int sign = R.id.sign;

  public static int switch_view = R.id.switch_view;

  public static int terms_recyclerview = R.id.terms_recyclerview;

  public static int title = R.id.title;

  public static int toolbar = R.id.toolbar;

  public static int versions_list = R.id.versions_list;

  public static int web_view = R.id.web_view;

  /**
   * Reassigning a field here changes neither R nor the matching field in ViewIds.
   */
  public static int wrapper = R.id.wrapper;
}
