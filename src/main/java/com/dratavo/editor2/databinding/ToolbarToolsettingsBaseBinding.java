/*
 * Binds the toolbar_toolsettings_base layout straight into a parent the caller provides, instead
 * of creating its own root. inflate adds the layout's views to that parent and then binds the
 * parent itself. getRoot() therefore returns the caller's parent, not a newly inflated view. bind
 * requires the decrease, delete and increase buttons, and it throws a NullPointerException naming
 * the first one that is missing.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;
import res.LayoutIds;

public final class ToolbarToolsettingsBaseBinding implements ViewBinding {
  /**
   * This is the view bind was given, which is the caller's parent when the holder comes from
   * inflate. It has no cast, so it can be any View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton toolbarDecreaseBtn;

  @NonNull
  public final ImageButton toolbarDeleteBtn;

  @NonNull
  public final ImageButton toolbarIncreaseBtn;

  private ToolbarToolsettingsBaseBinding(@NonNull View rootView,
      @NonNull ImageButton toolbarDecreaseBtn, @NonNull ImageButton toolbarDeleteBtn,
      @NonNull ImageButton toolbarIncreaseBtn) {
    this.rootView = rootView;
    this.toolbarDecreaseBtn = toolbarDecreaseBtn;
    this.toolbarDeleteBtn = toolbarDeleteBtn;
    this.toolbarIncreaseBtn = toolbarIncreaseBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarToolsettingsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This rejects a null parent with a short message before inflating anything.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the non-null parent right away.
    inflater.inflate(LayoutIds.toolbar_toolsettings_base, parent);
    // The lookups search the parent, so any views already in it can also match the three button
    // ids.
    return bind(parent);
  }

  @NonNull
  public static ToolbarToolsettingsBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.toolbar_decrease_btn;
      ImageButton toolbarDecreaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDecreaseBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbar_delete_btn;
      ImageButton toolbarDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDeleteBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbar_increase_btn;
      ImageButton toolbarIncreaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIncreaseBtn == null) {
        break missingId;
      }

      // rootView is stored without a cast, so bind accepts any View root.
      return new ToolbarToolsettingsBaseBinding(rootView, toolbarDecreaseBtn, toolbarDeleteBtn,
          toolbarIncreaseBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
