/*
 * Holds typed references to the six required views of the v2_dialog_setting_list layout, whose
 * root is a RelativeLayout. The inflate overloads build the tree and delegate to bind, which
 * resolves every child ID in order before constructing the holder. If any view is missing, bind
 * throws with that view's resource name and no holder is created.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class V2DialogSettingListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final View cancelDivider;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final View view;

  @NonNull
  public static V2DialogSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2DialogSettingListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachment false lets the root take layout parameters from
    // it. bind then still gets the layout root rather than the parent.
    View root = inflater.inflate(LayoutIds.v2_dialog_setting_list, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so a bind failure can leave the root already added to the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private V2DialogSettingListBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull View cancelDivider, @NonNull LinearLayout linearLayout, @NonNull ListView listView,
      @NonNull TextView tvDialogTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.cancelDivider = cancelDivider;
    this.linearLayout = linearLayout;
    this.listView = listView;
    this.tvDialogTitle = tvDialogTitle;
    this.view = view;
  }

  @NonNull
  public static V2DialogSettingListBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the exception after the block can name the first
    // one that failed.
    int id;
    missingId: {
      id = ViewIds.btnCancel;
      // Checked first. When it is missing, the remaining five lookups are never attempted.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.cancelDivider;
      View cancelDivider = ViewBindings.findChildViewById(rootView, id);
      if (cancelDivider == null) {
        break missingId;
      }

      id = ViewIds.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ViewIds.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ViewIds.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = ViewIds.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Only reachable when none of the six lookups broke out. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new V2DialogSettingListBinding((RelativeLayout) rootView, btnCancel, cancelDivider,
          linearLayout, listView, tvDialogTitle, view);
    }
    // Runs only after a break. The message carries the resource name of the ID, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
