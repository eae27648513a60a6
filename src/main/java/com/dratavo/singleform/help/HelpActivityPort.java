/*
 * A help screen that puts the menu layout in the activity itself instead of a dialog. It sets
 * webView to null, so each picked entry opens in SimpleWebViewActivity.
 */
package com.dratavo.singleform.help;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class HelpActivityPort extends HelpActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        setContentView(LayoutIds.u0);

        listView = (ListView) findViewById(ViewIds.c3);
        titleView = (TextView) findViewById(ViewIds.C2);
        webView = null;
    }
}
