package design;


public class ViewIdRes {
    public static int bottomSheet = com.google.android.material.R.id.design_bottom_sheet;
}
