package strings;

import com.dratavo.singleform.R;

public class StringRes {
    public static int no_connection_error = R.string.no_connection_error;
}
