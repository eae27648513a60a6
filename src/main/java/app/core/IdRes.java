package app.core;

import com.dratavo.singleform.R;

public class IdRes {
    public static int l0 = R.id.l0;
}
