/*
 * View binding for the form-info layout: a close icon, a progress bar and a WebView under a root
 * of any View type. The inflate overloads go through bind, which looks up the three children in
 * order. bind throws with the first missing id's resource name, or else builds the binding with
 * container set to the root.
 */
package com.dratavo.singleform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import formresources.IdRes;
import formresources.LayoutIds;

public final class ActivityFormInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closePanel;

  /**
   * Not found by id: this is the root view again.
   */
  @NonNull
  public final View container;

  @NonNull
  public final ProgressBar tvProgress;

  @NonNull
  public final WebView webview;

  private ActivityFormInfoBinding(@NonNull View rootView, @NonNull ImageView closePanel,
      @NonNull View container, @NonNull ProgressBar tvProgress, @NonNull WebView webview) {
    this.rootView = rootView;
    this.closePanel = closePanel;
    this.container = container;
    this.tvProgress = tvProgress;
    this.webview = webview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added only when attachToParent is true, which then requires
    // a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_form_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so that a break leaves the missing view's id here.
    int id;
    missingId: {
      id = IdRes.closePanel;
      ImageView closePanel = ViewBindings.findChildViewById(rootView, id);
      if (closePanel == null) {
        break missingId;
      }

      // Copied from the root, so this step cannot fail.
      View container = rootView;

      id = IdRes.tvProgress;
      ProgressBar tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = IdRes.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when the close icon, progress bar and WebView are all present.
      return new ActivityFormInfoBinding(rootView, closePanel, container, tvProgress, webview);
    }
    // For example, with no WebView, id stays IdRes.webview, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
