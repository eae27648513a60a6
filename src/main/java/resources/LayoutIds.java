package resources;

import com.dratavo.singleform.R;

public class LayoutIds {
    public static int revisionLayout = R.layout.bottom_menu_revision;
    public static int doneLayout = R.layout.bottom_menu_done;
    public static int itemLayout = R.layout.bottom_menu_item;
}
