/*
 * Binds a layout whose LinearLayout root holds one WebView, exposing that WebView as a final
 * field. Both inflate overloads defer to bind, which finds the WebView by id. bind throws
 * NullPointerException naming the id if it is absent, then casts the root to LinearLayout.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import editorres.ViewIds;
import editorres.LayoutIds;

public final class WebActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView webView;

    @NonNull
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the inflated root. A true attachToParent needs a
        // non-null parent for addView.
        View view = inflater.inflate(LayoutIds.web_activity, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private WebActivityBinding(@NonNull LinearLayout rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @NonNull
    public static WebActivityBinding bind(@NonNull View rootView) {
        int id = ViewIds.web_view;
        WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast of rootView throws ClassCastException if the layout root is not a LinearLayout.
        return new WebActivityBinding((LinearLayout) rootView, webView);
    }
}
