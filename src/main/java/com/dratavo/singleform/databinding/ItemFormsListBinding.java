/*
 * Binds a forms-list row that has a RelativeLayout root to its form-name TextView and an
 * ImageView. Both inflate overloads hand the new root to bind. bind looks up formName, then
 * ivChooseForm, and throws a NullPointerException carrying the resource name of the first one
 * missing.
 */
package com.dratavo.singleform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eb.IdRes;
import eb.LayoutIds;

public final class ItemFormsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView formName;

  @NonNull
  public final ImageView ivChooseForm;

  @NonNull
  public static ItemFormsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormsListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent contributes only layout parameters, and addView below attaches when requested. A
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(LayoutIds.itemFormsList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ItemFormsListBinding(@NonNull RelativeLayout rootView, @NonNull TextView formName,
      @NonNull ImageView ivChooseForm) {
    this.rootView = rootView;
    this.formName = formName;
    this.ivChooseForm = ivChooseForm;
  }

  @NonNull
  public static ItemFormsListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a row lacking ivChooseForm reports that ID after
    // formName has resolved.
    missingId: {
      id = IdRes.formName;
      TextView formName = ViewBindings.findChildViewById(rootView, id);
      if (formName == null) {
        break missingId;
      }

      id = IdRes.ivChooseForm;
      ImageView ivChooseForm = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseForm == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemFormsListBinding((RelativeLayout) rootView, formName, ivChooseForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
