/*
 * Binds the editor_image_actionbar layout: a root LinearLayout containing another LinearLayout
 * with id back. inflate inflates the layout and delegates to bind. bind looks up back by id and
 * builds the binding, or throws NullPointerException naming it if it is absent.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class EditorImageActionbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public static EditorImageActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorImageActionbarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so inflate returns the action bar root, not parent, which bind needs.
    View root = inflater.inflate(LayoutIds.editor_image_actionbar, parent, false);
    // A null parent with attachToParent true makes addView throw.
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

  private EditorImageActionbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back) {
    this.rootView = rootView;
    this.back = back;
  }

  @NonNull
  public static EditorImageActionbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one child is required, so a break here always means back is missing, and id already
      // holds its value.
      id = ViewIds.back;
      LinearLayout back = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Both rootView and back must be LinearLayouts; back was cast at lookup, and the root is
      // cast here.
      return new EditorImageActionbarBinding((LinearLayout) rootView, back);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
