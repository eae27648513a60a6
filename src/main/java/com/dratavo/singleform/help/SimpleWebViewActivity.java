/*
 * Loads into a WebView the URL passed under "url_key", the key HelpActivity and MainActivity use.
 * close finishes the activity, and support opens help through HelpActivity.openHelp.
 */
package com.dratavo.singleform.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class SimpleWebViewActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.g);
        WebView webView = (WebView) findViewById(ViewIds.R5);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url_key");
        webView.loadUrl(url);
    }

    public void close(View view) {
        finish();
    }

    public void support(View view) {
        HelpActivity.openHelp(this);
    }
}
