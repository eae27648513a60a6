/*
 * Inflates or wraps a view tree and checks that its two required children exist before handing
 * them out as fields. The inflate overloads create the tree from the layout resource and delegate
 * to bind, which either returns a fully populated binding or throws naming the absent child.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import wa.ViewIds;
import wa.LayoutIds;

/**
 * Typed handle on the tryDratavo layout: a FrameLayout root with a Button and a TextView, both
 * required by bind.
 */
public final class TryDratavoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnTryDratavo;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public static TryDratavoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TryDratavoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach the root; addView does, so a true attachToParent with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(LayoutIds.tryDratavo, parent, false);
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

  private TryDratavoBinding(@NonNull FrameLayout rootView, @NonNull Button btnTryDratavo,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnTryDratavo = btnTryDratavo;
    this.tvSkip = tvSkip;
  }

  @NonNull
  public static TryDratavoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = ViewIds.btnTryDratavo;
      Button btnTryDratavo = ViewBindings.findChildViewById(rootView, id);
      if (btnTryDratavo == null) {
        break missingId;
      }

      // Declared as TextView, so a child with this ID of an unrelated type fails with
      // ClassCastException, while a TextView subclass such as a Button would pass.
      id = ViewIds.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new TryDratavoBinding((FrameLayout) rootView, btnTryDratavo, tvSkip);
    }
    // The message is the fixed prefix followed by the full resource name of the ID that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
