/*
 * Binds the views of the toolbar_toolsettings_type1_new layout, whose root is a ConstraintLayout,
 * to typed final fields for callers. Both inflate overloads inflate that layout and hand the root
 * to bind, and bind may also wrap a root inflated elsewhere. bind searches for eight required
 * children one after another, recording each ID in a shared local before its search, and
 * constructs the holder only after all eight are found. A missing child ends binding with an
 * exception instead of a partly filled holder. Apart from toolbarOkBtn, a Button, and the divider,
 * held as a plain View, the children are typed as ImageView.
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

public final class ToolbarToolsettingsType1NewBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it with its ConstraintLayout type instead of a bare View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView editorToolbarKeyboard;

  /**
   * Held as a plain View, so whatever view class carries keyboard_icon_divider passes the lookup.
   */
  @NonNull
  public final View keyboardIconDivider;

  @NonNull
  public final ImageView toolbarDecreaseBtn;

  @NonNull
  public final ImageView toolbarDeleteBtn;

  @NonNull
  public final ImageView toolbarIncreaseBtn;

  @NonNull
  public final Button toolbarOkBtn;

  @NonNull
  public final ImageView toolbarSettingsBtn;

  @NonNull
  public final ImageView toolbarShowDate;

  /**
   * Private, so instances come only from bind, after all eight lookups have returned non-null
   * views.
   */
  private ToolbarToolsettingsType1NewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView editorToolbarKeyboard, @NonNull View keyboardIconDivider,
      @NonNull ImageView toolbarDecreaseBtn, @NonNull ImageView toolbarDeleteBtn,
      @NonNull ImageView toolbarIncreaseBtn, @NonNull Button toolbarOkBtn,
      @NonNull ImageView toolbarSettingsBtn, @NonNull ImageView toolbarShowDate) {
    this.rootView = rootView;
    this.editorToolbarKeyboard = editorToolbarKeyboard;
    this.keyboardIconDivider = keyboardIconDivider;
    this.toolbarDecreaseBtn = toolbarDecreaseBtn;
    this.toolbarDeleteBtn = toolbarDeleteBtn;
    this.toolbarIncreaseBtn = toolbarIncreaseBtn;
    this.toolbarOkBtn = toolbarOkBtn;
    this.toolbarSettingsBtn = toolbarSettingsBtn;
    this.toolbarShowDate = toolbarShowDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment; the returned root has no parent-derived layout params
   * and must be added by the caller.
   */
  @NonNull
  public static ToolbarToolsettingsType1NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarToolsettingsType1NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater build layout params for the root, and false keeps it
    // from attaching; attaching happens just below when requested.
    View root = inflater.inflate(LayoutIds.toolbar_toolsettings_type1_new, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarToolsettingsType1NewBinding bind(@NonNull View rootView) {
    // The first required child that is not found aborts binding with its resource name.
    int id;
    // After a break, id names the lookup that failed; with editor_toolbar_keyboard,
    // keyboard_icon_divider and toolbar_decrease_btn present but toolbar_delete_btn absent, the
    // message names toolbar_delete_btn and the four later lookups never run.
    missingId: {
      id = ViewIds.editor_toolbar_keyboard;
      ImageView editorToolbarKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (editorToolbarKeyboard == null) {
        break missingId;
      }

      id = ViewIds.keyboard_icon_divider;
      View keyboardIconDivider = ViewBindings.findChildViewById(rootView, id);
      if (keyboardIconDivider == null) {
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

      id = ViewIds.toolbar_settings_btn;
      ImageView toolbarSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSettingsBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbar_show_date;
      ImageView toolbarShowDate = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShowDate == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is some other view type, even after every
      // child was found.
      return new ToolbarToolsettingsType1NewBinding((ConstraintLayout) rootView,
          editorToolbarKeyboard, keyboardIconDivider, toolbarDecreaseBtn, toolbarDeleteBtn,
          toolbarIncreaseBtn, toolbarOkBtn, toolbarSettingsBtn, toolbarShowDate);
    }
    // Only reachable by a break; getResourceName turns the integer ID into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
