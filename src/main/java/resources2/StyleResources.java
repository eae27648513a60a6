/*
 * Holds the generated theme style resource ID in a static, non-final field.
 */
package resources2;

public final class StyleResources {

  public static int styleId = R.style.AppTheme;

}
