/*
 * Binds the erase bottom bar layout to typed fields. inflate loads the layout and passes its root
 * to bind. bind casts the root to LinearLayout, looks up two image buttons and a seek bar by id,
 * and returns a holder of all four views. If a view is not found it throws instead, naming the
 * missing id. The fields are final and set only by the private constructor, so inflate and bind
 * are the only ways to get an instance.
 */
package com.dratavo.editor_signature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ResourceIds;
import resources.ResourceLayouts;

public final class BottombarPhotoEditorEraseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottombarPhotoEditorErase;

  @NonNull
  public final ImageButton reundo;

  @NonNull
  public final SeekBar strokeWidth;

  @NonNull
  public final ImageButton undo;

  @NonNull
  public static BottombarPhotoEditorEraseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottombarPhotoEditorEraseBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so bind receives the layout's own root and not
    // the parent. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(ResourceLayouts.bottombarPhotoEditorErase, parent, false);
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
  public static BottombarPhotoEditorEraseBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // before any id is checked.
    LinearLayout bottombarPhotoEditorErase = (LinearLayout) rootView;

    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.reundo;
      ImageButton reundo = ViewBindings.findChildViewById(rootView, id);
      if (reundo == null) {
        break missingId;
      }

      id = ResourceIds.strokeWidth;
      SeekBar strokeWidth = ViewBindings.findChildViewById(rootView, id);
      if (strokeWidth == null) {
        break missingId;
      }

      id = ResourceIds.undo;
      ImageButton undo = ViewBindings.findChildViewById(rootView, id);
      if (undo == null) {
        break missingId;
      }

      // The same root is passed twice, so getRoot() and bottombarPhotoEditorErase return one
      // object.
      return new BottombarPhotoEditorEraseBinding(bottombarPhotoEditorErase,
          bottombarPhotoEditorErase, reundo, strokeWidth, undo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private BottombarPhotoEditorEraseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottombarPhotoEditorErase, @NonNull ImageButton reundo,
      @NonNull SeekBar strokeWidth, @NonNull ImageButton undo) {
    this.rootView = rootView;
    this.bottombarPhotoEditorErase = bottombarPhotoEditorErase;
    this.reundo = reundo;
    this.strokeWidth = strokeWidth;
    this.undo = undo;
  }
}
