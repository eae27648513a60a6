/*
 * Gives typed access to a layout rooted in a LinearLayout with a title, a close icon, a
 * RecyclerView list, an action button with its container and a wrapper. Either inflate overload
 * builds the root, optionally adds it to a parent and calls bind. bind uses the root as
 * bottomMenuLayout, then resolves six children in a fixed order and returns a binding whose fields
 * are all set. Otherwise it throws on the first id it cannot resolve.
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
import androidx.recyclerview.widget.RecyclerView;

import res.IdRes;
import res.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomMenuWithSelectListNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns it directly from the root.
   */
  @NonNull
  public final LinearLayout bottomMenuLayout;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  /**
   * Typed as LinearLayout here, so a wrapper of another type in this layout would fail the cast in
   * bind.
   */
  @NonNull
  public final LinearLayout wrapper;

  @NonNull
  public static BottomMenuWithSelectListNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMenuWithSelectListNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params while attachToRoot stays false, so bind gets the
    // layout root rather than the parent; attaching with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.bottom_menu_with_select_list_new_design, parent, false);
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

  private BottomMenuWithSelectListNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomMenuLayout, @NonNull Button buttonAction,
      @NonNull ImageView closeIcon, @NonNull LinearLayout layoutAction,
      @NonNull RecyclerView recycler, @NonNull TextView title, @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.bottomMenuLayout = bottomMenuLayout;
    this.buttonAction = buttonAction;
    this.closeIcon = closeIcon;
    this.layoutAction = layoutAction;
    this.recycler = recycler;
    this.title = title;
    this.wrapper = wrapper;
  }

  @NonNull
  public static BottomMenuWithSelectListNewDesignBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id was not found.
    int id;
    // A break skips the constructor and reaches the throw with id set to the id that was just
    // searched and not found.
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any child is checked.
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

      // For example, if button_action and close_icon are found but layout_action is not, the
      // message names layout_action and recycler, title and wrapper are never searched.
      id = IdRes.layout_action;
      LinearLayout layoutAction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = IdRes.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = IdRes.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = IdRes.wrapper;
      LinearLayout wrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // Every looked-up view was checked for null, so none of the public fields can be null, and
      // bottomMenuLayout matches getRoot().
      return new BottomMenuWithSelectListNewDesignBinding((LinearLayout) rootView, bottomMenuLayout,
          buttonAction, closeIcon, layoutAction, recycler, title, wrapper);
    }
    // Only the first failing id is named, even when several required views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
