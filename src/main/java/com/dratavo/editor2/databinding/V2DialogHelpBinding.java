/*
 * Binds the LayoutIds.v2_dialog_help layout: inflate loads it and hands the root to bind. bind
 * looks up the icon, the inner LinearLayout and a plain View by id and throws with the resource
 * name of the first one that is missing; otherwise it stores them with the root in final fields.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class V2DialogHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDialogIcon;

  /**
   * This is a descendant distinct from rootView, since findChildViewById never matches the root
   * itself.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final View view;

  private V2DialogHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDialogIcon,
      @NonNull LinearLayout linearLayout, @NonNull View view) {
    this.rootView = rootView;
    this.ivDialogIcon = ivDialogIcon;
    this.linearLayout = linearLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V2DialogHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2DialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, comes back and can be bound.
    // parent only supplies layout params until the explicit addView.
    View root = inflater.inflate(LayoutIds.v2_dialog_help, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2DialogHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.ivDialogIcon;
      ImageView ivDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogIcon == null) {
        break missingId;
      }

      id = ViewIds.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ViewIds.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after all three lookups pass.
      return new V2DialogHelpBinding((LinearLayout) rootView, ivDialogIcon, linearLayout, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
