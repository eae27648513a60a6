/*
 * Binds the items-list section of the constructor dialog to typed fields: a title, a RecyclerView
 * named items and an addItem button, under a LinearLayoutCompat root. inflate builds the view from
 * fillable_tool_constructor_dialog_items_list and passes it to bind. bind looks up add_item, items
 * and title in that order and throws on the first one missing. Nothing here sets an adapter or
 * layout manager on the RecyclerView.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class FillableToolConstructorDialogItemsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton addItem;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final AppCompatTextView title;

  private FillableToolConstructorDialogItemsListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton addItem, @NonNull RecyclerView items,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.addItem = addItem;
    this.items = items;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FillableToolConstructorDialogItemsListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent-derived layout parameters until a caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillableToolConstructorDialogItemsListBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fillable_tool_constructor_dialog_items_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillableToolConstructorDialogItemsListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.add_item;
      AppCompatButton addItem = ViewBindings.findChildViewById(rootView, id);
      if (addItem == null) {
        break missingId;
      }

      id = ViewIds.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = ViewIds.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FillableToolConstructorDialogItemsListBinding((LinearLayoutCompat) rootView,
          addItem, items, title);
    }
    // id is the last value assigned before the break. If add_item and items resolve but title does
    // not, the message names title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
