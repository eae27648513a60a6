/*
 * Gives typed, non-null access to the rate-app layout's action button, close icon, image, title
 * and description. Each inflate overload inflates and passes the root to bind, and bind also
 * accepts a root inflated elsewhere. The lookups run in declaration order, and the first missing
 * child aborts binding with a NullPointerException carrying its resource name. A holder is
 * therefore created only for a layout that has all five children.
 */
package com.dratavo.singleform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eb.IdRes;
import eb.LayoutIds;

public final class FragmentRateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView emailSentImage;

  @NonNull
  public final TextView rateAppDescription;

  @NonNull
  public final TextView rateAppTitle;

  @NonNull
  public static FragmentRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateAppBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed to inflate only for layout parameters, and attaching happens separately
    // just after. With attach set to true, inflate would return the parent instead of the layout's
    // root, and bind would then receive the wrong view.
    View root = inflater.inflate(LayoutIds.fragmentRateApp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FragmentRateAppBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonAction,
      @NonNull ImageView closeIcon, @NonNull ImageView emailSentImage,
      @NonNull TextView rateAppDescription, @NonNull TextView rateAppTitle) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.closeIcon = closeIcon;
    this.emailSentImage = emailSentImage;
    this.rateAppDescription = rateAppDescription;
    this.rateAppTitle = rateAppTitle;
  }

  @NonNull
  public static FragmentRateAppBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so breaking out of this block leaves id on the view
    // that failed. If rateAppTitle is absent, the message names rateAppTitle after four successful
    // lookups.
    missingId: {
      id = IdRes.buttonAction;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = IdRes.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = IdRes.emailSentImage;
      ImageView emailSentImage = ViewBindings.findChildViewById(rootView, id);
      if (emailSentImage == null) {
        break missingId;
      }

      id = IdRes.rateAppDescription;
      TextView rateAppDescription = ViewBindings.findChildViewById(rootView, id);
      if (rateAppDescription == null) {
        break missingId;
      }

      id = IdRes.rateAppTitle;
      TextView rateAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateAppTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentRateAppBinding((ConstraintLayout) rootView, buttonAction, closeIcon,
          emailSentImage, rateAppDescription, rateAppTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
