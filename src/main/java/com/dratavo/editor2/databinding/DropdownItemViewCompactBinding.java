/*
 * Binds the dropdown_item_view_compact layout, which has the same shape as
 * DropdownItemViewBinding: a root ConstraintLayout holding a dropDownItemText TextView. inflate
 * inflates the layout and delegates to bind. bind looks up the single child by id and builds the
 * binding, or throws NullPointerException naming the missing id.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class DropdownItemViewCompactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dropDownItemText;

  @NonNull
  public static DropdownItemViewCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownItemViewCompactBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the compact layout's root; with true it would be
    // parent and bind would search the wrong tree.
    View root = inflater.inflate(LayoutIds.dropdown_item_view_compact, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private DropdownItemViewCompactBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dropDownItemText) {
    this.rootView = rootView;
    this.dropDownItemText = dropDownItemText;
  }

  @NonNull
  public static DropdownItemViewCompactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the same child id as the non-compact dropdown layout, so both bindings find their
      // text view under drop_down_item_text.
      id = ViewIds.drop_down_item_text;
      TextView dropDownItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dropDownItemText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; another root type throws ClassCastException.
      return new DropdownItemViewCompactBinding((ConstraintLayout) rootView, dropDownItemText);
    }
    // Turns the missing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
