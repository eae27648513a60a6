/*
 * Shows a help menu of four pairs, each a menu title and a URL. Here initViews opens a
 * non-cancelable AlertDialog that holds the list, a title and a WebView, and onCreate then fills
 * the list. Picking an entry loads its URL into the WebView. When there is no WebView, it opens
 * SimpleWebViewActivity with the URL. selectedIndex is shared between the click handler and the
 * adapter so the chosen row is highlighted. Subclasses can override initViews to provide the views
 * without the dialog.
 */
package com.dratavo.singleform.help;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Pair;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.core.IdRes;
import app.core.StringIds;
import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.support.HelpLauncher;

import com.dratavo.common_uses.BoolIds;
import com.dratavo.common_uses.DensityUtils;
import com.dratavo.common_uses.mvp_base.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseMvpActivity {

    /**
     * Its window is resized again on every configuration change.
     */
    private AlertDialog dialog;
    TextView titleView;
    ListView listView;
    WebView webView;

    /**
     * -1 means nothing is chosen yet. While it stays negative, the adapter clicks the first row
     * automatically.
     */
    int selectedIndex = -1;

    private void showHelpDialog(int layoutId) {
        // A new dialog is built only when none exists or the old one is hidden. Calls made while
        // it is showing keep the existing dialog and its views.
        if ((dialog == null) || (!dialog.isShowing())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, StyleIds.a);
            builder.setView(getLayoutInflater().inflate(layoutId, null));
            dialog = builder.create();
            // The back key does not cancel the dialog. onDialogKey catches it instead and finishes
            // the whole activity.
            dialog.setCancelable(false);
            dialog.setOnKeyListener((di, i, event) -> onDialogKey(di, i, event));
        }
        if (!dialog.isShowing()) {
            dialog.show();
            adjustDialogSize();
        }
    }

    public static void openHelp(Activity activity) {
        HelpLauncher.open(activity);
    }

    private void populateList(final List<Pair<String, String>> items) {
        String fileName = getIntent().getStringExtra("fileName");
        // The title is the "fileName" extra from its first space onward, space included. For
        // example, "01 Intro" gives " Intro".
        String title = fileName.substring(fileName.indexOf(" "));
        if (titleView != null) {
            titleView.setText(getString(StringIds.j, title));
        }

        BaseAdapter adapter = new HelpAdapter(items);
        listView.setAdapter(adapter);
        // The lambda captures both the list and the adapter, so the handler can read the URL and
        // refresh the highlight.
        listView.setOnItemClickListener((adapterView, view, i, l) -> onItemSelected(items, adapter, adapterView, view, i, l));
    }

    private boolean onDialogKey(DialogInterface di, int i, KeyEvent event) {
        // Only the press-down of the back key finishes the activity. Every other event returns
        // false so the dialog handles it as usual.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        return false;
    }

    private void onItemSelected(List<Pair<String, String>> items, BaseAdapter adapter, AdapterView<?> adapterView, View view, int i, long l) {
        // No header views are added here, so the click position indexes items directly.
        String url = items.get(i).second;
        if (webView == null) {
            Intent intent = DensityUtils.createIntent(this, SimpleWebViewActivity.class);
            intent.putExtra("url_key", url);
            startActivity(intent);
        } else {
            selectedIndex = i;
            // Redraws the rows so getView moves the highlight to the new selectedIndex.
            adapter.notifyDataSetChanged();
            webView.loadUrl(url);
        }

    }

    private void adjustDialogSize() {
        if (dialog != null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window w = dialog.getWindow();
            if (w != null) {
                params.copyFrom(w.getAttributes());
                Display display = getWindowManager().getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                // Height is 80% of the display, and width is 85% in portrait or 70% otherwise. For
                // example, a 1080x1920 portrait display gives 918x1536.
                params.height = (int) (point.y * 0.8);

                float coeff = 0.7f;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    coeff = 0.85f;
                }
                params.width = (int) (point.x * coeff);

                w.setAttributes(params);
                // Removing the dim and the window background leaves only the inflated layout
                // visible.
                w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                w.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }

    /**
     * The dialog must exist before these lookups, because the views are found in the dialog's
     * layout, not in the activity's content.
     */
    protected void initViews() {
        showHelpDialog(LayoutIds.u0);

        listView = (ListView) dialog.findViewById(ViewIds.c3);
        webView = (WebView) dialog.findViewById(IdRes.l0);
        titleView = (TextView) dialog.findViewById(ViewIds.C2);
    }

    public void close(View view) {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation changes both the display size and the width factor, so the dialog is resized.
        adjustDialogSize();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        List<Pair<String, String>> items = new ArrayList<>();
        // The first string of each pair is the text shown in the list, and the second is the URL
        // that is loaded.
        items.add(new Pair<>(getString(StringIds.h), getString(StringIds.i)));
        items.add(new Pair<>(getString(StringIds.n), getString(StringIds.o)));
        items.add(new Pair<>(getString(StringIds.a), getString(StringIds.b)));
        items.add(new Pair<>(getString(StringIds.u), getString(StringIds.v)));

        populateList(items);

    }

    public class HelpAdapter extends BaseAdapter {

        /**
         * Holds the list that was passed in, and every row reads from it.
         */
        List<Pair<String, String>> items;

        @Override
        public Pair<String, String> getItem(int position) {
            return items.get(position);
        }

        public HelpAdapter(List<Pair<String, String>> data) {
            items = data;
        }

        @Override
        public int getCount() {
            return items.size();
        }


        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup vg) {
            View view = v;
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                view = inflater.inflate(LayoutIds.b0, vg, false);
            }

            TextView textView = (TextView) view.findViewById(ViewIds.J4);
            textView.setText(getItem(position).first);

            // Automatic selection and highlighting happen only when this boolean resource is true.
            if (getResources().getBoolean(BoolIds.a)) {
                // Select the first entry automatically when nothing is selected yet
                if (position == 0 && selectedIndex < 0) {
                    // The click goes through onItemSelected, which sets selectedIndex to 0 and
                    // refreshes the list. When row 0 is drawn again, the index is no longer
                    // negative, so the click does not repeat.
                    listView.performItemClick(view, 0, view.getId());
                }
                if (position == selectedIndex) {
                    // Both backgrounds are set on every call because recycled rows may still carry
                    // the other one.
                    view.findViewById(ViewIds.t1).setBackgroundResource(DrawableRes.K);
                } else {
                    view.findViewById(ViewIds.t1).setBackgroundResource(DrawableRes.L);
                }
            }

            return view;
        }

    }

}
