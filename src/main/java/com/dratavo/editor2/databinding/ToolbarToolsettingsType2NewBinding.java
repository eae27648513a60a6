/*
 * Binds the views of the toolbar_toolsettings_type2_new layout, whose root is a ConstraintLayout,
 * to typed final fields. Both inflate overloads inflate that layout and pass the root to bind,
 * which also accepts a root inflated elsewhere. bind searches for seven required children in a
 * fixed order, storing each ID in one local before its search, and builds the holder only when all
 * seven are found. Apart from centerView, held as a plain View, and toolbarOkBtn, a Button, the
 * children are typed as ImageView.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import wa.LayoutIds;
import wa.ViewIds;

public final class ToolbarToolsettingsType2NewBinding implements ViewBinding {
  /**
   * Private and exposed by getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class with the center_view ID passes the lookup.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final ImageView toolbarColorPickerBtn;

  @NonNull
  public final ImageView toolbarColorSettingsBtn;

  @NonNull
  public final ImageView toolbarDecreaseBtn;

  @NonNull
  public final ImageView toolbarDeleteBtn;

  @NonNull
  public final ImageView toolbarIncreaseBtn;

  @NonNull
  public final Button toolbarOkBtn;

  /**
   * Private, so only bind builds instances, passing views that have each been checked for null.
   */
  private ToolbarToolsettingsType2NewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View centerView, @NonNull ImageView toolbarColorPickerBtn,
      @NonNull ImageView toolbarColorSettingsBtn, @NonNull ImageView toolbarDecreaseBtn,
      @NonNull ImageView toolbarDeleteBtn, @NonNull ImageView toolbarIncreaseBtn,
      @NonNull Button toolbarOkBtn) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.toolbarColorPickerBtn = toolbarColorPickerBtn;
    this.toolbarColorSettingsBtn = toolbarColorSettingsBtn;
    this.toolbarDecreaseBtn = toolbarDecreaseBtn;
    this.toolbarDeleteBtn = toolbarDeleteBtn;
    this.toolbarIncreaseBtn = toolbarIncreaseBtn;
    this.toolbarOkBtn = toolbarOkBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarToolsettingsType2NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarToolsettingsType2NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root, and false keeps it detached
    // until the check below.
    View root = inflater.inflate(LayoutIds.toolbar_toolsettings_type2_new, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarToolsettingsType2NewBinding bind(@NonNull View rootView) {
    // The first required child that is not found aborts binding with its resource name.
    int id;
    // After a break, id holds the failed ID; if center_view, toolbar_color_picker_btn and
    // toolbar_color_settings_btn are found but toolbar_decrease_btn is not, the message names
    // toolbar_decrease_btn and the three remaining lookups are skipped.
    missingId: {
      id = ViewIds.center_view;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = ViewIds.toolbar_color_picker_btn;
      ImageView toolbarColorPickerBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarColorPickerBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbar_color_settings_btn;
      ImageView toolbarColorSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarColorSettingsBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbar_decrease_btn;
      ImageView toolbarDecreaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDecreaseBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbar_delete_btn;
      ImageView toolbarDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDeleteBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbar_increase_btn;
      ImageView toolbarIncreaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIncreaseBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbar_ok_btn;
      Button toolbarOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOkBtn == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a ConstraintLayout, even after all seven
      // lookups succeeded.
      return new ToolbarToolsettingsType2NewBinding((ConstraintLayout) rootView, centerView,
          toolbarColorPickerBtn, toolbarColorSettingsBtn, toolbarDecreaseBtn, toolbarDeleteBtn,
          toolbarIncreaseBtn, toolbarOkBtn);
    }
    // Reached only by a break; getResourceName renders the integer ID as package:type/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
