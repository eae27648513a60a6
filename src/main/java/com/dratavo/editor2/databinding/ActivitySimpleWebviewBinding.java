/*
 * Binds a simple web-view screen: a RelativeLayout root with six children, among them the WebView
 * itself, a back image, a button panel, a title container and two plain shadow views. inflate
 * builds the tree and defers to bind. bind checks every child in order and either returns a fully
 * populated binding or throws, so no field of a returned instance is null. The binding only holds
 * references to the found views.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class ActivitySimpleWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed as plain View, so any view class in the layout under this id is accepted without a
   * narrower cast.
   */
  @NonNull
  public final View bottomShadow;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final View topShadow;

  @NonNull
  public final WebView webview;

  @NonNull
  public static ActivitySimpleWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleWebviewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root that parent's layout params without
    // adding it; adding happens below.
    View root = inflater.inflate(LayoutIds.activitySimpleWebview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ActivitySimpleWebviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull View bottomShadow, @NonNull LinearLayout buttonPanel,
      @NonNull RelativeLayout titleContainer, @NonNull View topShadow, @NonNull WebView webview) {
    this.rootView = rootView;
    this.back = back;
    this.bottomShadow = bottomShadow;
    this.buttonPanel = buttonPanel;
    this.titleContainer = titleContainer;
    this.topShadow = topShadow;
    this.webview = webview;
  }

  @NonNull
  public static ActivitySimpleWebviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in field order, and the first null ends the block with id still holding that
    // view's id. For example, a missing topShadow after four successful lookups leaves id at
    // ViewIds.topShadow.
    missingId: {
      id = ViewIds.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ViewIds.bottomShadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = ViewIds.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = ViewIds.titleContainer;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = ViewIds.topShadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = ViewIds.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout; any other type throws ClassCastException.
      return new ActivitySimpleWebviewBinding((RelativeLayout) rootView, back, bottomShadow,
          buttonPanel, titleContainer, topShadow, webview);
    }
    // Converts the failing id to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
