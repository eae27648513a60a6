/*
 * Gives typed access to the dialog_ersd_get_copy layout: a RelativeLayout root holding a title and
 * subtitle, an email entry field, a separate RelativeLayout container, a guideline, and cancel and
 * send buttons. inflate produces the tree and bind resolves each of the seven children by id. bind
 * returns a holder only when every child is found. The holder adds no behavior of its own; callers
 * work through the public fields.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textfield.TextInputEditText;
import com.dratavo.common_uses.LayoutResourceIds;
import com.dratavo.common_uses.ViewResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogErsdGetCopyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final RelativeLayout enterEmailContainer;

  @NonNull
  public final TextInputEditText enterEmailEdittext;

  /**
   * Held as a Guideline, ConstraintLayout's positioning helper. It is bound like any other child,
   * so removing it from the layout makes bind fail.
   */
  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final AppCompatButton sendButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public static DialogErsdGetCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErsdGetCopyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false; when attachToParent is true the root is added to
    // parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(LayoutResourceIds.dialog_ersd_get_copy, parent, false);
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

  private DialogErsdGetCopyBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull RelativeLayout enterEmailContainer,
      @NonNull TextInputEditText enterEmailEdittext, @NonNull Guideline middleGuideline,
      @NonNull AppCompatButton sendButton, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.enterEmailContainer = enterEmailContainer;
    this.enterEmailEdittext = enterEmailEdittext;
    this.middleGuideline = middleGuideline;
    this.sendButton = sendButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static DialogErsdGetCopyBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Seven lookups run in alphabetical order of field name; the first one to return null ends the
    // block with id still set to that child's id.
    missingId: {
      id = ViewResourceIds.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewResourceIds.enterEmailContainer;
      RelativeLayout enterEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailContainer == null) {
        break missingId;
      }

      // A TextInputEditText is required here, so a plain EditText under this id would fail the
      // generic cast with ClassCastException.
      id = ViewResourceIds.enterEmailEdittext;
      TextInputEditText enterEmailEdittext = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailEdittext == null) {
        break missingId;
      }

      id = ViewResourceIds.middleGuideline;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = ViewResourceIds.sendButton;
      AppCompatButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = ViewResourceIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewResourceIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All seven lookups succeeded; rootView is cast to RelativeLayout, which it must be for the
      // binding to be built.
      return new DialogErsdGetCopyBinding((RelativeLayout) rootView, cancelButton,
          enterEmailContainer, enterEmailEdittext, middleGuideline, sendButton, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of null being returned, so callers never need to
    // check the result of bind or inflate for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
