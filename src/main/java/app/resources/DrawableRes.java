package app.resources;

import com.dratavo.singleform.R;

public class DrawableRes {
    public static int K = R.drawable.help_row_selected;
    public static int L = R.drawable.help_row_normal;
}
