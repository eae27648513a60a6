/*
 * View binding for the main screen layout. It exposes ten children found by id (logo, fill-form
 * button, QR row, checkbox icon, corner, a nested row, two preview images, terms text and form
 * name) under a RelativeLayout root. The inflate overloads always end in bind, which checks the
 * ids in field order and stops at the first absent one. bind then throws with that id's resource
 * name, so a partly matching layout never yields a binding.
 */
package com.dratavo.singleform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import formresources.IdRes;
import formresources.LayoutIds;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomLogo;

  @NonNull
  public final Button btnFillForm;

  /**
   * A LinearLayout, not a Button, so a click listener set here applies to the whole row.
   */
  @NonNull
  public final LinearLayout btnQr;

  @NonNull
  public final ImageView checkboxIcon;

  @NonNull
  public final ImageView corner;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final ImageView previewBg;

  @NonNull
  public final ImageView previewFrame;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView tvNameForm;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bottomLogo,
      @NonNull Button btnFillForm, @NonNull LinearLayout btnQr, @NonNull ImageView checkboxIcon,
      @NonNull ImageView corner, @NonNull LinearLayout linearLayout5, @NonNull ImageView previewBg,
      @NonNull ImageView previewFrame, @NonNull TextView terms, @NonNull TextView tvNameForm) {
    this.rootView = rootView;
    this.bottomLogo = bottomLogo;
    this.btnFillForm = btnFillForm;
    this.btnQr = btnQr;
    this.checkboxIcon = checkboxIcon;
    this.corner = corner;
    this.linearLayout5 = linearLayout5;
    this.previewBg = previewBg;
    this.previewFrame = previewFrame;
    this.terms = terms;
    this.tvNameForm = tvNameForm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. When attachToParent is true, the root is added to parent by hand,
    // so parent must then be non-null.
    View root = inflater.inflate(LayoutIds.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break it names the view that failed.
    int id;
    // Each failed lookup breaks out of this block, which skips the return and falls through to the
    // exception below.
    missingId: {
      // Lookups run in field order; with several views missing, only the first is reported.
      id = IdRes.bottomLogo;
      ImageView bottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (bottomLogo == null) {
        break missingId;
      }

      id = IdRes.btnFillForm;
      Button btnFillForm = ViewBindings.findChildViewById(rootView, id);
      if (btnFillForm == null) {
        break missingId;
      }

      id = IdRes.btnQr;
      LinearLayout btnQr = ViewBindings.findChildViewById(rootView, id);
      if (btnQr == null) {
        break missingId;
      }

      id = IdRes.checkboxIcon;
      ImageView checkboxIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIcon == null) {
        break missingId;
      }

      id = IdRes.corner;
      ImageView corner = ViewBindings.findChildViewById(rootView, id);
      if (corner == null) {
        break missingId;
      }

      id = IdRes.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = IdRes.previewBg;
      ImageView previewBg = ViewBindings.findChildViewById(rootView, id);
      if (previewBg == null) {
        break missingId;
      }

      id = IdRes.previewFrame;
      ImageView previewFrame = ViewBindings.findChildViewById(rootView, id);
      if (previewFrame == null) {
        break missingId;
      }

      id = IdRes.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = IdRes.tvNameForm;
      TextView tvNameForm = ViewBindings.findChildViewById(rootView, id);
      if (tvNameForm == null) {
        break missingId;
      }

      // Every one of the ten lookups has succeeded here; a root that is not a RelativeLayout
      // throws ClassCastException in this cast.
      return new ActivityMainBinding((RelativeLayout) rootView, bottomLogo, btnFillForm, btnQr,
          checkboxIcon, corner, linearLayout5, previewBg, previewFrame, terms, tvNameForm);
    }
    // If bottomLogo and terms are both missing, the check stops at bottomLogo, so the message
    // names only bottomLogo's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
