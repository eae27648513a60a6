/*
 * Inflates or wraps a RelativeLayout whose children must include a LinearLayout and a Button, and
 * exposes them as final fields. Both inflate overloads end in bind, which looks the children up by
 * ID and throws before any instance exists if one is absent, so a constructed binding always holds
 * non-null views.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import wa.ViewIds;
import wa.LayoutIds;

public final class ToolbarToolsettingsType4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final Button toolbarOkBtn;

  @NonNull
  public static ToolbarToolsettingsType4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarToolsettingsType4Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view; the addView below does the attaching, and passing true with a null parent fails there
    // with a NullPointerException.
    View root = inflater.inflate(LayoutIds.toolbarToolsettingsType4, parent, false);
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

  private ToolbarToolsettingsType4Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull Button toolbarOkBtn) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.toolbarOkBtn = toolbarOkBtn;
  }

  @NonNull
  public static ToolbarToolsettingsType4Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = ViewIds.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = ViewIds.toolbarOkBtn;
      Button toolbarOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOkBtn == null) {
        break missingId;
      }

      // The cast assumes the root itself is a RelativeLayout; a root of any other type throws
      // ClassCastException here even after both lookups succeed.
      return new ToolbarToolsettingsType4Binding((RelativeLayout) rootView, buttonsContainer, toolbarOkBtn);
    }
    // id still holds the last ID tried, so if buttonsContainer is found but toolbarOkBtn is not,
    // the message names the toolbarOkBtn resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
