/*
 * Binds a custom dialog layout whose root is a CardView holding a title, a message, two Buttons, a
 * divider and a button container, exposing each as a final field. Both inflate overloads inflate
 * the layout and pass the root to bind. bind looks up six children in order and constructs the
 * binding through the private constructor only after all are found. On the first missing child it
 * throws a NullPointerException naming that resource.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.dratavo.common_uses.LayoutResourceIds;
import com.dratavo.common_uses.ViewResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewDesignCustomDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final View notNowButtonDivider;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView title;

  @NonNull
  public static NewDesignCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDesignCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false. A non-null parent supplies layout params, and addView
    // below does the attaching, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(LayoutResourceIds.newDesignCustomDialogLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  private NewDesignCustomDialogBinding(@NonNull CardView rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull TextView message,
      @NonNull Button negativeButton, @NonNull View notNowButtonDivider,
      @NonNull Button positiveButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.message = message;
    this.negativeButton = negativeButton;
    this.notNowButtonDivider = notNowButtonDivider;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @NonNull
  public static NewDesignCustomDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Checks run in the order buttonsContainer, message, negativeButton, notNowButtonDivider,
      // positiveButton, title, with id set before each, so only the first absent view appears in
      // the error.
      id = ViewResourceIds.buttonsContainerId;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = ViewResourceIds.messageId;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ViewResourceIds.negativeButtonId;
      // Both action views here must be Button instances, so a layout that uses TextView for them
      // fails at this assignment rather than at the null check.
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = ViewResourceIds.notNowButtonDividerId;
      // Typed as plain View, so any view class with this id passes.
      View notNowButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (notNowButtonDivider == null) {
        break missingId;
      }

      id = ViewResourceIds.positiveButtonId;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = ViewResourceIds.titleId;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Built only after all six lookups succeed. The cast requires the inflated root to be a
      // CardView, or ClassCastException is thrown.
      return new NewDesignCustomDialogBinding((CardView) rootView, buttonsContainer, message,
          negativeButton, notNowButtonDivider, positiveButton, title);
    }
    // For example, if negativeButton is missing, id holds negativeButtonId and the thrown message
    // ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
