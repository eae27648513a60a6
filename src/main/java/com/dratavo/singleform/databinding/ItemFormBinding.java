/*
 * Binds a CardView-rooted form item layout to its image, title text and a title background view.
 * Either inflate overload ends in bind, which resolves image, title and titleBackground in that
 * order. bind throws a NullPointerException naming the first one that is absent, so the private
 * constructor receives only non-null views.
 */
package com.dratavo.singleform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eb.IdRes;
import eb.LayoutIds;

public final class ItemFormBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleBackground;

  @NonNull
  public static ItemFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand after inflation so that the value passed to bind is the item root
    // rather than the parent.
    View root = inflater.inflate(LayoutIds.itemForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  private ItemFormBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull TextView title, @NonNull View titleBackground) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.titleBackground = titleBackground;
  }

  @NonNull
  public static ItemFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = IdRes.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = IdRes.titleBackground;
      // Typed as a plain View, so any view class carrying this ID satisfies the lookup.
      View titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here.
      return new ItemFormBinding((CardView) rootView, image, title, titleBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
