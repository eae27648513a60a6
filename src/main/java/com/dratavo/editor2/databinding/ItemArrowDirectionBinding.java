/*
 * Binds a layout whose only element is an ImageView. The root itself is exposed both through
 * getRoot and as the icon field, so bind needs no child lookup and cannot fail for a missing id.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import resources.LayoutIds;

public final class ItemArrowDirectionBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView icon;

  private ItemArrowDirectionBinding(@NonNull ImageView rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArrowDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArrowDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.itemArrowDirection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArrowDirectionBinding bind(@NonNull View rootView) {
    // Explicit null check despite the annotation, so a null argument fails with the message
    // rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException(
          "rootView");
    }
    // icon and rootView end up as the same ImageView object. A root of another class throws
    // ClassCastException here.
    ImageView icon = (ImageView) rootView;

    return new ItemArrowDirectionBinding((ImageView) rootView, icon);
  }
}
