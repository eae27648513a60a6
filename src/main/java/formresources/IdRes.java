package formresources;

import com.dratavo.singleform.R;

public class IdRes {
    public static int title = R.id.title;
}
