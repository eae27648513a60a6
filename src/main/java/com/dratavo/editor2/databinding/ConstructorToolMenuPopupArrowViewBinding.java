/*
 * Wraps the root of the constructor_tool_menu_popup_arrow_view layout, which exposes no child
 * views. Binding only stores the root, and getRoot returns it.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import res.LayoutIds;

public final class ConstructorToolMenuPopupArrowViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public static ConstructorToolMenuPopupArrowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstructorToolMenuPopupArrowViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The view is added to parent only when asked, so
    // parent must be non-null in that case.
    View root = inflater.inflate(LayoutIds.constructor_tool_menu_popup_arrow_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ConstructorToolMenuPopupArrowViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ConstructorToolMenuPopupArrowViewBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure, reported at once with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ConstructorToolMenuPopupArrowViewBinding(rootView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
