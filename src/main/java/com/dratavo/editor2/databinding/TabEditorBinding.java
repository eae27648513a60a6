/*
 * Binds the tab_editor layout, a LinearLayout root with an icon image and a text label found
 * through the platform IDs android.R.id.icon and android.R.id.text1. inflate delegates to bind.
 * bind requires the icon and then the label, and throws a NullPointerException naming the first
 * one it cannot find.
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

public final class TabEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text1;

  @NonNull
  public static TabEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabEditorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but without attaching gives parent-specific layout params, and
    // addView below adds the view only on request.
    View root = inflater.inflate(LayoutIds.tab_editor, parent, false);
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

  private TabEditorBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.icon = icon;
    this.text1 = text1;
  }

  @NonNull
  public static TabEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Platform IDs are used, so the layout's children must carry framework IDs; if the icon is
      // missing, text1 is not searched and the message names icon.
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

      // The LinearLayout cast runs last, so a wrong root type yields ClassCastException only when
      // both children exist.
      return new TabEditorBinding((LinearLayout) rootView, icon, text1);
    }
    // A framework ID resolves to a name such as "android:id/text1" in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
