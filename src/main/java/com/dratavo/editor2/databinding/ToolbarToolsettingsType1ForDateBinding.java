/*
 * Binds the views of the toolbar_toolsettings_type1_for_date layout, whose root is a
 * ConstraintLayout, to typed final fields. The inflate overloads inflate that layout and pass the
 * root to bind, and bind can also be called directly on a root inflated elsewhere. bind searches
 * for six required children in a fixed order, keeping the ID of the current search in one local,
 * and builds the holder only when all six are present. Apart from the toolbarOkBtn Button and the
 * divider held as a plain View, the children are typed as ImageView.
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

public final class ToolbarToolsettingsType1ForDateBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout, so callers need no cast to use
   * constraint-specific methods.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView editorToolbarKeyboard;

  /**
   * Typed as a plain View, so any view class carrying this ID satisfies the lookup in bind.
   */
  @NonNull
  public final View keyboardIconDivider;

  @NonNull
  public final ImageView toolbarDeleteBtn;

  @NonNull
  public final Button toolbarOkBtn;

  @NonNull
  public final ImageView toolbarSettingsBtn;

  @NonNull
  public final ImageView toolbarShowDate;

  /**
   * Only bind calls this constructor, passing the results of lookups that were each checked for
   * null.
   */
  private ToolbarToolsettingsType1ForDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView editorToolbarKeyboard, @NonNull View keyboardIconDivider,
      @NonNull ImageView toolbarDeleteBtn, @NonNull Button toolbarOkBtn,
      @NonNull ImageView toolbarSettingsBtn, @NonNull ImageView toolbarShowDate) {
    this.rootView = rootView;
    this.editorToolbarKeyboard = editorToolbarKeyboard;
    this.keyboardIconDivider = keyboardIconDivider;
    this.toolbarDeleteBtn = toolbarDeleteBtn;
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
   * Delegates with a null parent and no attachment, so the caller must add the returned root to a
   * hierarchy itself.
   */
  @NonNull
  public static ToolbarToolsettingsType1ForDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarToolsettingsType1ForDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params can be generated for the root, while false keeps the
    // inflater from attaching it.
    View root = inflater.inflate(LayoutIds.toolbar_toolsettings_type1_for_date, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarToolsettingsType1ForDateBinding bind(@NonNull View rootView) {
    // The first required child that is not found aborts binding with its resource name.
    int id;
    // On any break, id still holds the ID that failed; if editor_toolbar_keyboard and
    // keyboard_icon_divider are found but toolbar_delete_btn is not, the message names
    // toolbar_delete_btn.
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

      id = ViewIds.toolbar_delete_btn;
      ImageView toolbarDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDeleteBtn == null) {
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

      // Throws a ClassCastException when the root is not a ConstraintLayout, even though every
      // child lookup succeeded.
      return new ToolbarToolsettingsType1ForDateBinding((ConstraintLayout) rootView,
          editorToolbarKeyboard, keyboardIconDivider, toolbarDeleteBtn, toolbarOkBtn,
          toolbarSettingsBtn, toolbarShowDate);
    }
    // Only reached by breaking out of the block; the resource name gives the readable
    // package:type/name form of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
