/*
 * Inflates the dialog_dropdown_v2 layout and binds its views under a LinearLayout root, which is
 * also exposed as container. These are the header TextView, the items RecyclerView, the OK and
 * cancel Buttons and their button panel. inflate builds the tree and passes it to bind, which
 * resolves each child in turn and throws on the first missing one. A returned binding therefore
 * always has every field set.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class DialogDropdownV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout buttonPanel;

  /**
   * Refers to the same LinearLayout as rootView, since bind fills both from the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public static DialogDropdownV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDropdownV2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate addView when attachToParent is true, and it then needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.dialog_dropdown_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private DialogDropdownV2Binding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull LinearLayout buttonPanel, @NonNull LinearLayout container,
      @NonNull TextView header, @NonNull RecyclerView items) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.buttonPanel = buttonPanel;
    this.container = container;
    this.header = header;
    this.items = items;
  }

  @NonNull
  public static DialogDropdownV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The btnCancel field is filled from the dropdownBtnCancel id, so a missing cancel button is
      // reported under that id's name.
      id = ViewIds.dropdownBtnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = ViewIds.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root itself is taken by a cast. A
      // root of another type throws ClassCastException here, before header and items are looked
      // up.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      return new DialogDropdownV2Binding((LinearLayout) rootView, btnCancel, btnOk, buttonPanel,
          container, header, items);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
