/*
 * View binding for the email form layout. It exposes each required child as a typed field, and the
 * three included recipient rows are wrapped in IncludeEmailToBinding objects. Both inflate
 * overloads end in bind, which looks up every child in a fixed order and either builds the binding
 * or throws naming the first missing id. emailContainer and the root are the same FrameLayout, so
 * it is the only field not found by id.
 */
package com.dratavo.singleform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import formresources.IdRes;
import formresources.LayoutIds;

public final class ActivityEmailFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final IncludeEmailToBinding ccIncludeEmail;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final IncludeEmailToBinding dropDownAnchor;

  /**
   * Not looked up by id: bind assigns the root view itself here.
   */
  @NonNull
  public final FrameLayout emailContainer;

  @NonNull
  public final EditText emailMessage;

  @NonNull
  public final IncludeEmailToBinding fromEmail;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final EditText subject;

  @NonNull
  public final TextView subjectTv;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final TextView title;

  private ActivityEmailFormBinding(@NonNull FrameLayout rootView, @NonNull Button buttonAction,
      @NonNull IncludeEmailToBinding ccIncludeEmail, @NonNull ImageButton close,
      @NonNull IncludeEmailToBinding dropDownAnchor, @NonNull FrameLayout emailContainer,
      @NonNull EditText emailMessage, @NonNull IncludeEmailToBinding fromEmail,
      @NonNull LinearLayout layoutAction, @NonNull EditText subject, @NonNull TextView subjectTv,
      @NonNull TextView textViewFileName, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.ccIncludeEmail = ccIncludeEmail;
    this.close = close;
    this.dropDownAnchor = dropDownAnchor;
    this.emailContainer = emailContainer;
    this.emailMessage = emailMessage;
    this.fromEmail = fromEmail;
    this.layoutAction = layoutAction;
    this.subject = subject;
    this.subjectTv = subjectTv;
    this.textViewFileName = textViewFileName;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and does not attach, so the caller adds the root to a window or
    // parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and then added by hand. When attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(LayoutIds.activity_email_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailFormBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break, it names the view that was absent.
    int id;
    // A break leaves the block early and skips the constructor, so only a complete set of views
    // yields a binding.
    missingId: {
      id = IdRes.buttonAction;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = IdRes.ccIncludeEmail;
      View ccIncludeEmail = ViewBindings.findChildViewById(rootView, id);
      if (ccIncludeEmail == null) {
        break missingId;
      }
      // The included layout's root is wrapped in its own binding before the lookups go on.
      IncludeEmailToBinding binding_ccIncludeEmail = IncludeEmailToBinding.bind(ccIncludeEmail);

      id = IdRes.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = IdRes.dropDownAnchor;
      View dropDownAnchor = ViewBindings.findChildViewById(rootView, id);
      if (dropDownAnchor == null) {
        break missingId;
      }
      IncludeEmailToBinding binding_dropDownAnchor = IncludeEmailToBinding.bind(dropDownAnchor);

      // Cast without a check: a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout emailContainer = (FrameLayout) rootView;

      id = IdRes.emailMessage;
      EditText emailMessage = ViewBindings.findChildViewById(rootView, id);
      if (emailMessage == null) {
        break missingId;
      }

      id = IdRes.fromEmail;
      View fromEmail = ViewBindings.findChildViewById(rootView, id);
      if (fromEmail == null) {
        break missingId;
      }
      IncludeEmailToBinding binding_fromEmail = IncludeEmailToBinding.bind(fromEmail);

      id = IdRes.layoutAction;
      LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = IdRes.subject;
      EditText subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = IdRes.subjectTv;
      TextView subjectTv = ViewBindings.findChildViewById(rootView, id);
      if (subjectTv == null) {
        break missingId;
      }

      id = IdRes.textViewFileName;
      TextView textViewFileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileName == null) {
        break missingId;
      }

      id = IdRes.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded.
      return new ActivityEmailFormBinding((FrameLayout) rootView, buttonAction,
          binding_ccIncludeEmail, close, binding_dropDownAnchor, emailContainer, emailMessage,
          binding_fromEmail, layoutAction, subject, subjectTv, textViewFileName, title);
    }
    // If subject is missing, id still holds IdRes.subject, and the message becomes "Missing
    // required view with ID: " plus that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
