/*
 * Gives typed access to the views of one inflated layout whose root is a FrameLayout. Either
 * inflate overload builds the layout, optionally adds it to a parent, and hands the root to bind.
 * bind looks up each required child id in turn and passes the results to the private constructor.
 * If any required view is absent, bind throws before any object exists, so every field of a
 * returned binding is set.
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

public final class ActivityMainNewDesignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView formsRecycler;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public static ActivityMainNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params, while attachToRoot stays
    // false. With true, inflate would return the parent instead of the layout root, and bind needs
    // the root. Attaching is done by hand below, so attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(LayoutIds.activity_main_new_design, parent, false);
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

  private ActivityMainNewDesignBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView formsRecycler, @NonNull FrameLayout fragmentContainer,
      @NonNull FrameLayout mainContainer, @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.formsRecycler = formsRecycler;
    this.fragmentContainer = fragmentContainer;
    this.mainContainer = mainContainer;
    this.searchIcon = searchIcon;
  }

  @NonNull
  public static ActivityMainNewDesignBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id was not found.
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the first missing view.
    // For example, if forms_recycler is found but fragment_container is not, the message names
    // fragment_container and search_icon is never looked up.
    missingId: {
      id = IdRes.forms_recycler;
      RecyclerView formsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (formsRecycler == null) {
        break missingId;
      }

      id = IdRes.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // mainContainer is the root itself, not a looked-up child, so it needs no null check and
      // refers to the same object as rootView.
      FrameLayout mainContainer = (FrameLayout) rootView;

      id = IdRes.search_icon;
      ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      return new ActivityMainNewDesignBinding((FrameLayout) rootView, formsRecycler,
          fragmentContainer, mainContainer, searchIcon);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // missing view is reported as a NullPointerException, not a custom exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
