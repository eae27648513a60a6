package formresources;

import com.dratavo.singleform.R;

public class StringIds {
    public static int authClient = R.string.authClient;
    public static int menuButton = R.string.menuButton;
    public static int menuTitle = R.string.menuTitle;
}
