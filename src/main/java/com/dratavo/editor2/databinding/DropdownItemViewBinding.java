/*
 * Binds the dropdown_item_view layout: a root ConstraintLayout with one TextView,
 * dropDownItemText. inflate inflates the layout and passes its root to bind. bind finds the text
 * view by id and builds the binding, or throws NullPointerException naming drop_down_item_text.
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

public final class DropdownItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dropDownItemText;

  @NonNull
  public static DropdownItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownItemViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which bind needs;
    // parent still provides layout params.
    View root = inflater.inflate(LayoutIds.dropdown_item_view, parent, false);
    // parent must be non-null when attachToParent is true.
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

  private DropdownItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dropDownItemText) {
    this.rootView = rootView;
    this.dropDownItemText = dropDownItemText;
  }

  @NonNull
  public static DropdownItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single child, any break here means drop_down_item_text is missing, and id already
      // holds it for the message.
      id = ViewIds.drop_down_item_text;
      TextView dropDownItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dropDownItemText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or the cast throws ClassCastException.
      return new DropdownItemViewBinding((ConstraintLayout) rootView, dropDownItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
