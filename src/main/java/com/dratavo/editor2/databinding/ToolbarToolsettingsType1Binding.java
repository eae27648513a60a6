/*
 * Binds the views of the toolbar_toolsettings_type1 layout, whose root is a RelativeLayout, to
 * typed final fields so callers reach them without their own lookups. A caller either passes an
 * already inflated root to bind or uses an inflate overload, which inflates the layout and then
 * calls bind. bind looks up five required children in a fixed order and builds the holder only
 * when every lookup succeeds; otherwise it throws. The instance holds nothing else and its fields
 * never change after construction.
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

public final class ToolbarToolsettingsType1Binding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it already typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ImageButton editorToolbarKeyboard;

  @NonNull
  public final Button toolbarOkBtn;

  @NonNull
  public final ImageButton toolbarSettingsBtn;

  @NonNull
  public final ImageButton toolbarShowDate;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check
   * there.
   */
  private ToolbarToolsettingsType1Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull ImageButton editorToolbarKeyboard,
      @NonNull Button toolbarOkBtn, @NonNull ImageButton toolbarSettingsBtn,
      @NonNull ImageButton toolbarShowDate) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.editorToolbarKeyboard = editorToolbarKeyboard;
    this.toolbarOkBtn = toolbarOkBtn;
    this.toolbarSettingsBtn = toolbarSettingsBtn;
    this.toolbarShowDate = toolbarShowDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ToolbarToolsettingsType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarToolsettingsType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater so it can build layout params for the root, but false
    // stops the inflater from attaching it; attaching is done below only on request.
    View root = inflater.inflate(LayoutIds.toolbar_toolsettings_type1, parent, false);
    // With attachToParent true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarToolsettingsType1Binding bind(@NonNull View rootView) {
    // The first required child that is not found aborts binding with its resource name.
    int id;
    // A break leaves id holding the ID whose lookup failed; for example, if buttons_container and
    // editor_toolbar_keyboard are found but toolbar_ok_btn is not, the message names
    // toolbar_ok_btn and the later lookups are skipped.
    missingId: {
      id = ViewIds.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = ViewIds.editor_toolbar_keyboard;
      ImageButton editorToolbarKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (editorToolbarKeyboard == null) {
        break missingId;
      }

      id = ViewIds.toolbar_ok_btn;
      Button toolbarOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOkBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbar_settings_btn;
      ImageButton toolbarSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSettingsBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbar_show_date;
      ImageButton toolbarShowDate = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShowDate == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a RelativeLayout, even after all
      // five children were found.
      return new ToolbarToolsettingsType1Binding((RelativeLayout) rootView, buttonsContainer,
          editorToolbarKeyboard, toolbarOkBtn, toolbarSettingsBtn, toolbarShowDate);
    }
    // Reached only through a break; getResourceName turns the integer ID into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
