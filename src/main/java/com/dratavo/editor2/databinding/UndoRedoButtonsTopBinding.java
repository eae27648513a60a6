/*
 * Gives typed access to a LinearLayoutCompat root and six required children, redoGroup, redoImage,
 * redoText, undoGroup, undoImage and undoText, found by ID. inflate loads the undoRedoButtonsTop
 * layout and ends in bind. bind either builds an instance with every field set or throws before
 * construction, naming the first ID it could not find. Callers can also call bind on a tree they
 * inflated themselves.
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

public final class UndoRedoButtonsTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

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
  public static UndoRedoButtonsTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UndoRedoButtonsTopBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When bind throws after addView has run, the root stays attached to parent without a binding
    // for it.
    View root = inflater.inflate(LayoutIds.undoRedoButtonsTop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  private UndoRedoButtonsTopBinding(@NonNull LinearLayoutCompat rootView,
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
  public static UndoRedoButtonsTopBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = ViewIds.redoGroup;
      // Each step overwrites id before its lookup, so at the moment of any break id names the view
      // that was being sought.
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

      return new UndoRedoButtonsTopBinding((LinearLayoutCompat) rootView, redoGroup, redoImage,
          redoText, undoGroup, undoImage, undoText);
    }
    // For example, a layout lacking only undoText passes five checks and leaves with id set to
    // undoText, so the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
