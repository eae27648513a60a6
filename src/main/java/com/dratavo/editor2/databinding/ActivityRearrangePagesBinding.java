/*
 * Binds the page-rearranging screen: a LinearLayoutCompat root holding four children, namely a
 * close image, a RecyclerView of pages, a save button and a toolbar. bind resolves them in that
 * order and fails with a NullPointerException naming the first one that is absent. inflate only
 * builds the tree and delegates to bind. The toolbar field is the platform android.widget.Toolbar,
 * not the AppCompat one, so code using it must call platform APIs.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class ActivityRearrangePagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView pages;

  @NonNull
  public final Button save;

  /**
   * This is android.widget.Toolbar from the platform. A layout using a different toolbar class
   * under this id would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public static ActivityRearrangePagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRearrangePagesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root, not the parent, is returned and bound.
    View root = inflater.inflate(LayoutIds.activityRearrangePages, parent, false);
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

  private ActivityRearrangePagesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView close, @NonNull RecyclerView pages, @NonNull Button save,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.close = close;
    this.pages = pages;
    this.save = save;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityRearrangePagesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = ViewIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.pages;
      RecyclerView pages = ViewBindings.findChildViewById(rootView, id);
      if (pages == null) {
        break missingId;
      }

      id = ViewIds.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new ActivityRearrangePagesBinding((LinearLayoutCompat) rootView, close, pages, save,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
