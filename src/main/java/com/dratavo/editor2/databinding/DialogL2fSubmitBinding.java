/*
 * Binds the dialog_l2f_submit layout: a root LinearLayout with two Buttons (no, ready) and two
 * TextViews (title, tvMessage). inflate inflates the layout and hands its root to bind, which
 * resolves all four children by id and fails fast if any is absent. The fields are final and set
 * only by the private constructor, which bind calls only after every lookup returned non-null.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class DialogL2fSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button no;

  @NonNull
  public final Button ready;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public static DialogL2fSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogL2fSubmitBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root rather than parent; parent still
    // supplies layout params.
    View root = inflater.inflate(LayoutIds.dialog_l2f_submit, parent, false);
    // parent must be non-null when attachToParent is true.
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

  private DialogL2fSubmitBinding(@NonNull LinearLayout rootView, @NonNull Button no,
      @NonNull Button ready, @NonNull TextView title, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.no = no;
    this.ready = ready;
    this.title = title;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static DialogL2fSubmitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order no, ready, title, tv_message and stop at the first null; if title
    // is missing, the exception names title even though no and ready were found.
    missingId: {
      id = ViewIds.no;
      Button no = (Button) ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = ViewIds.ready;
      Button ready = (Button) ViewBindings.findChildViewById(rootView, id);
      if (ready == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Each child was cast to its field type at lookup, and rootView must be a LinearLayout or a
      // ClassCastException is thrown here.
      return new DialogL2fSubmitBinding((LinearLayout) rootView, no, ready, title, tvMessage);
    }
    // Converts the id of the missing child into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
