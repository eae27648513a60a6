package app.resources;

import com.dratavo.singleform.R;

public class LayoutIds {
    public static int b0 = R.layout.help_list_item;
    public static int g = R.layout.simple_web_view;
    public static int u0 = R.layout.help_dialog;
}
