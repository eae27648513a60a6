/*
 * Binds the actions panel layout: a LinearLayout root with eight children exposed as fields.
 * inflate creates the tree and defers to bind, which looks up each child and throws on the first
 * required one that is missing. The header text view is the one exception: it is looked up but not
 * checked. A binding may therefore carry a null header while all other fields are non-null.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class ActionsPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton banner;

  @NonNull
  public final LinearLayout bannerPlaceholder;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final ImageView closePanel;

  @NonNull
  public final LinearLayout email;

  public final TextView header;

  @NonNull
  public final LinearLayout print;

  @NonNull
  public final LinearLayout startOver;

  @NonNull
  public static ActionsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionsPanelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent when one is given, even though the view is only added below
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.actionsPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * header is the only parameter allowed to be null.
   */
  private ActionsPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageButton banner,
      @NonNull LinearLayout bannerPlaceholder, @NonNull LinearLayout bottomPanel,
      @NonNull ImageView closePanel, @NonNull LinearLayout email, TextView header,
      @NonNull LinearLayout print, @NonNull LinearLayout startOver) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerPlaceholder = bannerPlaceholder;
    this.bottomPanel = bottomPanel;
    this.closePanel = closePanel;
    this.email = email;
    this.header = header;
    this.print = print;
    this.startOver = startOver;
  }

  @NonNull
  public static ActionsPanelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = ViewIds.banner;
      ImageButton banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds.bannerPlaceholder;
      LinearLayout bannerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bannerPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.bottomPanel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = ViewIds.closePanel;
      ImageView closePanel = ViewBindings.findChildViewById(rootView, id);
      if (closePanel == null) {
        break missingId;
      }

      id = ViewIds.email;
      LinearLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // No null check follows, so a missing header is not an error. Because id is reassigned on
      // the next line, a missing header can never be the view named in the exception.
      id = ViewIds.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);

      id = ViewIds.print;
      LinearLayout print = ViewBindings.findChildViewById(rootView, id);
      if (print == null) {
        break missingId;
      }

      id = ViewIds.startOver;
      LinearLayout startOver = ViewBindings.findChildViewById(rootView, id);
      if (startOver == null) {
        break missingId;
      }

      // Reaching here means all seven required views were found; header may still be null.
      return new ActionsPanelBinding((LinearLayout) rootView, banner, bannerPlaceholder, bottomPanel,
          closePanel, email, header, print, startOver);
    }
    // For example, if print is absent, the header lookup has already run, id was then set to
    // ViewIds.print, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
