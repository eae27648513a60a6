/*
 * Binds the main constructor dialog layout to typed fields: a save button, a title, a grey top
 * view and scrollContainer, a LinearLayoutCompat. Its root is a plain LinearLayout, not a
 * LinearLayoutCompat. inflate builds the tree from fillable_tool_constructor_dialog_layout. bind
 * then checks save, scroll_container, title and top_grey_view in that order and throws for the
 * first one missing.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class FillableToolConstructorDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton save;

  @NonNull
  public final LinearLayoutCompat scrollContainer;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View topGreyView;

  private FillableToolConstructorDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton save, @NonNull LinearLayoutCompat scrollContainer,
      @NonNull AppCompatTextView title, @NonNull View topGreyView) {
    this.rootView = rootView;
    this.save = save;
    this.scrollContainer = scrollContainer;
    this.title = title;
    this.topGreyView = topGreyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FillableToolConstructorDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillableToolConstructorDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The false argument defers attaching. When attachToParent is true, the addView call below
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fillable_tool_constructor_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillableToolConstructorDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.save;
      AppCompatButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = ViewIds.scroll_container;
      LinearLayoutCompat scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = ViewIds.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.top_grey_view;
      View topGreyView = ViewBindings.findChildViewById(rootView, id);
      if (topGreyView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Passing a view of another type to bind throws
      // ClassCastException after all four lookups succeed.
      return new FillableToolConstructorDialogLayoutBinding((LinearLayout) rootView, save,
          scrollContainer, title, topGreyView);
    }
    // id holds the last id tried. If only top_grey_view is absent, three lookups succeed first and
    // the message names top_grey_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
