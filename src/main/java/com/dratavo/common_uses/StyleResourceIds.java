/*
 * Holds style identifiers as mutable static ints: three fixed numbered literals plus three values
 * copied from R.style at class initialization.
 */
package com.dratavo.common_uses;

public final class StyleResourceIds {

    public static int styleResourceId1 = 2131886360;
    public static int styleResourceId2 = 2131886372;
    public static int styleResourceId3 = 2131886794;
    public static int dialogTheme = R.style.dialogTheme;
    public static int errorDialogTheme = R.style.errorDialogTheme;
    public static int loadingDialogTheme = R.style.loadingDialogTheme;
}
