package resources;

import com.dratavo.singleform.R;

public class IdRes {
    public static int title = R.id.title;
    public static int close = R.id.close;
    public static int recyclerView = R.id.recyclerView;
    public static int share = R.id.share;
    public static int delete = R.id.delete;
    public static int rename = R.id.rename;
    public static int duplicate = R.id.duplicate;
    public static int confirm = R.id.confirm;
    public static int switchView = R.id.switchView;
}
