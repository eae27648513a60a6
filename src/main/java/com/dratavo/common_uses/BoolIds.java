package com.dratavo.common_uses;

import com.dratavo.singleform.R;

public class BoolIds {
    public static int a = R.bool.a;
    public static int isTablet = R.bool.isTablet;
}
