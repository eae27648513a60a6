/*
 * Wraps the thickness dialog layout in an object with a typed field for each required view.
 * inflate builds the view tree detached, adds it to a parent only on request, and passes the root
 * to bind. bind casts the root, resolves each child by id in a fixed order, and either returns a
 * complete holder or throws a NullPointerException naming the first id it could not find.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;
import res.LayoutIds;

public final class ThicknessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root: bind casts the root view itself instead of looking up a child, so
   * container and getRoot() refer to one view.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * All five thickness frames are resolved by their own ids in bind, and the layout must contain
   * every one of them or binding fails.
   */
  @NonNull
  public final FrameLayout thickness10;

  @NonNull
  public final FrameLayout thickness2;

  @NonNull
  public final FrameLayout thickness4;

  @NonNull
  public final FrameLayout thickness6;

  @NonNull
  public final FrameLayout thickness8;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topGreyView;

  private ThicknessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout thickness10,
      @NonNull FrameLayout thickness2, @NonNull FrameLayout thickness4,
      @NonNull FrameLayout thickness6, @NonNull FrameLayout thickness8, @NonNull TextView title,
      @NonNull View topGreyView) {
    this.rootView = rootView;
    this.container = container;
    this.thickness10 = thickness10;
    this.thickness2 = thickness2;
    this.thickness4 = thickness4;
    this.thickness6 = thickness6;
    this.thickness8 = thickness8;
    this.title = title;
    this.topGreyView = topGreyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThicknessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached root whose layout params are not derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThicknessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it, and
    // attachToRoot is false so the next step controls attaching.
    View root = inflater.inflate(LayoutIds.thickness_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThicknessDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.thickness_10;
      FrameLayout thickness10 = ViewBindings.findChildViewById(rootView, id);
      if (thickness10 == null) {
        break missingId;
      }

      id = ViewIds.thickness_2;
      FrameLayout thickness2 = ViewBindings.findChildViewById(rootView, id);
      if (thickness2 == null) {
        break missingId;
      }

      id = ViewIds.thickness_4;
      FrameLayout thickness4 = ViewBindings.findChildViewById(rootView, id);
      if (thickness4 == null) {
        break missingId;
      }

      id = ViewIds.thickness_6;
      FrameLayout thickness6 = ViewBindings.findChildViewById(rootView, id);
      if (thickness6 == null) {
        break missingId;
      }

      id = ViewIds.thickness_8;
      FrameLayout thickness8 = ViewBindings.findChildViewById(rootView, id);
      if (thickness8 == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.top_grey_view;
      View topGreyView = ViewBindings.findChildViewById(rootView, id);
      if (topGreyView == null) {
        break missingId;
      }

      return new ThicknessDialogBinding((ConstraintLayout) rootView, container, thickness10,
          thickness2, thickness4, thickness6, thickness8, title, topGreyView);
    }
    // This is reached only through a break, with id still holding the failed lookup: if
    // thickness_6 is absent, its resource name is reported and title and top_grey_view are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
