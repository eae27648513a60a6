/*
 * Gives typed access to the dialog_no_connection layout, a LinearLayout root with a text view and
 * an image view. inflate builds the tree and calls bind, which requires both children and
 * otherwise throws an exception naming the missing one.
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

public final class DialogNoConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTextview;

  @NonNull
  public final ImageView loadingIndicator;

  @NonNull
  public static DialogNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, which works only because attachToParent is false and addView
    // is then skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResourceIds.dialog_no_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root whether or not it was attached, so both paths return
    // the same kind of holder.
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private DialogNoConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTextview, @NonNull ImageView loadingIndicator) {
    this.rootView = rootView;
    this.dialogTextview = dialogTextview;
    this.loadingIndicator = loadingIndicator;
  }

  @NonNull
  public static DialogNoConnectionBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // dialogTextview is checked first, so if both children are absent the exception names
    // dialogTextview.
    missingId: {
      id = ViewResourceIds.dialogTextview;
      TextView dialogTextview = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextview == null) {
        break missingId;
      }

      id = ViewResourceIds.loadingIndicator;
      ImageView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      return new DialogNoConnectionBinding((LinearLayout) rootView, dialogTextview,
          loadingIndicator);
    }
    // The resource name replaces the raw integer in the message, which keeps failures readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
