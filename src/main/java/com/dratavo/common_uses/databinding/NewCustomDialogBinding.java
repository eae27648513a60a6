/*
 * Binds the custom dialog layout, a LinearLayout root with a title, message, image, two text-view
 * buttons, a divider and a button container, to final fields. Both inflate overloads inflate the
 * layout and call bind. bind checks seven children in a fixed order and creates the instance
 * through the private constructor only when none is missing. If one is missing, it throws a
 * NullPointerException naming the first missing id. Any instance therefore has every field
 * non-null.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dratavo.common_uses.LayoutResourceIds;
import com.dratavo.common_uses.ViewResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewCustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final View notNowButtonDivider;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView title;

  @NonNull
  public static NewCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCustomDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches. The parent, when present, only supplies layout params, and
    // addView below performs the attach, requiring a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutResourceIds.newCustomDialogLayout, parent, false);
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

  private NewCustomDialogBinding(@NonNull LinearLayout rootView,
                                 @NonNull LinearLayout buttonsContainer, @NonNull ImageView image,
                                 @NonNull TextView message, @NonNull TextView negativeButton,
                                 @NonNull View notNowButtonDivider, @NonNull TextView positiveButton,
                                 @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.image = image;
    this.message = message;
    this.negativeButton = negativeButton;
    this.notNowButtonDivider = notNowButtonDivider;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @NonNull
  public static NewCustomDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Seven lookups follow in the order buttonsContainer, image, message, negativeButton,
      // notNowButtonDivider, positiveButton, title. Because id is set before each one, only the
      // earliest missing view is reported.
      id = ViewResourceIds.buttonsContainerId;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = ViewResourceIds.imageId;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewResourceIds.messageId;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ViewResourceIds.negativeButtonId;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = ViewResourceIds.notNowButtonDividerId;
      // The divider is typed as plain View, so any view class with this id satisfies the check.
      // The other lookups require their declared classes at assignment.
      View notNowButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (notNowButtonDivider == null) {
        break missingId;
      }

      id = ViewResourceIds.positiveButtonId;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = ViewResourceIds.titleId;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seven views are found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new NewCustomDialogBinding((LinearLayout) rootView, buttonsContainer, image, message,
          negativeButton, notNowButtonDivider, positiveButton, title);
    }
    // For example, if image and message exist but negativeButton does not, id is negativeButtonId
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
