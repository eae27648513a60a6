/*
 * Wraps bottom_bar_layout, a LinearLayout root that holds a TextView and a Button. The root is
 * also exposed as bottomAb. inflate builds the tree and passes it to bind, which resolves the two
 * children by id. bind then either constructs the binding or throws, naming the first child it
 * could not find.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;
import resources.LayoutIds;

public final class BottomBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomAb;

  @NonNull
  public final TextView bottomAbTv;

  @NonNull
  public final Button btnAbNext;

  private BottomBarLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomAb,
      @NonNull TextView bottomAbTv, @NonNull Button btnAbNext) {
    this.rootView = rootView;
    this.bottomAb = bottomAb;
    this.bottomAbTv = bottomAbTv;
    this.btnAbNext = btnAbNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(LayoutIds.bottom_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bottomAb and rootView end up as the same object. The root is cast rather than searched
      // for, so it never triggers the missing-view error.
      LinearLayout bottomAb = (LinearLayout) rootView;

      // The text view is checked first, so a layout lacking both children reports bottom_ab_tv.
      id = ViewIds.bottom_ab_tv;
      TextView bottomAbTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomAbTv == null) {
        break missingId;
      }

      id = ViewIds.btn_ab_next;
      Button btnAbNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAbNext == null) {
        break missingId;
      }

      return new BottomBarLayoutBinding((LinearLayout) rootView, bottomAb, bottomAbTv, btnAbNext);
    }
    // getResourceName turns the numeric id into its resource name, so the exception identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
