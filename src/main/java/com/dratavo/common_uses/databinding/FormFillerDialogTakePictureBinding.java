/*
 * Binds the form-filler take-picture dialog layout, whose root is a RelativeLayout with a close
 * view and two text views, to final fields. inflate always routes through bind, and bind is the
 * only caller of the private constructor. bind constructs an instance only after every required
 * child has been found, and otherwise throws with the name of the first missing id.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.dratavo.common_uses.LayoutResourceIds;
import com.dratavo.common_uses.ViewResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormFillerDialogTakePictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView close;

  @NonNull
  public final TextView fromCamera;

  @NonNull
  public final TextView fromGallery;

  @NonNull
  public static FormFillerDialogTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFillerDialogTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call. The parent only shapes layout params, and
    // attaching happens through addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(LayoutResourceIds.formFillerDialogTakePictureLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private FormFillerDialogTakePictureBinding(@NonNull RelativeLayout rootView,
                                             @NonNull AppCompatTextView close, @NonNull TextView fromCamera,
                                             @NonNull TextView fromGallery) {
    this.rootView = rootView;
    this.close = close;
    this.fromCamera = fromCamera;
    this.fromGallery = fromGallery;
  }

  @NonNull
  public static FormFillerDialogTakePictureBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = ViewResourceIds.closeId;
      // close is required to be an AppCompatTextView, while the next two lookups accept any
      // TextView, so a layout change to close's class would fail at this assignment.
      AppCompatTextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewResourceIds.fromCameraId;
      TextView fromCamera = ViewBindings.findChildViewById(rootView, id);
      if (fromCamera == null) {
        break missingId;
      }

      id = ViewResourceIds.fromGalleryId;
      TextView fromGallery = ViewBindings.findChildViewById(rootView, id);
      if (fromGallery == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the inflated root is a RelativeLayout.
      return new FormFillerDialogTakePictureBinding((RelativeLayout) rootView, close, fromCamera,
          fromGallery);
    }
    // For example, if fromGallery is absent, id holds fromGalleryId and the message ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
