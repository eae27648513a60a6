/*
 * Gives typed access to a layout rooted in a FrameLayout with a back icon, a search icon and a
 * RecyclerView list. The inflate overloads build the root, optionally add it to a parent, and pass
 * it to bind. bind looks up the three children in order and either returns a binding with every
 * field set or throws naming the first missing id.
 */
package com.dratavo.singleform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.IdRes;
import res.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RecyclerView formsRecycler;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent only sets the root's layout params; attachToRoot false keeps the result
    // the layout root. Adding to the parent happens separately, and attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private FragmentCategoryBinding(@NonNull FrameLayout rootView, @NonNull ImageView backIcon,
      @NonNull RecyclerView formsRecycler, @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.formsRecycler = formsRecycler;
    this.searchIcon = searchIcon;
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id was not found.
    int id;
    // id is updated before each search, so a break leaves it naming the missing view. For example,
    // with back_icon present and forms_recycler absent, the message names forms_recycler and
    // search_icon is not searched.
    missingId: {
      id = IdRes.back_icon;
      ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = IdRes.forms_recycler;
      RecyclerView formsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (formsRecycler == null) {
        break missingId;
      }

      id = IdRes.search_icon;
      ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // Reaching this line means every lookup returned a view; the root must be a FrameLayout or
      // the cast throws ClassCastException.
      return new FragmentCategoryBinding((FrameLayout) rootView, backIcon, formsRecycler,
          searchIcon);
    }
    // getResourceName turns the failing numeric id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
