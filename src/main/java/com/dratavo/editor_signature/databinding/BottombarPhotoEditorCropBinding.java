/*
 * Binds a crop bottom bar whose LinearLayout root holds one Button. inflate creates the layout and
 * passes its root to bind. bind casts the root into the bottombarPhotoEditorCrop field, looks up
 * bottombar_photo_editor_crop_button, and throws NullPointerException naming that id if the button
 * is absent.
 */
package com.dratavo.editor_signature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import signatureres.ResourceIds;
import signatureres.ResourceLayouts;

public final class BottombarPhotoEditorCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView and getRoot(); it is a separate public field but is never looked up by
   * id.
   */
  @NonNull
  public final LinearLayout bottombarPhotoEditorCrop;

  @NonNull
  public final Button bottombarPhotoEditorCropButton;

  private BottombarPhotoEditorCropBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottombarPhotoEditorCrop,
      @NonNull Button bottombarPhotoEditorCropButton) {
    this.rootView = rootView;
    this.bottombarPhotoEditorCrop = bottombarPhotoEditorCrop;
    this.bottombarPhotoEditorCropButton = bottombarPhotoEditorCropButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottombarPhotoEditorCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottombarPhotoEditorCropBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceLayouts.bottombar_photo_editor_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottombarPhotoEditorCropBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block has a single break, so the throw after it can only name the crop button
    // id. The root cast comes first and throws ClassCastException for a root of another type
    // before any lookup.
    missingId: {
      LinearLayout bottombarPhotoEditorCrop = (LinearLayout) rootView;

      id = ResourceIds.bottombar_photo_editor_crop_button;
      Button bottombarPhotoEditorCropButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bottombarPhotoEditorCropButton == null) {
        break missingId;
      }

      return new BottombarPhotoEditorCropBinding((LinearLayout) rootView,
          bottombarPhotoEditorCrop, bottombarPhotoEditorCropButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
