package uiresources;

import com.dratavo.singleform.R;

public class ThemeRes {
    public static int dialogTheme = R.style.dialogTheme;
}
