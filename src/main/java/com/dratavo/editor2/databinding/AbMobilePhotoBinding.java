/*
 * Binds the photo action-bar layout: a RelativeLayout root holding a back container, which is a
 * LinearLayout rather than a button, and a make-photo image button. The inflate overloads build
 * the view tree and hand it to bind. bind looks up the two children in order, stops at the first
 * one that is absent, and otherwise passes both, with the cast root, to the private constructor.
 * The fields are final, so a binding stays tied to the views it was built from.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class AbMobilePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageButton editorSignatureButtonMakePhoto;

  @NonNull
  public static AbMobilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbMobilePhotoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.abMobilePhoto, parent, false);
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

  private AbMobilePhotoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout back,
      @NonNull ImageButton editorSignatureButtonMakePhoto) {
    this.rootView = rootView;
    this.back = back;
    this.editorSignatureButtonMakePhoto = editorSignatureButtonMakePhoto;
  }

  @NonNull
  public static AbMobilePhotoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = ViewIds.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ViewIds.editorSignatureButtonMakePhoto;
      ImageButton editorSignatureButtonMakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (editorSignatureButtonMakePhoto == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new AbMobilePhotoBinding((RelativeLayout) rootView, back, editorSignatureButtonMakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
