/*
 * Binds the property tutorial dialog layout to typed fields: a LinearLayout root with a message
 * text and a grey top view. inflate builds it from
 * fillable_tool_constructor_property_tutorial_dialog_layout and passes the root to bind. bind
 * resolves message and then top_grey_view, and throws naming whichever is missing first.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class FillableToolConstructorPropertyTutorialDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView message;

  /**
   * A plain View, so it has no text or image accessors of its own.
   */
  @NonNull
  public final View topGreyView;

  private FillableToolConstructorPropertyTutorialDialogLayoutBinding(
      @NonNull LinearLayout rootView, @NonNull AppCompatTextView message,
      @NonNull View topGreyView) {
    this.rootView = rootView;
    this.message = message;
    this.topGreyView = topGreyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FillableToolConstructorPropertyTutorialDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillableToolConstructorPropertyTutorialDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false and a parent that may be null keeps the root detached.
    // If attachToParent is true, addView then needs a non-null parent.
    View root = inflater.inflate(
        LayoutIds.fillable_tool_constructor_property_tutorial_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillableToolConstructorPropertyTutorialDialogLayoutBinding bind(
      @NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ViewIds.top_grey_view;
      View topGreyView = ViewBindings.findChildViewById(rootView, id);
      if (topGreyView == null) {
        break missingId;
      }

      return new FillableToolConstructorPropertyTutorialDialogLayoutBinding((LinearLayout) rootView,
          message, topGreyView);
    }
    // id is message's id if the first lookup failed, and top_grey_view's id if only the second
    // did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
