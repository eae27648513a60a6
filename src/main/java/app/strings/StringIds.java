/*
 * Names the labels of the add actions and the titles for images, initials and signatures, one of
 * each per kind, as with addImage and imageTitle. Further classes named StringIds exist in app.res
 * and base.
 */
package app.strings;

import com.dratavo.singleform.R;

/**
 * Static aliases for string resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class StringIds {

  public static int addImage = R.string.addImage;

  public static int addInitials = R.string.addInitials;

  public static int addSignature = R.string.addSignature;

  public static int imageTitle = R.string.imageTitle;

  public static int initialsTitle = R.string.initialsTitle;

  public static int signatureTitle = R.string.signatureTitle;
}
