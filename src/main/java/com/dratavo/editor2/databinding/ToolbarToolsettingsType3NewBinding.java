/*
 * Binds the views of the toolbar_toolsettings_type3_new layout, whose root is a ConstraintLayout,
 * to typed final fields. Both inflate overloads inflate that layout and pass the root to bind,
 * which also accepts a root inflated elsewhere. bind searches for eight required children in a
 * fixed order, writing each ID to one local before its search, and constructs the holder only
 * after all eight are found. A missing child ends binding with an exception rather than a partly
 * filled holder. Apart from centerView, a plain View, and toolbarOkBtn, a Button, the children are
 * typed as ImageView.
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

public final class ToolbarToolsettingsType3NewBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with its ConstraintLayout type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view class carrying center_view satisfies the lookup.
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

  @NonNull
  public final ImageView toolbarStampBtn;

  /**
   * Private, so instances come only from bind, with all eight views already checked for null.
   */
  private ToolbarToolsettingsType3NewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View centerView, @NonNull ImageView toolbarColorPickerBtn,
      @NonNull ImageView toolbarColorSettingsBtn, @NonNull ImageView toolbarDecreaseBtn,
      @NonNull ImageView toolbarDeleteBtn, @NonNull ImageView toolbarIncreaseBtn,
      @NonNull Button toolbarOkBtn, @NonNull ImageView toolbarStampBtn) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.toolbarColorPickerBtn = toolbarColorPickerBtn;
    this.toolbarColorSettingsBtn = toolbarColorSettingsBtn;
    this.toolbarDecreaseBtn = toolbarDecreaseBtn;
    this.toolbarDeleteBtn = toolbarDeleteBtn;
    this.toolbarIncreaseBtn = toolbarIncreaseBtn;
    this.toolbarOkBtn = toolbarOkBtn;
    this.toolbarStampBtn = toolbarStampBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarToolsettingsType3NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarToolsettingsType3NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing over the parent lets the inflater build layout params for the root, and false keeps
    // it detached until the check below.
    View root = inflater.inflate(LayoutIds.toolbar_toolsettings_type3_new, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarToolsettingsType3NewBinding bind(@NonNull View rootView) {
    // The first required child that is not found aborts binding with its resource name.
    int id;
    // After a break, id names the failed lookup; if the first seven children are present but
    // toolbar_stamp_btn is missing, the message names toolbar_stamp_btn, and a failure at
    // center_view skips all seven later lookups.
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

      id = ViewIds.toolbar_stamp_btn;
      ImageView toolbarStampBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarStampBtn == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is another view type, even after all eight lookups
      // succeeded.
      return new ToolbarToolsettingsType3NewBinding((ConstraintLayout) rootView, centerView,
          toolbarColorPickerBtn, toolbarColorSettingsBtn, toolbarDecreaseBtn, toolbarDeleteBtn,
          toolbarIncreaseBtn, toolbarOkBtn, toolbarStampBtn);
    }
    // Only reached by breaking out of the block; getResourceName turns the integer ID into a
    // readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
