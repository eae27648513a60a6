/*
 * Gives typed access to a layout rooted in a LinearLayout that holds a title, a close icon, an
 * action button with its container, four CardView entries and a ConstraintLayout wrapper. Callers
 * inflate through either overload, which optionally adds the root to a parent and then calls bind.
 * bind takes the root as one field and resolves the other nine views in a fixed order. The first
 * missing id stops the search and is reported in the exception.
 */
package com.dratavo.singleform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.IdRes;
import res.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomMenuEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final LinearLayout bottomMenuLayout;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final CardView editAsPdf;

  @NonNull
  public final CardView email;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final CardView print;

  @NonNull
  public final CardView sign;

  @NonNull
  public final TextView title;

  /**
   * Typed as ConstraintLayout, so the view with id wrapper in this layout must be one; the other
   * menu binding types its wrapper as LinearLayout.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  @NonNull
  public static BottomMenuEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMenuEditorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the root; attaching is done separately so bind
    // receives the inflated root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.bottom_menu_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private BottomMenuEditorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomMenuLayout, @NonNull Button buttonAction,
      @NonNull ImageView closeIcon, @NonNull CardView editAsPdf, @NonNull CardView email,
      @NonNull LinearLayout layoutAction, @NonNull CardView print, @NonNull CardView sign,
      @NonNull TextView title, @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.bottomMenuLayout = bottomMenuLayout;
    this.buttonAction = buttonAction;
    this.closeIcon = closeIcon;
    this.editAsPdf = editAsPdf;
    this.email = email;
    this.layoutAction = layoutAction;
    this.print = print;
    this.sign = sign;
    this.title = title;
    this.wrapper = wrapper;
  }

  @NonNull
  public static BottomMenuEditorBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id was not found.
    int id;
    // Leaving this block with break skips the constructor and falls through to the throw, with id
    // holding the lookup that failed.
    missingId: {
      // Taken before any lookup, so bottomMenuLayout needs no null check; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout bottomMenuLayout = (LinearLayout) rootView;

      id = IdRes.button_action;
      Button buttonAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = IdRes.close_icon;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = IdRes.edit_as_pdf;
      CardView editAsPdf = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (editAsPdf == null) {
        break missingId;
      }

      id = IdRes.email;
      CardView email = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = IdRes.layout_action;
      LinearLayout layoutAction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      // For example, with button_action through layout_action all found but print missing, id
      // holds IdRes.print at the break, and sign, title and wrapper are never searched.
      id = IdRes.print;
      CardView print = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (print == null) {
        break missingId;
      }

      id = IdRes.sign;
      CardView sign = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = IdRes.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = IdRes.wrapper;
      ConstraintLayout wrapper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // All nine looked-up views are non-null at this point, and bottomMenuLayout and rootView
      // pass the same object.
      return new BottomMenuEditorBinding((LinearLayout) rootView, bottomMenuLayout, buttonAction,
          closeIcon, editAsPdf, email, layoutAction, print, sign, title, wrapper);
    }
    // getResourceName gives the full resource name of the first id that failed, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
