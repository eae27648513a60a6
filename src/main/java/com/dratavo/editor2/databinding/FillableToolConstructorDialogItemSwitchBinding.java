/*
 * Binds the switch item layout to typed fields: a LinearLayoutCompat holding a SwitchCompat called
 * switcher and a title text. The inflate overloads inflate
 * fillable_tool_constructor_dialog_item_switch and pass the root to bind. bind resolves switcher
 * and then title, and returns a binding only when both exist.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class FillableToolConstructorDialogItemSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SwitchCompat switcher;

  @NonNull
  public final AppCompatTextView title;

  private FillableToolConstructorDialogItemSwitchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SwitchCompat switcher, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.switcher = switcher;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FillableToolConstructorDialogItemSwitchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillableToolConstructorDialogItemSwitchBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the inflated root's layout parameters, and attaching waits until the
    // root exists. If attachToParent is true with a null parent, the addView call fails.
    View root = inflater.inflate(LayoutIds.fillable_tool_constructor_dialog_item_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillableToolConstructorDialogItemSwitchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.switcher;
      SwitchCompat switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = ViewIds.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayoutCompat. Any other root type throws
      // ClassCastException instead of the missing-view error.
      return new FillableToolConstructorDialogItemSwitchBinding((LinearLayoutCompat) rootView,
          switcher, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
