/*
 * Wraps the autoassign_fields_dialog layout, whose ConstraintLayout root holds two Buttons and two
 * TextViews. inflate creates the views and bind resolves each one by id in field order. bind
 * returns a binding only when all four are present; otherwise it throws, naming the first id it
 * could not find. getRoot gives the container to show, and the public fields reach the controls.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;
import resources.LayoutIds;

public final class AutoassignFieldsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button assign;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private AutoassignFieldsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button assign,
      @NonNull Button cancel, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.assign = assign;
    this.cancel = cancel;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoassignFieldsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the views without a parent, so the result is detached and carries no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoassignFieldsDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView lets the same path serve
    // attached and detached use. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.autoassign_fields_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoassignFieldsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block is the only way to reach the throw below. Because id is updated
    // before each lookup, the message names the view that stopped the chain. Any views after it
    // are never checked.
    missingId: {
      id = ViewIds.assign;
      // The cast applies to whatever view carries this id. A view with the id that is not a Button
      // throws ClassCastException rather than the missing-view error.
      Button assign = (Button) ViewBindings.findChildViewById(rootView, id);
      if (assign == null) {
        break missingId;
      }

      id = ViewIds.cancel;
      Button cancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = ViewIds.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed. A root that is not a ConstraintLayout fails
      // this cast.
      return new AutoassignFieldsDialogBinding((ConstraintLayout) rootView, assign, cancel,
          description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
