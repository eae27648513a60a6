/*
 * Gives typed access to an inflated layout rooted in a LinearLayout, holding an action button, its
 * container, a progress bar and a TermsWebView. The inflate overloads create the root unattached,
 * optionally add it to a parent, then call bind. bind searches the children one id at a time and
 * returns a fully populated binding through the private constructor, or throws on the first id it
 * cannot find.
 */
package com.dratavo.singleform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.dratavo.singleform.terms.TermsWebView;

import res.IdRes;
import res.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTermsNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TermsWebView webView;

  @NonNull
  public static ActivityTermsNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView below, so the
    // value passed to bind is the layout root rather than the parent.
    View root = inflater.inflate(LayoutIds.activity_terms_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ActivityTermsNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAction, @NonNull LinearLayout layoutAction,
      @NonNull ProgressBar progressBar, @NonNull TermsWebView webView) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.layoutAction = layoutAction;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityTermsNewDesignBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id was not found.
    int id;
    // Lookups run in the order button_action, layout_action, progress_bar, web_view. If, say,
    // progress_bar is absent, id still holds it when the block is left and web_view is never
    // searched.
    missingId: {
      id = IdRes.button_action;
      Button buttonAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = IdRes.layout_action;
      LinearLayout layoutAction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = IdRes.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = IdRes.web_view;
      // The cast requires the view with this id to be a TermsWebView. A different type throws
      // ClassCastException, which is not the missing-view exception.
      TermsWebView webView = (TermsWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reaching this line means all four lookups returned non-null views, so none of the public
      // fields can be null.
      return new ActivityTermsNewDesignBinding((LinearLayout) rootView, buttonAction, layoutAction,
          progressBar, webView);
    }
    // Only the first missing id is reported, even if later ids would also be absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
