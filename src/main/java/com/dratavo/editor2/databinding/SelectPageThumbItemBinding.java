/*
 * Binds the select_page_thumb_item layout to typed fields for a page image, a page-number label
 * and a border view. Either inflate overload builds the view tree and passes it to bind. bind
 * looks up each required child by ID and constructs the binding only when all of them are found;
 * otherwise it throws, naming the first missing ID.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class SelectPageThumbItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pageImage;

  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final TextView tvPageNumber;

  @NonNull
  public final View viewBorder;

  @NonNull
  public static SelectPageThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPageThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build layout params from that parent
    // without adding the view, so bind always gets the layout's own root and attaching happens
    // separately below.
    View root = inflater.inflate(LayoutIds.select_page_thumb_item, parent, false);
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

  private SelectPageThumbItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView pageImage, @NonNull RelativeLayout parentView,
      @NonNull TextView tvPageNumber, @NonNull View viewBorder) {
    this.rootView = rootView;
    this.pageImage = pageImage;
    this.parentView = parentView;
    this.tvPageNumber = tvPageNumber;
    this.viewBorder = viewBorder;
  }

  @NonNull
  public static SelectPageThumbItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the ID just searched, so
    // the exception after the block names exactly the first child that was missing.
    missingId: {
      id = ViewIds.page_image;
      ImageView pageImage = ViewBindings.findChildViewById(rootView, id);
      if (pageImage == null) {
        break missingId;
      }

      // parentView is the root itself cast to RelativeLayout, so parentView and getRoot() return
      // the same object; a root of any other type fails here with ClassCastException before the
      // later lookups run.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = ViewIds.tv_page_number;
      TextView tvPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNumber == null) {
        break missingId;
      }

      id = ViewIds.view_border;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      return new SelectPageThumbItemBinding((RelativeLayout) rootView, pageImage, parentView,
          tvPageNumber, viewBorder);
    }
    // getResourceName yields the "package:type/entry" form, so a missing border gives a message
    // ending in something like ":id/view_border".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
