/*
 * Gives typed access to the editor_constructor_toolbar_view layout: a root RelativeLayout holding
 * two AppCompatImageViews (help, pages) and a save Button. inflate inflates the layout and passes
 * the root to bind. bind resolves each child by id in a fixed order and builds the binding through
 * the private constructor, or throws NullPointerException naming the first child not found.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class EditorConstructorToolbarViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView help;

  @NonNull
  public final AppCompatImageView pages;

  @NonNull
  public final Button save;

  @NonNull
  public static EditorConstructorToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorConstructorToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the toolbar's own root so bind looks inside it;
    // parent only supplies layout params.
    View root = inflater.inflate(LayoutIds.editor_constructor_toolbar_view, parent, false);
    // addView needs a non-null parent when attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private EditorConstructorToolbarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView help, @NonNull AppCompatImageView pages, @NonNull Button save) {
    this.rootView = rootView;
    this.help = help;
    this.pages = pages;
    this.save = save;
  }

  @NonNull
  public static EditorConstructorToolbarViewBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order help, pages, save; id is set before each lookup, so if
    // pages is missing the message names pages even though help was found.
    missingId: {
      id = ViewIds.help;
      // The cast expects AppCompatImageView; a view with this id of another type throws
      // ClassCastException rather than breaking out.
      AppCompatImageView help = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = ViewIds.pages;
      AppCompatImageView pages = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (pages == null) {
        break missingId;
      }

      id = ViewIds.save;
      Button save = (Button) ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Reached only when all three children exist; rootView must be a RelativeLayout.
      return new EditorConstructorToolbarViewBinding((RelativeLayout) rootView, help, pages, save);
    }
    // Resolves the failing id to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
