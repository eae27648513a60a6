/*
 * Binds a layout holding an EditText title and two ImageViews, drag and delete, under a
 * LinearLayoutCompat root. Each inflate call creates a fresh view tree and passes it to bind, so
 * one binding instance holds exactly one inflated root. bind resolves delete, drag and then title,
 * and returns only when all three are present.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class FillableToolConstructorDialogItemsListViewHolderLayoutBinding implements
    ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView drag;

  @NonNull
  public final EditText title;

  private FillableToolConstructorDialogItemsListViewHolderLayoutBinding(
      @NonNull LinearLayoutCompat rootView, @NonNull ImageView delete, @NonNull ImageView drag,
      @NonNull EditText title) {
    this.rootView = rootView;
    this.delete = delete;
    this.drag = drag;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FillableToolConstructorDialogItemsListViewHolderLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillableToolConstructorDialogItemsListViewHolderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping the attach flag false lets the root take layout parameters that
    // suit that parent. addView below runs only when attachToParent asks for it.
    View root = inflater.inflate(
        LayoutIds.fillable_tool_constructor_dialog_items_list_view_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillableToolConstructorDialogItemsListViewHolderLayoutBinding bind(
      @NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = ViewIds.drag;
      ImageView drag = ViewBindings.findChildViewById(rootView, id);
      if (drag == null) {
        break missingId;
      }

      id = ViewIds.title;
      // Unlike the AppCompatTextView titles in the sibling bindings, this title is typed as an
      // EditText, so callers can read and change its text through that type.
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FillableToolConstructorDialogItemsListViewHolderLayoutBinding(
          (LinearLayoutCompat) rootView, delete, drag, title);
    }
    // This is only reachable through a break, which leaves id set to the lookup that returned
    // null. getResourceName turns that int into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
