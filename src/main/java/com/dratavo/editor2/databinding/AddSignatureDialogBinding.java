/*
 * Wraps the add_signature_dialog layout: a LinearLayout root with a RecyclerView, a TextView and
 * two plain Views as children. Both inflate overloads build the hierarchy and hand it to bind.
 * bind looks up each child by id and passes them all to the private constructor, so a returned
 * instance never has a null field. Callers use getRoot to show or attach the hierarchy and use the
 * public fields to reach its children.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;
import resources.LayoutIds;

public final class AddSignatureDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topGreyView;

  private AddSignatureDialogBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull RecyclerView items, @NonNull TextView title, @NonNull View topGreyView) {
    this.rootView = rootView;
    this.divider = divider;
    this.items = items;
    this.title = title;
    this.topGreyView = topGreyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddSignatureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's layout
    // attributes from XML are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddSignatureDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams. Attaching
    // happens by hand below, so attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.add_signature_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddSignatureDialogBinding bind(@NonNull View rootView) {
    int id;
    // All lookups share one failure path, and id always holds the id tried last. For example, if
    // divider is found but items is null, id is left at ViewIds.items, and the exception names
    // that view.
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.items;
      RecyclerView items = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.top_grey_view;
      View topGreyView = ViewBindings.findChildViewById(rootView, id);
      if (topGreyView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AddSignatureDialogBinding((LinearLayout) rootView, divider, items, title,
          topGreyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
