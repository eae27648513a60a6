/*
 * Binds the sf_email_sent layout, a FrameLayout root with a rate-this-app button and one text
 * view. Both inflate overloads end in bind, which requires the two children in the order
 * rate_this_app_button, tv_text1 and builds the binding from them. If either is absent, bind
 * throws a NullPointerException naming it.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class SfEmailSentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button rateThisAppButton;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public static SfEmailSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SfEmailSentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the generated layout params here; the view joins the parent solely
    // through the addView below when attachToParent is true.
    View root = inflater.inflate(LayoutIds.sf_email_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private SfEmailSentBinding(@NonNull FrameLayout rootView, @NonNull Button rateThisAppButton,
      @NonNull TextView tvText1) {
    this.rootView = rootView;
    this.rateThisAppButton = rateThisAppButton;
    this.tvText1 = tvText1;
  }

  @NonNull
  public static SfEmailSentBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any null lookup jump straight to the throw with id holding that lookup's ID,
    // so if the button is missing, tv_text1 is never searched and the button's name is reported.
    missingId: {
      id = ViewIds.rate_this_app_button;
      Button rateThisAppButton = ViewBindings.findChildViewById(rootView, id);
      if (rateThisAppButton == null) {
        break missingId;
      }

      id = ViewIds.tv_text1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another type throws ClassCastException here once both
      // children have been found.
      return new SfEmailSentBinding((FrameLayout) rootView, rateThisAppButton, tvText1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
