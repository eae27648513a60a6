/*
 * Binds a layout made of a single CheckedTextView, which serves as both the root and the item
 * field. inflate creates the view, and bind only null-checks and casts it, so no id lookup takes
 * place.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import resources.LayoutIds;

public final class ItemDropdownV2Binding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * The same object that getRoot returns, exposed under a second name.
   */
  @NonNull
  public final CheckedTextView item;

  private ItemDropdownV2Binding(@NonNull CheckedTextView rootView, @NonNull CheckedTextView item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDropdownV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDropdownV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.itemDropdownV2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDropdownV2Binding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException whose message is rootView, before the cast below
    // can run.
    if (rootView == null) {
      throw new NullPointerException(
          "rootView");
    }
    // A root of any other class fails here with ClassCastException.
    CheckedTextView item = (CheckedTextView) rootView;

    return new ItemDropdownV2Binding((CheckedTextView) rootView, item);
  }
}
