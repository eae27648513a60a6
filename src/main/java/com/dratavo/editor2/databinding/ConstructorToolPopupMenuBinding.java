/*
 * Inflates the constructor_tool_popup_menu layout, whose root is a LinearLayoutCompat, and binds
 * its delete, duplicate and edit TextViews. Both inflate overloads end in bind, which resolves
 * every child or throws. A built instance therefore always holds non-null views.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class ConstructorToolPopupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView deleteTool;

  @NonNull
  public final TextView duplicateTool;

  @NonNull
  public final TextView editTool;

  @NonNull
  public static ConstructorToolPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstructorToolPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. Adding to parent happens separately and
    // only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.constructor_tool_popup_menu, parent, false);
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

  private ConstructorToolPopupMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView deleteTool, @NonNull TextView duplicateTool, @NonNull TextView editTool) {
    this.rootView = rootView;
    this.deleteTool = deleteTool;
    this.duplicateTool = duplicateTool;
    this.editTool = editTool;
  }

  @NonNull
  public static ConstructorToolPopupMenuBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, so breaking out on the first null view leaves that view's
    // id for the error message. Lookups run in the order delete, duplicate, edit.
    missingId: {
      id = ViewIds.deleteTool;
      TextView deleteTool = ViewBindings.findChildViewById(rootView, id);
      if (deleteTool == null) {
        break missingId;
      }

      id = ViewIds.duplicateTool;
      TextView duplicateTool = ViewBindings.findChildViewById(rootView, id);
      if (duplicateTool == null) {
        break missingId;
      }

      id = ViewIds.editTool;
      TextView editTool = ViewBindings.findChildViewById(rootView, id);
      if (editTool == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayoutCompat; otherwise it throws
      // ClassCastException after all children were found.
      return new ConstructorToolPopupMenuBinding((LinearLayoutCompat) rootView, deleteTool,
          duplicateTool, editTool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
