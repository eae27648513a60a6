package com.dratavo.common_uses;

import com.dratavo.singleform.R;

public class CommonStrings {
    public static int offlineMessage = R.string.offlineMessage;
    public static int offlineTitle = R.string.offlineTitle;
}
