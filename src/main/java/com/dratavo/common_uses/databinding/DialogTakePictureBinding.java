/*
 * Wraps the inflated take-picture dialog layout, whose root is a LinearLayout holding three text
 * views, and exposes those views as final fields. Both inflate overloads inflate the layout and
 * pass the root to bind. bind finds each child, stops at the first one that is absent, and only
 * then builds an instance through the private constructor. An existing binding therefore always
 * has every field set.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.dratavo.common_uses.LayoutResourceIds;
import com.dratavo.common_uses.ViewResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTakePictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView close;

  @NonNull
  public final AppCompatTextView fromCamera;

  @NonNull
  public final AppCompatTextView fromGallery;

  @NonNull
  public static DialogTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root is detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTakePictureBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated with attach false. A non-null parent only supplies layout
    // params here, and the addView below does the attaching. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(LayoutResourceIds.dialogTakePictureLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private DialogTakePictureBinding(@NonNull LinearLayout rootView,
                                   @NonNull AppCompatTextView close, @NonNull AppCompatTextView fromCamera,
                                   @NonNull AppCompatTextView fromGallery) {
    this.rootView = rootView;
    this.close = close;
    this.fromCamera = fromCamera;
    this.fromGallery = fromGallery;
  }

  @NonNull
  public static DialogTakePictureBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and id is reassigned before each one, so when several views
      // are missing only the first is reported.
      id = ViewResourceIds.closeId;
      AppCompatTextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewResourceIds.fromCameraId;
      AppCompatTextView fromCamera = ViewBindings.findChildViewById(rootView, id);
      if (fromCamera == null) {
        break missingId;
      }

      id = ViewResourceIds.fromGalleryId;
      AppCompatTextView fromGallery = ViewBindings.findChildViewById(rootView, id);
      if (fromGallery == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogTakePictureBinding((LinearLayout) rootView, close, fromCamera,
          fromGallery);
    }
    // id still holds the failed lookup. For example, if close is found but fromCamera is not, the
    // message ends with fromCamera's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
