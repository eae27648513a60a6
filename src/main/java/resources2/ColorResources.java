/*
 * Exposes generated Android color resource IDs through static fields. They are not final, so each
 * keeps the value copied at class initialization unless reassigned.
 */
package resources2;

public final class ColorResources {

  public static int colorId1 = R.color.colorPrimary;

  public static int colorId2 = R.color.colorAccent;

  public static int colorId3 = R.color.divider_dark;

  public static int colorId4 = R.color.divider_light;

  public static int colorId5 = R.color.drop_file_gray;

  public static int colorId6 = R.color.white;

  public static int layerTintBackground = R.color.layerTintBackground;
  public static int solidColorBackground = R.color.solidColorBackground;
}
