/*
 * Wraps the layout behind LayoutIds.includeEmailTo, whose RelativeLayout root holds a label
 * TextView, an ImageView and an AutoCompleteTextView. The inflate overloads and direct bind calls
 * all build the holder through bind. bind looks up the three children in order and throws with the
 * resource name of the first missing ID.
 */
package com.dratavo.singleform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eb.IdRes;
import eb.LayoutIds;

public final class IncludeEmailToBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView to;

  @NonNull
  public final ImageView toBtn;

  @NonNull
  public final AutoCompleteTextView toEt;

  @NonNull
  public static IncludeEmailToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEmailToBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is kept out of inflate so that the returned view is this layout's root, not the
    // parent. A true flag with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.includeEmailTo, parent, false);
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

  private IncludeEmailToBinding(@NonNull RelativeLayout rootView, @NonNull TextView to,
      @NonNull ImageView toBtn, @NonNull AutoCompleteTextView toEt) {
    this.rootView = rootView;
    this.to = to;
    this.toBtn = toBtn;
    this.toEt = toEt;
  }

  @NonNull
  public static IncludeEmailToBinding bind(@NonNull View rootView) {
    int id;
    // If to resolves but toBtn does not, id still equals IdRes.toBtn at the break, so that name
    // appears in the exception.
    missingId: {
      id = IdRes.to;
      TextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = IdRes.toBtn;
      ImageView toBtn = ViewBindings.findChildViewById(rootView, id);
      if (toBtn == null) {
        break missingId;
      }

      id = IdRes.toEt;
      AutoCompleteTextView toEt = ViewBindings.findChildViewById(rootView, id);
      if (toEt == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; a different root throws ClassCastException.
      return new IncludeEmailToBinding((RelativeLayout) rootView, to, toBtn, toEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
