/*
 * Wraps a ConstraintLayout holding three ImageViews and a Button, found by ID under the root. The
 * public fields are set only through the private constructor, which only bind calls, after every
 * lookup has succeeded. The inflate overloads build the view from the layout resource and hand its
 * root to bind.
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

public final class ToolbarToolsettingsType4NewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView toolbarDecreaseBtn;

  @NonNull
  public final ImageView toolbarDeleteBtn;

  @NonNull
  public final ImageView toolbarIncreaseBtn;

  @NonNull
  public final Button toolbarOkBtn;

  @NonNull
  public static ToolbarToolsettingsType4NewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarToolsettingsType4NewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // addView runs before bind, so if bind then throws for a missing child, the root is left
    // attached to the parent with no binding for it.
    View root = inflater.inflate(LayoutIds.toolbarToolsettingsType4New, parent, false);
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

  private ToolbarToolsettingsType4NewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView toolbarDecreaseBtn, @NonNull ImageView toolbarDeleteBtn,
      @NonNull ImageView toolbarIncreaseBtn, @NonNull Button toolbarOkBtn) {
    this.rootView = rootView;
    this.toolbarDecreaseBtn = toolbarDecreaseBtn;
    this.toolbarDeleteBtn = toolbarDeleteBtn;
    this.toolbarIncreaseBtn = toolbarIncreaseBtn;
    this.toolbarOkBtn = toolbarOkBtn;
  }

  @NonNull
  public static ToolbarToolsettingsType4NewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = ViewIds.toolbarDecreaseBtn;
      // findChildViewById is generic, so a view with this ID that is not an ImageView throws
      // ClassCastException at this assignment instead of yielding null.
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

      id = ViewIds.toolbarOkBtn;
      Button toolbarOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOkBtn == null) {
        break missingId;
      }

      return new ToolbarToolsettingsType4NewBinding((ConstraintLayout) rootView,
          toolbarDecreaseBtn, toolbarDeleteBtn, toolbarIncreaseBtn, toolbarOkBtn);
    }
    // With both toolbarDeleteBtn and toolbarOkBtn absent, the break at the delete check leaves id
    // at toolbarDeleteBtn, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
