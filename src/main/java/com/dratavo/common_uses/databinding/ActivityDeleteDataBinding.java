/*
 * View binding for the delete-data layout: inflate builds the view tree from its layout resource
 * and bind finds the one required child, the terms text view, and keeps it with the RelativeLayout
 * root. bind throws rather than returning a binding with a missing view.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dratavo.common_uses.LayoutResourceIds;
import com.dratavo.common_uses.ViewResourceIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityDeleteDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView termsTextview;

  @NonNull
  public static ActivityDeleteDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteDataBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the layout's own root, then adds it by hand; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(LayoutResourceIds.activity_delete_data, parent, false);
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

  private ActivityDeleteDataBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView termsTextview) {
    this.rootView = rootView;
    this.termsTextview = termsTextview;
  }

  @NonNull
  public static ActivityDeleteDataBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return; id still holds the failed lookup's id.
    missingId: {
      id = ViewResourceIds.terms_textview;
      TextView termsTextview = ViewBindings.findChildViewById(rootView, id);
      if (termsTextview == null) {
        break missingId;
      }

      return new ActivityDeleteDataBinding((RelativeLayout) rootView, termsTextview);
    }
    // Converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
