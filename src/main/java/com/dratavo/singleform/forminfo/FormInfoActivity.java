/*
 * Plain web view screen: the close control finishes the activity, and the progress label hides
 * once a page finishes loading.
 */
package com.dratavo.singleform.forminfo;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavo.singleform.databinding.ActivityFormInfoBinding;

/**
 * The form's info page (extra url_key) in a web view, with a progress bar until it has loaded.
 */
public class FormInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFormInfoBinding binding = ActivityFormInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.closePanel.setOnClickListener(v -> finish());
        // onPageFinished can fire for each navigation or redirect; hiding a label that is already
        // gone again changes nothing.
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.tvProgress.setVisibility(View.GONE);
            }
        });
        // Loading starts only after the client is set, so the finish callback cannot be missed.
        binding.webview.loadUrl(getIntent().getStringExtra("url_key"));
    }
}
