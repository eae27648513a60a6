/*
 * Gives four activity layout ids for setContentView; the field names keep the layout file names,
 * unlike the camel-cased fields of eb.LayoutIds.
 */
package formresources;

import com.dratavo.singleform.R;

/**
 * Static aliases for layout resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class LayoutIds {

  public static int activity_email_form = R.layout.activity_email_form;

  public static int activity_emails = R.layout.activity_emails;

  public static int activity_form_info = R.layout.activity_form_info;

  public static int activity_main = R.layout.activity_main;
}
