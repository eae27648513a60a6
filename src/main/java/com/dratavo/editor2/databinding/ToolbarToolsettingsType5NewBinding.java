/*
 * Gives typed access to a ConstraintLayout root and six required children: a plain View, four
 * ImageViews and a Button. bind finds each by ID in field order, and only when all six are present
 * calls the private constructor; otherwise it leaves the labeled block and throws with the missing
 * ID's resource name. inflate produces the root from the layout resource and delegates to bind, so
 * the same checks apply whether the caller inflates a new tree or binds an existing one.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import wa.ViewIds;
import wa.LayoutIds;

public final class ToolbarToolsettingsType5NewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View, so a widget of any type under this ID passes the lookup without a
   * ClassCastException.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final ImageView toolbarDecreaseBtn;

  @NonNull
  public final ImageView toolbarDeleteBtn;

  @NonNull
  public final ImageView toolbarIncreaseBtn;

  @NonNull
  public final ImageView toolbarLineSettingsBtn;

  @NonNull
  public final Button toolbarOkBtn;

  @NonNull
  public static ToolbarToolsettingsType5NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarToolsettingsType5NewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // If bind below throws, a root already added to the parent stays attached.
    View root = inflater.inflate(LayoutIds.toolbarToolsettingsType5New, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ToolbarToolsettingsType5NewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View centerView, @NonNull ImageView toolbarDecreaseBtn,
      @NonNull ImageView toolbarDeleteBtn, @NonNull ImageView toolbarIncreaseBtn,
      @NonNull ImageView toolbarLineSettingsBtn, @NonNull Button toolbarOkBtn) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.toolbarDecreaseBtn = toolbarDecreaseBtn;
    this.toolbarDeleteBtn = toolbarDeleteBtn;
    this.toolbarIncreaseBtn = toolbarIncreaseBtn;
    this.toolbarLineSettingsBtn = toolbarLineSettingsBtn;
    this.toolbarOkBtn = toolbarOkBtn;
  }

  @NonNull
  public static ToolbarToolsettingsType5NewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = ViewIds.centerView;
      // Six lookups run in sequence and each break skips the rest, so a root lacking both
      // centerView and toolbarOkBtn is reported only for centerView.
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = ViewIds.toolbarDecreaseBtn;
      ImageView toolbarDecreaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDecreaseBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbarDeleteBtn;
      ImageView toolbarDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDeleteBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbarIncreaseBtn;
      ImageView toolbarIncreaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIncreaseBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbarLineSettingsBtn;
      ImageView toolbarLineSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLineSettingsBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbarOkBtn;
      Button toolbarOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOkBtn == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means a root of another type fails with ClassCastException
      // even when every child was found.
      return new ToolbarToolsettingsType5NewBinding((ConstraintLayout) rootView, centerView,
          toolbarDecreaseBtn, toolbarDeleteBtn, toolbarIncreaseBtn, toolbarLineSettingsBtn,
          toolbarOkBtn);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
