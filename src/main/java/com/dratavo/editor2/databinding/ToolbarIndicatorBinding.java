/*
 * Binds the toolbar_indicator layout, which has a LinearLayout root, an icon and a name text.
 * inflate builds the tree detached, attaches it on request, and calls bind. bind requires both
 * children and exposes the root a second time as toolIndicator.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;
import res.LayoutIds;

public final class ToolbarIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivToolIcon;

  /**
   * The same object as the root: bind casts the root itself, so toolIndicator and getRoot() are
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout toolIndicator;

  @NonNull
  public final TextView tvToolName;

  private ToolbarIndicatorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivToolIcon,
      @NonNull LinearLayout toolIndicator, @NonNull TextView tvToolName) {
    this.rootView = rootView;
    this.ivToolIcon = ivToolIcon;
    this.toolIndicator = toolIndicator;
    this.tvToolName = tvToolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params, and attaching is decided by the flag.
    View root = inflater.inflate(LayoutIds.toolbar_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_tool_icon;
      ImageView ivToolIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivToolIcon == null) {
        break missingId;
      }

      // This is a cast and not a lookup, so it can fail only with ClassCastException, and only
      // after the icon lookup succeeds.
      LinearLayout toolIndicator = (LinearLayout) rootView;

      id = ViewIds.tv_tool_name;
      TextView tvToolName = ViewBindings.findChildViewById(rootView, id);
      if (tvToolName == null) {
        break missingId;
      }

      return new ToolbarIndicatorBinding((LinearLayout) rootView, ivToolIcon, toolIndicator,
          tvToolName);
    }
    // Names the id from the last lookup that was tried, which is iv_tool_icon or tv_tool_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
