/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes only that root. inflate builds
 * the layout unattached, optionally adds it to a parent, and bind wraps the root without looking
 * up any children.
 */
package com.dratavo.singleform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import res.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ActivityPrintDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout vgRoot;

  @NonNull
  public static ActivityPrintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_print_dialog, parent, false);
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

  private ActivityPrintDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vgRoot) {
    this.rootView = rootView;
    this.vgRoot = vgRoot;
  }

  @NonNull
  public static ActivityPrintDialogBinding bind(@NonNull View rootView) {
    // The null check makes a null root fail here with a named exception. Since no child ids are
    // checked, this and a root of the wrong type are the only ways bind fails.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // vgRoot is the same object as rootView, so getRoot() and vgRoot are interchangeable.
    LinearLayout vgRoot = (LinearLayout) rootView;

    return new ActivityPrintDialogBinding((LinearLayout) rootView, vgRoot);
  }
}
