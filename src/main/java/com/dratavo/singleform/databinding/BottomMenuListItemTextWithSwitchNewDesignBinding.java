/*
 * Gives typed access to a small LinearLayout row holding an image-based switch view and a title
 * text. The inflate overloads produce the root, optionally add it to a parent and call bind. bind
 * requires both children and throws naming the first one it cannot find.
 */
package com.dratavo.singleform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import res.IdRes;
import res.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomMenuListItemTextWithSwitchNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView switchView;

  @NonNull
  public final TextView title;

  @NonNull
  public static BottomMenuListItemTextWithSwitchNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMenuListItemTextWithSwitchNewDesignBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row's own root, which bind needs; attaching
    // is left to addView below.
    View root = inflater.inflate(LayoutIds.bottom_menu_list_item_text_with_switch_new_design,
        parent, false);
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

  private BottomMenuListItemTextWithSwitchNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView switchView, @NonNull TextView title) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.title = title;
  }

  @NonNull
  public static BottomMenuListItemTextWithSwitchNewDesignBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id was not found.
    int id;
    // switch_view is searched first, so if both views are absent the message names switch_view and
    // title is never looked up.
    missingId: {
      id = IdRes.switch_view;
      // switchView is typed as an ImageView, so whatever on/off look it has must come from its
      // image, not from a switch widget.
      ImageView switchView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = IdRes.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout; another root type throws ClassCastException instead
      // of the missing-view message.
      return new BottomMenuListItemTextWithSwitchNewDesignBinding((LinearLayout) rootView,
          switchView, title);
    }
    // The id assigned just before the failed lookup is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
