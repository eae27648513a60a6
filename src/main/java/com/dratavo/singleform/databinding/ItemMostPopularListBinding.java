/*
 * Binds a FrameLayout-rooted list item whose only required child is a RecyclerView. Either inflate
 * overload inflates the layout and passes its root to bind. bind looks the RecyclerView up by ID
 * and throws a NullPointerException naming it when it is absent.
 */
package com.dratavo.singleform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eb.IdRes;
import eb.LayoutIds;

public final class ItemMostPopularListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView popularFormsRecycler;

  @NonNull
  public static ItemMostPopularListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMostPopularListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment keeps the root as the returned view. The optional addView
    // follows and requires a non-null parent.
    View root = inflater.inflate(LayoutIds.itemMostPopularList, parent, false);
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

  private ItemMostPopularListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView popularFormsRecycler) {
    this.rootView = rootView;
    this.popularFormsRecycler = popularFormsRecycler;
  }

  @NonNull
  public static ItemMostPopularListBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a failure can only report popularFormsRecycler.
    missingId: {
      id = IdRes.popularFormsRecycler;
      RecyclerView popularFormsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (popularFormsRecycler == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root throws ClassCastException.
      return new ItemMostPopularListBinding((FrameLayout) rootView, popularFormsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
