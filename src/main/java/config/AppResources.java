package config;

import com.dratavo.singleform.R;

public class AppResources {
    public static int app_key = R.string.app_key;
}
