/*
 * Binds the signature frame layout, whose FrameLayout root doubles as the signature painter and
 * contains a hint container. bind needs only one lookup, for the hint, and throws a
 * NullPointerException naming it if it is absent. The painter needs no lookup, so getRoot and
 * editorSignaturePainter return the same object.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class AddSignFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same view as rootView; bind sets it from the root.
   */
  @NonNull
  public final FrameLayout editorSignaturePainter;

  @NonNull
  public final LinearLayout signHintId;

  @NonNull
  public static AddSignFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddSignFrameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.addSignFrame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private AddSignFrameBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout editorSignaturePainter, @NonNull LinearLayout signHintId) {
    this.rootView = rootView;
    this.editorSignaturePainter = editorSignaturePainter;
    this.signHintId = signHintId;
  }

  @NonNull
  public static AddSignFrameBinding bind(@NonNull View rootView) {
    // The root view itself is the signature painter.
    FrameLayout editorSignaturePainter = (FrameLayout) rootView;

    // With a single lookup no labeled block is needed, so the throw happens inline.
    int id = ViewIds.signHintId;
    LinearLayout signHintId = ViewBindings.findChildViewById(rootView, id);
    if (signHintId == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is cast to FrameLayout twice, and both casts yield the same object. A root that is
    // not a FrameLayout has already failed at the first cast above.
    return new AddSignFrameBinding((FrameLayout) rootView, editorSignaturePainter, signHintId);
  }
}
