/*
 * Gives typed access to four required children of an inflated layout whose root is a
 * RelativeLayout. Both inflate overloads produce the root unattached, optionally add it to a
 * parent, and pass it to bind. bind resolves the children in a fixed order and either builds the
 * binding through the private constructor or throws naming the first missing id.
 */
package com.dratavo.singleform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import res.IdRes;
import res.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTermsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView termsRecyclerview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root bind expects; passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.activity_terms, parent, false);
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

  private ActivityTermsBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton close,
      @NonNull View divider, @NonNull RecyclerView termsRecyclerview, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.close = close;
    this.divider = divider;
    this.termsRecyclerview = termsRecyclerview;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id was not found.
    int id;
    // id is reassigned before every lookup, so after a break it names the view that was not found.
    // For example, with close and divider present but terms_recyclerview absent, the message names
    // terms_recyclerview and toolbar is never searched.
    missingId: {
      id = IdRes.close;
      ImageButton close = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = IdRes.divider;
      // divider is kept as a plain View, so a view of any type with this id is accepted. The other
      // lookups cast, and a type mismatch throws ClassCastException instead of the missing-view
      // message.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = IdRes.terms_recyclerview;
      RecyclerView termsRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (termsRecyclerview == null) {
        break missingId;
      }

      id = IdRes.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast expects the layout's root to be a RelativeLayout.
      return new ActivityTermsBinding((RelativeLayout) rootView, close, divider, termsRecyclerview,
          toolbar);
    }
    // The numeric id is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
