/*
 * Inflates the default_signature_dialog layout and binds its title, divider, top grey view and the
 * two FrameLayouts for deleting a signature and setting the default. The inflate overloads only
 * build the tree and optionally attach it. bind resolves all five children in the order the fields
 * are declared and throws on the first one it cannot find.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class DefaultSignatureDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout deleteSignature;

  /**
   * divider and topGreyView are held as plain View and only looked up by id, so any View subclass
   * in the layout satisfies them.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout setDefault;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topGreyView;

  @NonNull
  public static DefaultSignatureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultSignatureDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is a separate addView, done when
    // attachToParent is true, and it then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.default_signature_dialog, parent, false);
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

  private DefaultSignatureDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout deleteSignature, @NonNull View divider,
      @NonNull FrameLayout setDefault, @NonNull TextView title, @NonNull View topGreyView) {
    this.rootView = rootView;
    this.deleteSignature = deleteSignature;
    this.divider = divider;
    this.setDefault = setDefault;
    this.title = title;
    this.topGreyView = topGreyView;
  }

  @NonNull
  public static DefaultSignatureDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and reaches the throw with id still
    // holding the view that was null. For example, if title is missing, deleteSignature, divider
    // and setDefault were already found, and the message names the title id.
    missingId: {
      id = ViewIds.deleteSignature;
      FrameLayout deleteSignature = ViewBindings.findChildViewById(rootView, id);
      if (deleteSignature == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.setDefault;
      FrameLayout setDefault = ViewBindings.findChildViewById(rootView, id);
      if (setDefault == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.topGreyView;
      View topGreyView = ViewBindings.findChildViewById(rootView, id);
      if (topGreyView == null) {
        break missingId;
      }

      return new DefaultSignatureDialogBinding((ConstraintLayout) rootView, deleteSignature,
          divider, setDefault, title, topGreyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
