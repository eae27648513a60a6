/*
 * Mirrors five R.layout ids under their R names, each read once when the class is first used.
 */
package signatureres;

import com.dratavo.singleform.R;

/**
 * Static aliases for layout resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class ResourceLayouts {

  /**
   * While the field keeps its first value, inflating add_new_sign_item inflates the same layout as
   * R.layout.add_new_sign_item.
   */
  public static int add_new_sign_item = R.layout.add_new_sign_item;

  public static int add_new_sign_item_redesign = R.layout.add_new_sign_item_redesign;

  public static int bottombar_photo_editor_adjust = R.layout.bottombar_photo_editor_adjust;

  public static int bottombar_photo_editor_crop = R.layout.bottombar_photo_editor_crop;

  public static int bottombar_photo_editor_default = R.layout.bottombar_photo_editor_default;
}
