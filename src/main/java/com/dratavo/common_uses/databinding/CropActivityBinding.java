/*
 * View binding for the crop screen layout: a RelativeLayout root with a button container, cancel
 * and use-photo buttons, a close icon, a CropImageView from the cropper library, a divider, a
 * title and a toolbar. inflate builds the tree and bind resolves all eight children in a fixed
 * order, throwing with the resource name of the first that is missing, so a returned binding holds
 * only non-null views.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.canhub.cropper.CropImageView;
import com.dratavo.common_uses.LayoutResourceIds;
import com.dratavo.common_uses.ViewResourceIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CropActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button usePhoto;

  @NonNull
  public static CropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind gets the layout's own root; when attachToParent is true it is
    // added afterward, which needs a non-null parent.
    View root = inflater.inflate(LayoutResourceIds.crop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private CropActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull Button cancel, @NonNull ImageView closeIcon,
      @NonNull CropImageView cropView, @NonNull View divider, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull Button usePhoto) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.cancel = cancel;
    this.closeIcon = closeIcon;
    this.cropView = cropView;
    this.divider = divider;
    this.title = title;
    this.toolbar = toolbar;
    this.usePhoto = usePhoto;
  }

  @NonNull
  public static CropActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so the error names exactly the view that failed: if
    // btn_container, cancel and close_icon are found but crop_view is not, the message names
    // crop_view and the remaining four are never searched.
    missingId: {
      id = ViewResourceIds.btn_container;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = ViewResourceIds.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = ViewResourceIds.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewResourceIds.crop_view;
      // A view with this id of another class makes this assignment throw ClassCastException.
      CropImageView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      // divider and title use the same ids as the maintenance binding but are searched only under
      // this root.
      id = ViewResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewResourceIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewResourceIds.use_photo;
      Button usePhoto = ViewBindings.findChildViewById(rootView, id);
      if (usePhoto == null) {
        break missingId;
      }

      // Root is cast to RelativeLayout; another root type throws ClassCastException.
      return new CropActivityBinding((RelativeLayout) rootView, btnContainer, cancel, closeIcon,
          cropView, divider, title, toolbar, usePhoto);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
