/*
 * Binds the signature action-bar layout, whose RelativeLayout root holds two image buttons: back
 * and a save-not-use button. bind checks back first and the save button second. The first one not
 * found is named in a NullPointerException, so a caller never receives a binding with a null
 * field. The inflate overloads only create the tree and delegate to bind.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class AbMobileSignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageButton editorSignatureButtonSaveNotUse;

  @NonNull
  public static AbMobileSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbMobileSignBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.abMobileSign, parent, false);
    // Attaching happens here rather than inside inflate, after the view is built. A null parent
    // with attachToParent true fails on this call.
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

  private AbMobileSignBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton back,
      @NonNull ImageButton editorSignatureButtonSaveNotUse) {
    this.rootView = rootView;
    this.back = back;
    this.editorSignatureButtonSaveNotUse = editorSignatureButtonSaveNotUse;
  }

  @NonNull
  public static AbMobileSignBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = ViewIds.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ViewIds.editorSignatureButtonSaveNotUse;
      ImageButton editorSignatureButtonSaveNotUse = ViewBindings.findChildViewById(rootView, id);
      if (editorSignatureButtonSaveNotUse == null) {
        break missingId;
      }

      return new AbMobileSignBinding((RelativeLayout) rootView, back, editorSignatureButtonSaveNotUse);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. A
    // missing back button, for example, reports the back id's name, because id was set just before
    // that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
