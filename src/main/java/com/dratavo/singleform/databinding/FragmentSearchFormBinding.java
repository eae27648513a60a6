/*
 * Binds the search-form layout to its back icon, clear-query icon, no-forms container,
 * RecyclerView and query EditText. The inflate overloads create the root and hand it to bind. bind
 * resolves each child by ID in turn and throws a NullPointerException naming the first one not
 * found. The private constructor is reached only after all five lookups succeed, so callers can
 * use every field without null checks.
 */
package com.dratavo.singleform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eb.IdRes;
import eb.LayoutIds;

public final class FragmentSearchFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView clearQuery;

  @NonNull
  public final LinearLayout noFormsContainer;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditText searchQuery;

  @NonNull
  public static FragmentSearchFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFormBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is requested, because inflate with attach set to true
    // would return the parent rather than this layout's root, which bind needs. The manual addView
    // below does the attaching.
    View root = inflater.inflate(LayoutIds.fragmentSearchForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FragmentSearchFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull ImageView clearQuery,
      @NonNull LinearLayout noFormsContainer, @NonNull RecyclerView recycler,
      @NonNull EditText searchQuery) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.clearQuery = clearQuery;
    this.noFormsContainer = noFormsContainer;
    this.recycler = recycler;
    this.searchQuery = searchQuery;
  }

  @NonNull
  public static FragmentSearchFormBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the error path with id still holding the ID just searched.
    // For example, a layout lacking recycler reports recycler, not searchQuery, because the
    // lookups stop at the first gap.
    missingId: {
      id = IdRes.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = IdRes.clearQuery;
      ImageView clearQuery = ViewBindings.findChildViewById(rootView, id);
      if (clearQuery == null) {
        break missingId;
      }

      id = IdRes.noFormsContainer;
      LinearLayout noFormsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noFormsContainer == null) {
        break missingId;
      }

      id = IdRes.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = IdRes.searchQuery;
      EditText searchQuery = ViewBindings.findChildViewById(rootView, id);
      if (searchQuery == null) {
        break missingId;
      }

      return new FragmentSearchFormBinding((ConstraintLayout) rootView, backIcon, clearQuery,
          noFormsContainer, recycler, searchQuery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
