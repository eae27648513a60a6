/*
 * View binding for a dialog layout with a FrameLayout root and one required text view,
 * okThanksButton. inflate builds the tree and hands it to bind, which throws if that child is
 * absent, so a returned binding never holds a null view.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dratavo.common_uses.LayoutResourceIds;
import com.dratavo.common_uses.ViewResourceIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class AppleSubscriptionDetectedDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView okThanksButton;

  @NonNull
  public static AppleSubscriptionDetectedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppleSubscriptionDetectedDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterward only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(LayoutResourceIds.apple_subscription_detected_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private AppleSubscriptionDetectedDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView okThanksButton) {
    this.rootView = rootView;
    this.okThanksButton = okThanksButton;
  }

  @NonNull
  public static AppleSubscriptionDetectedDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block past the return; id keeps the ok_thanks_button id
    // for the message.
    missingId: {
      id = ViewResourceIds.ok_thanks_button;
      TextView okThanksButton = ViewBindings.findChildViewById(rootView, id);
      if (okThanksButton == null) {
        break missingId;
      }

      // Root is cast to FrameLayout; another root type throws ClassCastException.
      return new AppleSubscriptionDetectedDialogBinding((FrameLayout) rootView, okThanksButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
