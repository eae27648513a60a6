package uiresources;

import com.dratavo.singleform.R;

public class StringRes {
    public static int ok = R.string.ok;
}
