/*
 * Keeps the editor's fallback typeface style in one constant, and the private constructor lets no
 * code outside the class create an instance.
 */
package style;

import android.graphics.Typeface;

/**
 * Typeface styles the editor's text tools fall back to. DEFAULT is the plain style used when a
 * bundled font cannot be loaded.
 */
public final class TextStyle {

    public static final int DEFAULT = Typeface.NORMAL;

    private TextStyle() {
    }
}
