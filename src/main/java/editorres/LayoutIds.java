/*
 * Gives three layout ids; dialogTextSettingsInner is camel-cased, while the other two fields keep
 * their layout file names as they stand.
 */
package editorres;

import com.dratavo.singleform.R;

/**
 * Static aliases for layout resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class LayoutIds {

  public static int dialogTextSettingsInner = R.layout.dialog_text_settings_inner;

  public static int v3_dialog_text_settings_redesign = R.layout.v3_dialog_text_settings_redesign;

  public static int web_activity = R.layout.web_activity;
}
