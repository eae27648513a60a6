/*
 * Binds one item of the fillable tool constructor bottom bar list, a LinearLayout root holding a
 * FrameLayout border, an icon and a title, to final fields. Callers either inflate the item with
 * inflate or bind a root they already hold with bind. bind checks border, icon and title in that
 * order and throws a NullPointerException naming the first missing ID.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;
import resources.LayoutIds;

public final class FillableToolConstructorBottomBarListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout border;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public static FillableToolConstructorBottomBarListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillableToolConstructorBottomBarListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the item root itself while still using parent,
    // when given, to create its layout params.
    View root = inflater.inflate(LayoutIds.fillable_tool_constructor_bottom_bar_list_item_view, parent, false);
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

  private FillableToolConstructorBottomBarListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout border, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.border = border;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public static FillableToolConstructorBottomBarListItemViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // The icon and title IDs are also used by the extra selection dialog item; lookups start
      // from rootView, so only views under this item's root can match.
      id = ViewIds.border;
      FrameLayout border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = ViewIds.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Cast to LinearLayout, so binding a root of another type throws ClassCastException even
      // after every child is found.
      return new FillableToolConstructorBottomBarListItemViewBinding((LinearLayout) rootView,
          border, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
