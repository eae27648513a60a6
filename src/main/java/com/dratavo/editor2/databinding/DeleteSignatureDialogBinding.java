/*
 * Inflates the delete_signature_dialog layout and binds its title and description TextViews and
 * its delete and keepIt Buttons under a ConstraintLayout root. Instances are built only through
 * bind, called directly or via inflate. bind fills every field or throws, so callers can use the
 * public fields without null checks.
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

import res.LayoutIds;
import res.ViewIds;

public final class DeleteSignatureDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button delete;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button keepIt;

  @NonNull
  public final TextView title;

  @NonNull
  public static DeleteSignatureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteSignatureDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that addView below can attach it only on request. A null
    // parent is fine unless attachToParent is true.
    View root = inflater.inflate(LayoutIds.delete_signature_dialog, parent, false);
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

  private DeleteSignatureDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button delete, @NonNull TextView description, @NonNull Button keepIt,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.delete = delete;
    this.description = description;
    this.keepIt = keepIt;
    this.title = title;
  }

  @NonNull
  public static DeleteSignatureDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id first and breaks out on a null result. The throw after the block
    // therefore reports the first missing view among delete, description, keepIt and title,
    // checked in that order.
    missingId: {
      id = ViewIds.delete;
      Button delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = ViewIds.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.keepIt;
      Button keepIt = ViewBindings.findChildViewById(rootView, id);
      if (keepIt == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DeleteSignatureDialogBinding((ConstraintLayout) rootView, delete, description,
          keepIt, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
