/*
 * Binds a single terms item layout, a RelativeLayout root with one text view, to final fields.
 * inflate passes the root to bind. bind treats the root itself as termsItemRoot and looks up only
 * the text view, constructing the binding when it is found and throwing with its resource name
 * when it is not.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TermsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout termsItemRoot;

  @NonNull
  public final TextView termsTextview;

  @NonNull
  public static TermsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach. A given parent only shapes layout params, and addView
    // below attaches, needing a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutResourceIds.termsItemLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private TermsItemBinding(@NonNull RelativeLayout rootView,
                           @NonNull RelativeLayout termsItemRoot, @NonNull TextView termsTextview) {
    this.rootView = rootView;
    this.termsItemRoot = termsItemRoot;
    this.termsTextview = termsTextview;
  }

  @NonNull
  public static TermsItemBinding bind(@NonNull View rootView) {
    // The root doubles as termsItemRoot, so getRoot() and termsItemRoot return the same object.
    // This cast runs first, so a non-RelativeLayout root throws ClassCastException before the text
    // view lookup.
    RelativeLayout termsItemRoot = (RelativeLayout) rootView;

    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = ViewResourceIds.termsTextviewId;
      TextView termsTextview = ViewBindings.findChildViewById(rootView, id);
      if (termsTextview == null) {
        break missingId;
      }

      return new TermsItemBinding((RelativeLayout) rootView, termsItemRoot, termsTextview);
    }
    // Only one lookup exists, so a failure here always names termsTextviewId's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
