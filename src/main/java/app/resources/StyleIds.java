package app.resources;

import com.dratavo.singleform.R;

public class StyleIds {
    public static int a = R.style.HelpDialogTheme;
}
