/*
 * Binds the rotation bottom bar layout, which holds four image buttons for flipping and rotating,
 * to typed fields on a LinearLayout root. inflate inflates the layout without attaching it,
 * optionally adds it to the parent, then calls bind. bind looks up each button by id in a fixed
 * order. It returns a holder only when all four are found; otherwise it throws
 * NullPointerException carrying the resource name of the first absent one.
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

import resources.ResourceIds;
import resources.ResourceLayouts;

public final class BottombarPhotoEditorRotationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottombarPhotoEditorRotation;

  @NonNull
  public final ImageButton flipHorizontal;

  @NonNull
  public final ImageButton flipVertical;

  @NonNull
  public final ImageButton rotateLeft;

  @NonNull
  public final ImageButton rotateRight;

  @NonNull
  public static BottombarPhotoEditorRotationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottombarPhotoEditorRotationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so bind always receives the layout's root. With
    // attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(ResourceLayouts.bottombarPhotoEditorRotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottombarPhotoEditorRotationBinding bind(@NonNull View rootView) {
    // Casting first means a root that is not a LinearLayout raises ClassCastException even if
    // every button is present.
    LinearLayout bottombarPhotoEditorRotation = (LinearLayout) rootView;

    // Breaks out with the id of the first required view that is missing.
    int id;
    // The id variable is reassigned before each lookup, so the lookup order decides which name is
    // reported. For example, if flipVertical and rotateRight are both absent, id still holds
    // flipVertical when the break runs.
    missingId: {
      id = ResourceIds.flipHorizontal;
      ImageButton flipHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (flipHorizontal == null) {
        break missingId;
      }

      id = ResourceIds.flipVertical;
      ImageButton flipVertical = ViewBindings.findChildViewById(rootView, id);
      if (flipVertical == null) {
        break missingId;
      }

      id = ResourceIds.rotateLeft;
      ImageButton rotateLeft = ViewBindings.findChildViewById(rootView, id);
      if (rotateLeft == null) {
        break missingId;
      }

      id = ResourceIds.rotateRight;
      ImageButton rotateRight = ViewBindings.findChildViewById(rootView, id);
      if (rotateRight == null) {
        break missingId;
      }

      // The root fills both the private rootView and the public bottombarPhotoEditorRotation
      // field.
      return new BottombarPhotoEditorRotationBinding(bottombarPhotoEditorRotation,
          bottombarPhotoEditorRotation, flipHorizontal, flipVertical, rotateLeft, rotateRight);
    }
    // getResourceName turns the numeric id into its resource name for the message. The local
    // String may share the label's name because Java labels use a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private BottombarPhotoEditorRotationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottombarPhotoEditorRotation, @NonNull ImageButton flipHorizontal,
      @NonNull ImageButton flipVertical, @NonNull ImageButton rotateLeft,
      @NonNull ImageButton rotateRight) {
    this.rootView = rootView;
    this.bottombarPhotoEditorRotation = bottombarPhotoEditorRotation;
    this.flipHorizontal = flipHorizontal;
    this.flipVertical = flipVertical;
    this.rotateLeft = rotateLeft;
    this.rotateRight = rotateRight;
  }
}
