/*
 * A reassignable copy of the divider drawable id, taken once when the class loads.
 */
package com.dratavo.common_uses;

/**
 * Drawables of the shared dialogs and lists.
 */
public class EditorDialogs {

    public static int divider = R.drawable.divider;
}
