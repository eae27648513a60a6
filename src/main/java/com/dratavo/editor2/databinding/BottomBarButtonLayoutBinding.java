/*
 * Wraps bottom_bar_button_layout, a LinearLayout root holding an ImageView and a TextView. The
 * root is exposed twice, through getRoot and as the field abBottomBtn. inflate creates the views,
 * and bind resolves the two children by id. bind either returns a complete binding or throws,
 * naming the first absent child.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;
import resources.LayoutIds;

public final class BottomBarButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout abBottomBtn;

  @NonNull
  public final ImageView abBottomBtnIcon;

  @NonNull
  public final TextView abBottomBtnText;

  private BottomBarButtonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout abBottomBtn, @NonNull ImageView abBottomBtnIcon,
      @NonNull TextView abBottomBtnText) {
    this.rootView = rootView;
    this.abBottomBtn = abBottomBtn;
    this.abBottomBtnIcon = abBottomBtnIcon;
    this.abBottomBtnText = abBottomBtnText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result stays detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams; the view is added afterward when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.bottom_bar_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // abBottomBtn is the root itself, taken by cast rather than by lookup, so it can never be
      // the missing view. The constructor receives the same object for rootView and abBottomBtn.
      LinearLayout abBottomBtn = (LinearLayout) rootView;

      // The icon is checked before the text. If both are absent, the exception names the icon's
      // id.
      id = ViewIds.ab_bottom_btn_icon;
      ImageView abBottomBtnIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (abBottomBtnIcon == null) {
        break missingId;
      }

      id = ViewIds.ab_bottom_btn_text;
      TextView abBottomBtnText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (abBottomBtnText == null) {
        break missingId;
      }

      return new BottomBarButtonLayoutBinding((LinearLayout) rootView, abBottomBtn, abBottomBtnIcon, abBottomBtnText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
