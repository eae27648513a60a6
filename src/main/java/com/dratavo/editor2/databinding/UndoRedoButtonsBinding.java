/*
 * Binds a LinearLayoutCompat root to six required children: two groups, each with an ImageView and
 * a TextView. inflate turns the layout resource into a view, attaches it to the parent when asked
 * and passes it to bind. bind looks the children up in declaration order, stops at the first
 * absent one and throws NullPointerException with that ID's resource name, so the private
 * constructor only ever receives non-null views.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import wa.ViewIds;
import wa.LayoutIds;

public final class UndoRedoButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as LinearLayoutCompat: whatever view carries this ID must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat redoGroup;

  @NonNull
  public final ImageView redoImage;

  @NonNull
  public final TextView redoText;

  @NonNull
  public final LinearLayoutCompat undoGroup;

  @NonNull
  public final ImageView undoImage;

  @NonNull
  public final TextView undoText;

  @NonNull
  public static UndoRedoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UndoRedoButtonsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach the root; addView below does, so a caller passing true must
    // supply a parent.
    View root = inflater.inflate(LayoutIds.undoRedoButtons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the root given to bind; the six child fields are public and are set once, in the
    // constructor.
    return rootView;
  }

  private UndoRedoButtonsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat redoGroup, @NonNull ImageView redoImage,
      @NonNull TextView redoText, @NonNull LinearLayoutCompat undoGroup,
      @NonNull ImageView undoImage, @NonNull TextView undoText) {
    this.rootView = rootView;
    this.redoGroup = redoGroup;
    this.redoImage = redoImage;
    this.redoText = redoText;
    this.undoGroup = undoGroup;
    this.undoImage = undoImage;
    this.undoText = undoText;
  }

  @NonNull
  public static UndoRedoButtonsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = ViewIds.redoGroup;
      // Redo views are checked before undo views, so with both groups absent the error names
      // redoGroup.
      LinearLayoutCompat redoGroup = ViewBindings.findChildViewById(rootView, id);
      if (redoGroup == null) {
        break missingId;
      }

      id = ViewIds.redoImage;
      ImageView redoImage = ViewBindings.findChildViewById(rootView, id);
      if (redoImage == null) {
        break missingId;
      }

      id = ViewIds.redoText;
      TextView redoText = ViewBindings.findChildViewById(rootView, id);
      if (redoText == null) {
        break missingId;
      }

      id = ViewIds.undoGroup;
      LinearLayoutCompat undoGroup = ViewBindings.findChildViewById(rootView, id);
      if (undoGroup == null) {
        break missingId;
      }

      id = ViewIds.undoImage;
      ImageView undoImage = ViewBindings.findChildViewById(rootView, id);
      if (undoImage == null) {
        break missingId;
      }

      id = ViewIds.undoText;
      TextView undoText = ViewBindings.findChildViewById(rootView, id);
      if (undoText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat; a root of any other type throws
      // ClassCastException here after all six lookups succeed.
      return new UndoRedoButtonsBinding((LinearLayoutCompat) rootView, redoGroup, redoImage,
          redoText, undoGroup, undoImage, undoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
