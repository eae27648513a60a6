/*
 * Binds the text_style_dialog layout, whose ConstraintLayout root also serves as the container
 * field, to a divider, a RecyclerView of items, a title and a top grey view. inflate builds the
 * tree and hands it to bind. bind checks the four children in the order divider, items, title,
 * top_grey_view, and throws naming the first one not found. getRoot returns the same object as
 * container.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class TextStyleDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind fills this with the root itself, so any change to container also
   * changes getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topGreyView;

  @NonNull
  public static TextStyleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextStyleDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; the explicit addView below attaches the root when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.text_style_dialog, parent, false);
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

  private TextStyleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View divider, @NonNull RecyclerView items,
      @NonNull TextView title, @NonNull View topGreyView) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.items = items;
    this.title = title;
    this.topGreyView = topGreyView;
  }

  @NonNull
  public static TextStyleDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a non-ConstraintLayout root fails with ClassCastException
      // before any child is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Each null lookup breaks with id at the ID just searched; for example, if divider and items
      // exist but title does not, the message names title and top_grey_view is never looked up.
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.top_grey_view;
      View topGreyView = ViewBindings.findChildViewById(rootView, id);
      if (topGreyView == null) {
        break missingId;
      }

      // The root is cast again and passed as both rootView and container, so the two fields refer
      // to one object.
      return new TextStyleDialogBinding((ConstraintLayout) rootView, container, divider, items,
          title, topGreyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
