/*
 * Binds the toolbar_item_shimmer layout, whose root is a ShimmerFrameLayout from the Shimmer
 * library. That layout draws a shimmer animation over its children, here an image and a text. It
 * looks up the same two ids as ToolListItemBinding, but the root type differs. inflate creates the
 * tree, attaches it on request, and passes it to bind, which needs both children.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;
import res.LayoutIds;

public final class ToolbarItemShimmerBinding implements ViewBinding {
  /**
   * Typed as ShimmerFrameLayout, so the shimmer controls on that class can be called on getRoot()
   * without a cast.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ImageView toolImageview;

  @NonNull
  public final TextView toolTextview;

  private ToolbarItemShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ImageView toolImageview, @NonNull TextView toolTextview) {
    this.rootView = rootView;
    this.toolImageview = toolImageview;
    this.toolTextview = toolTextview;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarItemShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached root that has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarItemShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated view itself comes back. Attaching happens only in the
    // next step.
    View root = inflater.inflate(LayoutIds.toolbar_item_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarItemShimmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both ids are missing, tool_imageview is reported, because it is checked first.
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

      // The cast to ShimmerFrameLayout runs after both lookups, so a root of another type fails
      // with ClassCastException.
      return new ToolbarItemShimmerBinding((ShimmerFrameLayout) rootView, toolImageview,
          toolTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
