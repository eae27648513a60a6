/*
 * Wraps bottom_bar_layout_checkbox, a FrameLayout root containing one SwitchLabeled child. The
 * root appears both through getRoot and as bottomAb. inflate produces the views and bind resolves
 * the single child by id. bind either returns the binding or throws, naming that id.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dratavo.editor.SwitchLabeled;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;
import resources.LayoutIds;

public final class BottomBarLayoutCheckboxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomAb;

  @NonNull
  public final SwitchLabeled checkBox;

  private BottomBarLayoutCheckboxBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomAb, @NonNull SwitchLabeled checkBox) {
    this.rootView = rootView;
    this.bottomAb = bottomAb;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarLayoutCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached hierarchy with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarLayoutCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails at addView, because attaching happens after
    // inflation.
    View root = inflater.inflate(LayoutIds.bottom_bar_layout_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarLayoutCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bottomAb is the same object as the root. Taking it by cast means its absence cannot be
      // reported; only a wrong root type fails here.
      FrameLayout bottomAb = (FrameLayout) rootView;

      id = ViewIds.check_box;
      // A view found under check_box that is not a SwitchLabeled throws ClassCastException instead
      // of the missing-view error.
      SwitchLabeled checkBox = (SwitchLabeled) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      return new BottomBarLayoutCheckboxBinding((FrameLayout) rootView, bottomAb, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
