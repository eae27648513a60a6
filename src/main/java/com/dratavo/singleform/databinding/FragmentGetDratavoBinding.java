/*
 * Maps the layout behind LayoutIds.fragmentGetDratavo to typed fields for an action button, close
 * icon, image and two text views. Either inflate overload inflates and then delegates to bind, and
 * bind alone wraps a root that was inflated elsewhere. bind resolves the five children one after
 * another, stops at the first absent one and reports it by resource name. Every public field of a
 * returned holder is therefore non-null.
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

public final class FragmentGetDratavoBinding implements ViewBinding {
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
  public static FragmentGetDratavoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a container: no parent layout parameters apply and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetDratavoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragmentGetDratavo, parent, false);
    // attachToParent controls only this manual addView, because the inflate call above never
    // attaches. A true flag with a null parent throws NullPointerException.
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

  private FragmentGetDratavoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAction, @NonNull ImageView closeIcon,
      @NonNull ImageView emailSentImage, @NonNull TextView rateAppDescription,
      @NonNull TextView rateAppTitle) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.closeIcon = closeIcon;
    this.emailSentImage = emailSentImage;
    this.rateAppDescription = rateAppDescription;
    this.rateAppTitle = rateAppTitle;
  }

  @NonNull
  public static FragmentGetDratavoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break out of the labelled block leaves it on
    // the first view that was not found. For example, it stays on rateAppDescription when the
    // three earlier views resolved.
    int id;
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

      return new FragmentGetDratavoBinding((ConstraintLayout) rootView, buttonAction, closeIcon,
          emailSentImage, rateAppDescription, rateAppTitle);
    }
    // getResourceName turns the numeric ID into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
