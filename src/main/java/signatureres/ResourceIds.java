/*
 * Mirrors twelve R.id view ids under their R names, each one an int read once when the class is
 * first used.
 */
package signatureres;

import com.dratavo.singleform.R;

/**
 * Static aliases for view id resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class ResourceIds {

  /**
   * Until a field is reassigned, findViewById(ResourceIds.adjust) finds the same view as
   * findViewById(R.id.adjust).
   */
  public static int adjust = R.id.adjust;

  public static int adjust_seek = R.id.adjust_seek;

  public static int bottombar_photo_editor_crop_button = R.id.bottombar_photo_editor_crop_button;

  public static int brightness = R.id.brightness;

  public static int contrast = R.id.contrast;

  public static int crop = R.id.crop;

  public static int desc = R.id.desc;

  public static int erase = R.id.erase;

  public static int icon = R.id.icon;

  public static int noise = R.id.noise;

  public static int rotation = R.id.rotation;

  public static int title = R.id.title;
}
