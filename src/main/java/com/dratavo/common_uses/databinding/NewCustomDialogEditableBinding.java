/*
 * Binds the editable custom dialog layout to final fields. Its LinearLayout root holds a text
 * input, a show-pass image button, a cross image, a title, a message, two text-view buttons, a
 * divider and a button container. inflate hands the root to bind. bind checks nine children in a
 * fixed order and only then calls the private constructor, so every field of an existing binding
 * is set. If any child is absent, bind throws a NullPointerException whose message holds the
 * resource name of the first one not found.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dratavo.common_uses.LayoutResourceIds;
import com.dratavo.common_uses.ViewResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewCustomDialogEditableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnShowPass;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final EditText etText;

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
  public static NewCustomDialogEditableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, the root takes no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCustomDialogEditableBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call. The parent only provides layout params, and the
    // explicit addView below attaches, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutResourceIds.newCustomDialogEditableLayout, parent, false);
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

  private NewCustomDialogEditableBinding(@NonNull LinearLayout rootView,
                                         @NonNull ImageButton btnShowPass,
                                         @NonNull LinearLayout buttonsContainer, @NonNull ImageView cross,
                                         @NonNull EditText etText, @NonNull TextView message,
                                         @NonNull TextView negativeButton,
                                         @NonNull View notNowButtonDivider,
                                         @NonNull TextView positiveButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnShowPass = btnShowPass;
    this.buttonsContainer = buttonsContainer;
    this.cross = cross;
    this.etText = etText;
    this.message = message;
    this.negativeButton = negativeButton;
    this.notNowButtonDivider = notNowButtonDivider;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @NonNull
  public static NewCustomDialogEditableBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The nine lookups run in field order, starting with btnShowPass and ending with title. id
      // is reassigned before each so the error reports the earliest missing one.
      id = ViewResourceIds.btnShowPassId;
      ImageButton btnShowPass = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPass == null) {
        break missingId;
      }

      id = ViewResourceIds.buttonsContainerId;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = ViewResourceIds.crossId;
      ImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = ViewResourceIds.etTextId;
      // etText must be an EditText. A plain TextView with this id would fail at this assignment
      // rather than at the null check.
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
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
      // The divider only has to be some View, so its class in the layout can change without
      // affecting this lookup.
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

      // Reached only when all nine lookups succeed. The cast throws ClassCastException unless the
      // root is a LinearLayout.
      return new NewCustomDialogEditableBinding((LinearLayout) rootView, btnShowPass,
          buttonsContainer, cross, etText, message, negativeButton, notNowButtonDivider,
          positiveButton, title);
    }
    // For example, if btnShowPass and buttonsContainer are found but cross is not, id equals
    // crossId and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
