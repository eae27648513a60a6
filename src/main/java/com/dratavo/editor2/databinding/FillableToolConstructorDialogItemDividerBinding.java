/*
 * Wraps the fillable_tool_constructor_dialog_item_divider layout, whose only bound view is its
 * FrameLayout root, so the binding exposes just getRoot. inflate passes the inflated root to bind,
 * which performs no child lookups.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import resources.LayoutIds;

public final class FillableToolConstructorDialogItemDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public static FillableToolConstructorDialogItemDividerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillableToolConstructorDialogItemDividerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fillable_tool_constructor_dialog_item_divider, parent, false);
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

  private FillableToolConstructorDialogItemDividerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static FillableToolConstructorDialogItemDividerBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation before the FrameLayout
    // cast, which throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FillableToolConstructorDialogItemDividerBinding((FrameLayout) rootView);
  }
}
