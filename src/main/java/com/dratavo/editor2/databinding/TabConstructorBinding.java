/*
 * Binds the tab_constructor layout, a LinearLayout root with an icon image and a text label. The
 * two children use the platform IDs android.R.id.icon and android.R.id.text1 rather than app IDs.
 * inflate builds the tree and passes it to bind, which requires both children in that order and
 * throws naming the first missing one.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;

public final class TabConstructorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text1;

  @NonNull
  public static TabConstructorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabConstructorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to create layout params; attaching happens through the explicit
    // addView when requested.
    View root = inflater.inflate(LayoutIds.tab_constructor, parent, false);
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

  private TabConstructorBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.icon = icon;
    this.text1 = text1;
  }

  @NonNull
  public static TabConstructorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The platform ID is used here instead of a ViewIds constant, so the layout must declare
      // this child with that framework ID for the lookup to find it.
      id = android.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new TabConstructorBinding((LinearLayout) rootView, icon, text1);
    }
    // For framework IDs, getResourceName resolves into the android package, so a missing icon
    // reports "android:id/icon" rather than an app-package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
