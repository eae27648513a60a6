/*
 * Binds the views of the toolbar_toolsettings_type2 layout, whose root is a RelativeLayout, to
 * three typed final fields. The inflate overloads inflate that layout and pass the root to bind,
 * which can also wrap a root inflated elsewhere. bind searches for buttons_container,
 * toolbar_color_picker_btn and toolbar_ok_btn in that order and throws at the first one absent.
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

public final class ToolbarToolsettingsType2Binding implements ViewBinding {
  /**
   * Private and returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ImageButton toolbarColorPickerBtn;

  @NonNull
  public final Button toolbarOkBtn;

  /**
   * Called only from bind, after all three lookups returned non-null views.
   */
  private ToolbarToolsettingsType2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull ImageButton toolbarColorPickerBtn,
      @NonNull Button toolbarOkBtn) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.toolbarColorPickerBtn = toolbarColorPickerBtn;
    this.toolbarOkBtn = toolbarOkBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarToolsettingsType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarToolsettingsType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while false leaves attaching to the check
    // below.
    View root = inflater.inflate(LayoutIds.toolbar_toolsettings_type2, parent, false);
    // A true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarToolsettingsType2Binding bind(@NonNull View rootView) {
    // The first required child that is not found aborts binding with its resource name.
    int id;
    // A break leaves id at the failed lookup; if buttons_container is found but
    // toolbar_color_picker_btn is not, the message names toolbar_color_picker_btn.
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

      // Throws a ClassCastException when the root is not a RelativeLayout.
      return new ToolbarToolsettingsType2Binding((RelativeLayout) rootView, buttonsContainer,
          toolbarColorPickerBtn, toolbarOkBtn);
    }
    // The resource name gives the message a readable package:type/name form of the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
