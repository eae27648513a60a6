/*
 * Binds the views of the toolbar_toolsettings_type3 layout, whose root is a RelativeLayout, to
 * four typed final fields. The inflate overloads inflate that layout and pass the root to bind,
 * and bind can also wrap a root inflated elsewhere. bind searches for buttons_container,
 * toolbar_color_picker_btn, toolbar_ok_btn and toolbar_stamp_btn in that order and throws at the
 * first one absent, so no partly filled holder is ever returned.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import wa.LayoutIds;
import wa.ViewIds;

public final class ToolbarToolsettingsType3Binding implements ViewBinding {
  /**
   * Private; getRoot returns it already typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ImageButton toolbarColorPickerBtn;

  @NonNull
  public final Button toolbarOkBtn;

  @NonNull
  public final ImageButton toolbarStampBtn;

  /**
   * Only bind calls this, after all four lookups have returned non-null views.
   */
  private ToolbarToolsettingsType3Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull ImageButton toolbarColorPickerBtn,
      @NonNull Button toolbarOkBtn, @NonNull ImageButton toolbarStampBtn) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.toolbarColorPickerBtn = toolbarColorPickerBtn;
    this.toolbarOkBtn = toolbarOkBtn;
    this.toolbarStampBtn = toolbarStampBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarToolsettingsType3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarToolsettingsType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root, while false defers attaching
    // to the check below.
    View root = inflater.inflate(LayoutIds.toolbar_toolsettings_type3, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarToolsettingsType3Binding bind(@NonNull View rootView) {
    // The first required child that is not found aborts binding with its resource name.
    int id;
    // A break leaves id at the lookup that failed; if the first three children are found but
    // toolbar_stamp_btn is not, the message names toolbar_stamp_btn.
    missingId: {
      id = ViewIds.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = ViewIds.toolbar_color_picker_btn;
      ImageButton toolbarColorPickerBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarColorPickerBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbar_ok_btn;
      Button toolbarOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOkBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbar_stamp_btn;
      ImageButton toolbarStampBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarStampBtn == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the root is not a RelativeLayout, even after
      // every lookup succeeded.
      return new ToolbarToolsettingsType3Binding((RelativeLayout) rootView, buttonsContainer,
          toolbarColorPickerBtn, toolbarOkBtn, toolbarStampBtn);
    }
    // Reached only through a break; the resource name gives a readable package:type/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
