package app.resources;

import com.dratavo.singleform.R;

public class ViewIds {
    public static int C2 = R.id.C2;
    public static int J4 = R.id.J4;
    public static int R5 = R.id.R5;
    public static int c3 = R.id.c3;
    public static int t1 = R.id.t1;
}
