package com.dratavo.common_uses;

/**
 * Layout ids are plain int literals, not symbolic references. Nothing here checks that a value
 * still names an existing layout.
 */
public final class LayoutResourceIds {

    /**
     * Non-final, so these can be reassigned at runtime and cannot be switch case labels.
     */
    public static int layoutResourceId1 = 2131492897;
    public static int layoutResourceId2 = 2131492903;
    public static int layoutResourceId3 = 2131492913;
    public static int layoutResourceId4 = 2131492917;
    public static int layoutResourceId5 = 2131492933;
    public static int layoutResourceId6 = 2131492936;
    public static int layoutResourceId7 = 2131492937;
    public static int layoutResourceId8 = 2131492958;
    public static int layoutResourceId9 = 2131492963;
    public static int layoutResourceId10 = 2131492964;
    public static int layoutResourceId11 = 2131492965;
    public static int layoutResourceId12 = 2131492967;
    public static int layoutResourceId13 = 2131492968;
    public static int layoutResourceId14 = 2131492969;
    public static int layoutResourceId15 = 2131492993;
    public static int layoutResourceId16 = 2131493025;
    public static int layoutResourceId17 = 2131493075;
    public static int layoutResourceId18 = 2131493076;
    public static int layoutResourceId19 = 2131493077;
    public static int layoutResourceId20 = 2131493114;
}
