package uiresources;

import com.dratavo.singleform.R;

public class ViewIds {
    public static int dialogMessage = R.id.dialogMessage;
    public static int dialogCancel = R.id.dialogCancel;
    public static int dialogOk = R.id.dialogOk;
}
