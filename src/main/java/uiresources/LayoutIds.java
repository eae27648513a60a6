package uiresources;

import com.dratavo.singleform.R;

public class LayoutIds {
    public static int dialog_status = R.layout.dialog_status;
}
