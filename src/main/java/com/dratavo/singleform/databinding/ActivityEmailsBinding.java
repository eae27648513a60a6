/*
 * View binding for the email list layout. It holds the close button, the title and the
 * RecyclerView, with the root LinearLayout also exposed as emailsContainer. inflate always passes
 * through bind, which finds the three children in order and throws with the resource name of the
 * first one missing.
 */
package com.dratavo.singleform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import formresources.IdRes;
import formresources.LayoutIds;

public final class ActivityEmailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final LinearLayout emailsContainer;

  @NonNull
  public final RecyclerView emailsList;

  @NonNull
  public final TextView title;

  private ActivityEmailsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton close,
      @NonNull LinearLayout emailsContainer, @NonNull RecyclerView emailsList,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.emailsContainer = emailsContainer;
    this.emailsList = emailsList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attach; the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added manually when attachToParent is true; in that case parent must
    // not be null.
    View root = inflater.inflate(LayoutIds.activity_emails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the error after the block can name the missing view.
    int id;
    missingId: {
      id = IdRes.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root itself, so no lookup and no failure case here.
      LinearLayout emailsContainer = (LinearLayout) rootView;

      id = IdRes.emailsList;
      RecyclerView emailsList = ViewBindings.findChildViewById(rootView, id);
      if (emailsList == null) {
        break missingId;
      }

      id = IdRes.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Built only after close, emailsList and title have all been found.
      return new ActivityEmailsBinding((LinearLayout) rootView, close, emailsContainer, emailsList,
          title);
    }
    // If emailsList is absent, id still holds IdRes.emailsList, and its resource name is put after
    // "Missing required view with ID: ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
