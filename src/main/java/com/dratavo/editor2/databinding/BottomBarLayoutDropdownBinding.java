/*
 * Wraps bottom_bar_layout_dropdown, a FrameLayout root holding a RecyclerView and a Button. The
 * root is also exposed as bottomAb. inflate builds the views and passes them to bind, which
 * resolves the two children by id in field order. bind returns a complete binding only when both
 * exist; otherwise it throws, naming the first one missing.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;
import resources.LayoutIds;

public final class BottomBarLayoutDropdownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomAb;

  @NonNull
  public final RecyclerView dropdownItems;

  @NonNull
  public final Button typeOwnVariant;

  private BottomBarLayoutDropdownBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomAb, @NonNull RecyclerView dropdownItems,
      @NonNull Button typeOwnVariant) {
    this.rootView = rootView;
    this.bottomAb = bottomAb;
    this.dropdownItems = dropdownItems;
    this.typeOwnVariant = typeOwnVariant;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarLayoutDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached hierarchy with no parent LayoutParams; the caller must attach getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarLayoutDropdownBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams during inflation. Attaching follows through
    // addView, so attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.bottom_bar_layout_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarLayoutDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bottomAb is the root itself, so the constructor receives the same FrameLayout twice. The
      // cast fails first if the root is another type.
      FrameLayout bottomAb = (FrameLayout) rootView;

      // The list is checked before the button, so a layout lacking both reports dropdown_items.
      id = ViewIds.dropdown_items;
      RecyclerView dropdownItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dropdownItems == null) {
        break missingId;
      }

      id = ViewIds.type_own_variant;
      Button typeOwnVariant = (Button) ViewBindings.findChildViewById(rootView, id);
      if (typeOwnVariant == null) {
        break missingId;
      }

      // Reaching this line means both children were found, so neither field of the result is null.
      return new BottomBarLayoutDropdownBinding((FrameLayout) rootView, bottomAb, dropdownItems,
          typeOwnVariant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
