/*
 * Binds the default photo editor bottom bar: a LinearLayout root with adjust, crop, erase and
 * rotation ImageButtons. inflate builds the layout and hands the root to bind, which looks up the
 * buttons by id in that order within a labeled block. bind also keeps the root itself as the
 * bottombarPhotoEditorDefault field. A missing button breaks to one shared throw naming the id
 * last assigned.
 */
package com.dratavo.editor_signature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import signatureres.ResourceIds;
import signatureres.ResourceLayouts;

public final class BottombarPhotoEditorDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton adjust;

  /**
   * Refers to rootView itself, cast rather than found, so it is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout bottombarPhotoEditorDefault;

  @NonNull
  public final ImageButton crop;

  @NonNull
  public final ImageButton erase;

  @NonNull
  public final ImageButton rotation;

  private BottombarPhotoEditorDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton adjust, @NonNull LinearLayout bottombarPhotoEditorDefault,
      @NonNull ImageButton crop, @NonNull ImageButton erase, @NonNull ImageButton rotation) {
    this.rootView = rootView;
    this.adjust = adjust;
    this.bottombarPhotoEditorDefault = bottombarPhotoEditorDefault;
    this.crop = crop;
    this.erase = erase;
    this.rotation = rotation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottombarPhotoEditorDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottombarPhotoEditorDefaultBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceLayouts.bottombar_photo_editor_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottombarPhotoEditorDefaultBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned just before each lookup, a layout lacking erase reaches the throw
    // with id equal to ResourceIds.erase. The message names only erase, even though adjust and
    // crop were already found.
    missingId: {
      id = ResourceIds.adjust;
      ImageButton adjust = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (adjust == null) {
        break missingId;
      }

      // Taken between the adjust and crop lookups, so a root of the wrong type throws
      // ClassCastException only after adjust was found.
      LinearLayout bottombarPhotoEditorDefault = (LinearLayout) rootView;

      id = ResourceIds.crop;
      ImageButton crop = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (crop == null) {
        break missingId;
      }

      id = ResourceIds.erase;
      ImageButton erase = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (erase == null) {
        break missingId;
      }

      id = ResourceIds.rotation;
      ImageButton rotation = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (rotation == null) {
        break missingId;
      }

      return new BottombarPhotoEditorDefaultBinding((LinearLayout) rootView, adjust,
          bottombarPhotoEditorDefault, crop, erase, rotation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
