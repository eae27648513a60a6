/*
 * Shows the editor help page in a WebView under a transparent custom action bar, with a close
 * button and a help button that both leave the screen.
 */
package com.dratavo.editor.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.model.DebouncedClickListener;

import res.LayoutIds;
import res.StringRes;
import res.ViewIds;

public class EditorHelpActivityPort extends BaseHelpActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run first because it fills fillableHelp, which picks the help page loaded at
        // the end of this method.
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.editorHelpPort);
        // The code assumes the theme supplies an action bar; without one, the next line fails.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        actionBar.setCustomView(LayoutIds.editorHelpActionBar);
        TextView mActionBarTitle = (TextView) actionBar.getCustomView().findViewById(ViewIds.actionBarTitle);
        mActionBarTitle.setText(StringRes.editorHelpTitle);
        findViewById(ViewIds.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This click is debounced and closes through ActivityHelper, while the close button calls
        // finish() directly.
        findViewById(ViewIds.helpButton).setOnClickListener(new DebouncedClickListener(v -> onHelpButtonClick(v)));
        ((WebView) findViewById(ViewIds.helpWebView)).loadUrl(buildHelpUrl(fillableHelp, this));
    }

    private void onHelpButtonClick(View v) {
        closeHelp();
    }
}
