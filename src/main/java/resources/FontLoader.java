/*
 * Keeps the BottomMenuTheme style id in a reassignable static field, themeRes.
 */
package resources;

import com.dratavo.singleform.R;

public class FontLoader {
    public static int themeRes = R.style.BottomMenuTheme;
}
