/*
 * Gives typed access to the views of the dialog_email_incorrect layout: a root LinearLayout, the
 * ready Button and the tvMessage TextView. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up each child by id and builds the binding through the private
 * constructor. bind can also be called on a view that was inflated elsewhere, as long as it
 * contains both ids.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class DialogEmailIncorrectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ready;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public static DialogEmailIncorrectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmailIncorrectBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params but returns the layout's own root;
    // passing true would return parent, and bind would then search the wrong view, so attaching is
    // done separately below.
    View root = inflater.inflate(LayoutIds.dialog_email_incorrect, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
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

  private DialogEmailIncorrectBinding(@NonNull LinearLayout rootView, @NonNull Button ready,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ready = ready;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static DialogEmailIncorrectBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id of the first child not
    // found, checking ready before tv_message, and the message below names that view.
    missingId: {
      id = ViewIds.ready;
      Button ready = (Button) ViewBindings.findChildViewById(rootView, id);
      if (ready == null) {
        break missingId;
      }

      id = ViewIds.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when both children were found; throws ClassCastException if rootView is not a
      // LinearLayout.
      return new DialogEmailIncorrectBinding((LinearLayout) rootView, ready, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its "package:type/name" text so the error
    // identifies the layout entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
