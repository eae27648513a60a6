/*
 * Holds typed references to the email-sent layout's button, close icon, two text views and image.
 * Both inflate overloads end in bind, which can also be called on a root that was already
 * inflated. bind checks each required child in a fixed order and throws a NullPointerException
 * naming the first missing ID. The constructor is private and is reached only after every lookup
 * succeeds, so a holder never carries a null view.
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

public final class FragmentEmailSentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView emailSent;

  @NonNull
  public final TextView emailSentDescription;

  @NonNull
  public final ImageView emailSentImage;

  @NonNull
  public static FragmentEmailSentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created without a container's layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailSentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as false still lets a non-null parent supply layout parameters, while
    // attaching is done by hand below. If attachToParent is true and the parent is null, the call
    // fails at addView.
    View root = inflater.inflate(LayoutIds.fragmentEmailSent, parent, false);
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

  private FragmentEmailSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAction, @NonNull ImageView closeIcon, @NonNull TextView emailSent,
      @NonNull TextView emailSentDescription, @NonNull ImageView emailSentImage) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.closeIcon = closeIcon;
    this.emailSent = emailSent;
    this.emailSentDescription = emailSentDescription;
    this.emailSentImage = emailSentImage;
  }

  @NonNull
  public static FragmentEmailSentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view. For example,
    // if closeIcon is absent, id stays at IdRes.closeIcon even though buttonAction was found.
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

      id = IdRes.emailSent;
      TextView emailSent = ViewBindings.findChildViewById(rootView, id);
      if (emailSent == null) {
        break missingId;
      }

      id = IdRes.emailSentDescription;
      TextView emailSentDescription = ViewBindings.findChildViewById(rootView, id);
      if (emailSentDescription == null) {
        break missingId;
      }

      id = IdRes.emailSentImage;
      ImageView emailSentImage = ViewBindings.findChildViewById(rootView, id);
      if (emailSentImage == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout; any other root type throws ClassCastException.
      return new FragmentEmailSentBinding((ConstraintLayout) rootView, buttonAction, closeIcon,
          emailSent, emailSentDescription, emailSentImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
