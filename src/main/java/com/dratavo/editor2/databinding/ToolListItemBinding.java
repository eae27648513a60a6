/*
 * Binds the tool_list_item layout, which has a FrameLayout root holding an image and a text view.
 * inflate creates the tree, attaches it only when asked, and passes it to bind. bind finds both
 * children by id or throws a NullPointerException naming the missing one.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;
import res.LayoutIds;

public final class ToolListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView toolImageview;

  @NonNull
  public final TextView toolTextview;

  private ToolListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView toolImageview,
      @NonNull TextView toolTextview) {
    this.rootView = rootView;
    this.toolImageview = toolImageview;
    this.toolTextview = toolTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, and attaching is left to the flag below.
    View root = inflater.inflate(LayoutIds.tool_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tool_imageview is checked first, so if both views are missing, only tool_imageview is
      // reported.
      id = ViewIds.tool_imageview;
      ImageView toolImageview = ViewBindings.findChildViewById(rootView, id);
      if (toolImageview == null) {
        break missingId;
      }

      id = ViewIds.tool_textview;
      TextView toolTextview = ViewBindings.findChildViewById(rootView, id);
      if (toolTextview == null) {
        break missingId;
      }

      // The FrameLayout cast runs after both lookups, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ToolListItemBinding((FrameLayout) rootView, toolImageview, toolTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
